/*
 * Binds the timeline scene-timer item layout to typed, non-null view references. Both inflate
 * overloads end in bind, which also accepts a root inflated elsewhere. bind looks up nine required
 * children one by one, casts the root to RelativeLayout, and returns an immutable holder. If any
 * child is absent, it throws a NullPointerException naming the first missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineSceneTimerItemBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot, which returns it as RelativeLayout instead of plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sceneTimerBgMsg;

  @NonNull
  public final ImageView sceneTimerEventIcon;

  @NonNull
  public final CardView sceneTimerEventLayout;

  @NonNull
  public final TextView sceneTimerEventTimestamp;

  @NonNull
  public final ImageView sceneTimerHeaderBg;

  /**
   * Holds the root itself, assigned by cast in bind, so it and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout sceneTimerItem;

  @NonNull
  public final RelativeLayout sceneTimerLayout;

  @NonNull
  public final LinearLayout sceneTimerLeftInfo;

  @NonNull
  public final TextView sceneTimerMsg;

  @NonNull
  public final RelativeLayout sceneTimerParentView;

  /**
   * Callers cannot construct this directly; bind supplies the arguments only once all were found.
   */
  private TimelineSceneTimerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sceneTimerBgMsg, @NonNull ImageView sceneTimerEventIcon,
      @NonNull CardView sceneTimerEventLayout, @NonNull TextView sceneTimerEventTimestamp,
      @NonNull ImageView sceneTimerHeaderBg, @NonNull RelativeLayout sceneTimerItem,
      @NonNull RelativeLayout sceneTimerLayout, @NonNull LinearLayout sceneTimerLeftInfo,
      @NonNull TextView sceneTimerMsg, @NonNull RelativeLayout sceneTimerParentView) {
    this.rootView = rootView;
    this.sceneTimerBgMsg = sceneTimerBgMsg;
    this.sceneTimerEventIcon = sceneTimerEventIcon;
    this.sceneTimerEventLayout = sceneTimerEventLayout;
    this.sceneTimerEventTimestamp = sceneTimerEventTimestamp;
    this.sceneTimerHeaderBg = sceneTimerHeaderBg;
    this.sceneTimerItem = sceneTimerItem;
    this.sceneTimerLayout = sceneTimerLayout;
    this.sceneTimerLeftInfo = sceneTimerLeftInfo;
    this.sceneTimerMsg = sceneTimerMsg;
    this.sceneTimerParentView = sceneTimerParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is returned detached and without layout params
   * derived from a container.
   */
  @NonNull
  public static TimelineSceneTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params. Attaching happens through addView
   * afterwards, and with attachToParent true a null parent throws a NullPointerException there.
   */
  @NonNull
  public static TimelineSceneTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_scene_timer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineSceneTimerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.scene_timer_bg_msg;
      // Each lookup searches beneath the root's children and casts to the declared type. A view
      // with the right id but another class throws ClassCastException instead of reaching the
      // error below.
      TextView sceneTimerBgMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerBgMsg == null) {
        break missingId;
      }

      id = R.id.scene_timer_event_icon;
      ImageView sceneTimerEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerEventIcon == null) {
        break missingId;
      }

      id = R.id.scene_timer_event_layout;
      CardView sceneTimerEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerEventLayout == null) {
        break missingId;
      }

      id = R.id.scene_timer_event_timestamp;
      TextView sceneTimerEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerEventTimestamp == null) {
        break missingId;
      }

      id = R.id.scene_timer_header_bg;
      ImageView sceneTimerHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerHeaderBg == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, hence the cast; bind therefore requires a
      // RelativeLayout root or fails here.
      RelativeLayout sceneTimerItem = (RelativeLayout) rootView;

      id = R.id.scene_timer_layout;
      RelativeLayout sceneTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerLayout == null) {
        break missingId;
      }

      id = R.id.scene_timer_left_info;
      LinearLayout sceneTimerLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerLeftInfo == null) {
        break missingId;
      }

      id = R.id.scene_timer_msg;
      TextView sceneTimerMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerMsg == null) {
        break missingId;
      }

      id = R.id.scene_timer_parent_view;
      RelativeLayout sceneTimerParentView = ViewBindings.findChildViewById(rootView, id);
      if (sceneTimerParentView == null) {
        break missingId;
      }

      // Only reached once all nine lookups returned a view; the root is passed both as rootView
      // and as sceneTimerItem.
      return new TimelineSceneTimerItemBinding((RelativeLayout) rootView, sceneTimerBgMsg,
          sceneTimerEventIcon, sceneTimerEventLayout, sceneTimerEventTimestamp,
          sceneTimerHeaderBg, sceneTimerItem, sceneTimerLayout, sceneTimerLeftInfo,
          sceneTimerMsg, sceneTimerParentView);
    }
    // id still holds the failed lookup, and because checks stop at the first null, only one
    // missing view is named. For example, a root lacking scene_timer_layout gives a message ending
    // in package:id/scene_timer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
