/*
 * Binds the timeline scene-sensor item layout to typed, non-null view references. Both inflate
 * overloads funnel into bind, which can also be given a root inflated elsewhere. bind looks up
 * nine required children in a fixed order, casts the root to RelativeLayout, and builds an
 * immutable holder. The first child not found aborts with a NullPointerException naming its
 * resource id.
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

public final class TimelineSceneSensorItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows the interface's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sceneSensorBgMsg;

  @NonNull
  public final ImageView sceneSensorEventIcon;

  @NonNull
  public final CardView sceneSensorEventLayout;

  @NonNull
  public final TextView sceneSensorEventTimestamp;

  @NonNull
  public final ImageView sceneSensorHeaderBg;

  /**
   * Not a separate child: bind fills it with the cast root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout sceneSensorItem;

  @NonNull
  public final RelativeLayout sceneSensorLayout;

  @NonNull
  public final LinearLayout sceneSensorLeftInfo;

  @NonNull
  public final TextView sceneSensorMsg;

  @NonNull
  public final RelativeLayout sceneSensorParentView;

  /**
   * Private so instances come only from bind, after every view was found non-null.
   */
  private TimelineSceneSensorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sceneSensorBgMsg, @NonNull ImageView sceneSensorEventIcon,
      @NonNull CardView sceneSensorEventLayout, @NonNull TextView sceneSensorEventTimestamp,
      @NonNull ImageView sceneSensorHeaderBg, @NonNull RelativeLayout sceneSensorItem,
      @NonNull RelativeLayout sceneSensorLayout, @NonNull LinearLayout sceneSensorLeftInfo,
      @NonNull TextView sceneSensorMsg, @NonNull RelativeLayout sceneSensorParentView) {
    this.rootView = rootView;
    this.sceneSensorBgMsg = sceneSensorBgMsg;
    this.sceneSensorEventIcon = sceneSensorEventIcon;
    this.sceneSensorEventLayout = sceneSensorEventLayout;
    this.sceneSensorEventTimestamp = sceneSensorEventTimestamp;
    this.sceneSensorHeaderBg = sceneSensorHeaderBg;
    this.sceneSensorItem = sceneSensorItem;
    this.sceneSensorLayout = sceneSensorLayout;
    this.sceneSensorLeftInfo = sceneSensorLeftInfo;
    this.sceneSensorMsg = sceneSensorMsg;
    this.sceneSensorParentView = sceneSensorParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, and the root
   * is left unattached.
   */
  @NonNull
  public static TimelineSceneSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout params.
   * Attaching is a separate addView call, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static TimelineSceneSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_scene_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineSceneSensorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.scene_sensor_bg_msg;
      // findChildViewById searches beneath the root's children and casts to the declared type. A
      // view with this id but another class therefore fails here with ClassCastException rather
      // than through the missing-id path.
      TextView sceneSensorBgMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorBgMsg == null) {
        break missingId;
      }

      id = R.id.scene_sensor_event_icon;
      ImageView sceneSensorEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorEventIcon == null) {
        break missingId;
      }

      id = R.id.scene_sensor_event_layout;
      CardView sceneSensorEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorEventLayout == null) {
        break missingId;
      }

      id = R.id.scene_sensor_event_timestamp;
      TextView sceneSensorEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorEventTimestamp == null) {
        break missingId;
      }

      id = R.id.scene_sensor_header_bg;
      ImageView sceneSensorHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorHeaderBg == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, since the search covers only the root's children.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout sceneSensorItem = (RelativeLayout) rootView;

      id = R.id.scene_sensor_layout;
      RelativeLayout sceneSensorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorLayout == null) {
        break missingId;
      }

      id = R.id.scene_sensor_left_info;
      LinearLayout sceneSensorLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorLeftInfo == null) {
        break missingId;
      }

      id = R.id.scene_sensor_msg;
      TextView sceneSensorMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorMsg == null) {
        break missingId;
      }

      id = R.id.scene_sensor_parent_view;
      RelativeLayout sceneSensorParentView = ViewBindings.findChildViewById(rootView, id);
      if (sceneSensorParentView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root fills both rootView and
      // sceneSensorItem.
      return new TimelineSceneSensorItemBinding((RelativeLayout) rootView, sceneSensorBgMsg,
          sceneSensorEventIcon, sceneSensorEventLayout, sceneSensorEventTimestamp,
          sceneSensorHeaderBg, sceneSensorItem, sceneSensorLayout, sceneSensorLeftInfo,
          sceneSensorMsg, sceneSensorParentView);
    }
    // Reached only by a break, so id holds the first lookup that failed in declaration order. For
    // instance, a missing scene_sensor_msg yields a message ending in its full name of the form
    // package:id/scene_sensor_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
