/*
 * Wraps the timeline_manual_executed_scene_item layout so callers reach its views through typed
 * final fields instead of repeated ID lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first one that is absent; otherwise it builds the one immutable
 * binding. The root RelativeLayout is shared: getRoot returns it, and the sceneManualExecutedItem
 * field holds the same object.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the tree it was built from.
 */
public final class TimelineManualExecutedSceneItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of any other type
   * fails with ClassCastException and no binding is made.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sceneManualExecutedBgMsg;

  @NonNull
  public final ImageView sceneManualExecutedEventIcon;

  @NonNull
  public final CardView sceneManualExecutedEventLayout;

  @NonNull
  public final TextView sceneManualExecutedEventTimestamp;

  @NonNull
  public final ImageView sceneManualExecutedHeaderBg;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout sceneManualExecutedItem;

  @NonNull
  public final RelativeLayout sceneManualExecutedLayout;

  @NonNull
  public final LinearLayout sceneManualExecutedLeftInfo;

  @NonNull
  public final TextView sceneManualExecutedMsg;

  @NonNull
  public final RelativeLayout sceneManualExecutedParentView;

  /**
   * Receives views that bind has already found to be non-null and only stores them; it does no
   * lookups of its own.
   */
  private TimelineManualExecutedSceneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sceneManualExecutedBgMsg, @NonNull ImageView sceneManualExecutedEventIcon,
      @NonNull CardView sceneManualExecutedEventLayout,
      @NonNull TextView sceneManualExecutedEventTimestamp,
      @NonNull ImageView sceneManualExecutedHeaderBg,
      @NonNull RelativeLayout sceneManualExecutedItem,
      @NonNull RelativeLayout sceneManualExecutedLayout,
      @NonNull LinearLayout sceneManualExecutedLeftInfo, @NonNull TextView sceneManualExecutedMsg,
      @NonNull RelativeLayout sceneManualExecutedParentView) {
    this.rootView = rootView;
    this.sceneManualExecutedBgMsg = sceneManualExecutedBgMsg;
    this.sceneManualExecutedEventIcon = sceneManualExecutedEventIcon;
    this.sceneManualExecutedEventLayout = sceneManualExecutedEventLayout;
    this.sceneManualExecutedEventTimestamp = sceneManualExecutedEventTimestamp;
    this.sceneManualExecutedHeaderBg = sceneManualExecutedHeaderBg;
    this.sceneManualExecutedItem = sceneManualExecutedItem;
    this.sceneManualExecutedLayout = sceneManualExecutedLayout;
    this.sceneManualExecutedLeftInfo = sceneManualExecutedLeftInfo;
    this.sceneManualExecutedMsg = sceneManualExecutedMsg;
    this.sceneManualExecutedParentView = sceneManualExecutedParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineManualExecutedSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineManualExecutedSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root and not the
    // parent. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.timeline_manual_executed_scene_item, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent fails here with
    // NullPointerException, so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths and direct binding of an existing view go through the same lookups and
    // checks.
    return bind(root);
  }

  @NonNull
  public static TimelineManualExecutedSceneItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The success path returns from inside this block. The code after it therefore runs only after
    // a break, when id still holds the ID whose lookup came back null.
    missingId: {
      id = R.id.scene_manual_executed_bg_msg;
      TextView sceneManualExecutedBgMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedBgMsg == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_event_icon;
      ImageView sceneManualExecutedEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedEventIcon == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_event_layout;
      CardView sceneManualExecutedEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedEventLayout == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_event_timestamp;
      TextView sceneManualExecutedEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedEventTimestamp == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_header_bg;
      ImageView sceneManualExecutedHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedHeaderBg == null) {
        break missingId;
      }

      // The item field is the root itself, so it needs no lookup or null check. The cast runs
      // after five lookups, so a root of the wrong type is reported only if those five children
      // exist.
      RelativeLayout sceneManualExecutedItem = (RelativeLayout) rootView;

      id = R.id.scene_manual_executed_layout;
      RelativeLayout sceneManualExecutedLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedLayout == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_left_info;
      LinearLayout sceneManualExecutedLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedLeftInfo == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_msg;
      TextView sceneManualExecutedMsg = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedMsg == null) {
        break missingId;
      }

      id = R.id.scene_manual_executed_parent_view;
      RelativeLayout sceneManualExecutedParentView = ViewBindings.findChildViewById(rootView, id);
      if (sceneManualExecutedParentView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The second cast of rootView yields the
      // same object already stored as sceneManualExecutedItem.
      return new TimelineManualExecutedSceneItemBinding((RelativeLayout) rootView,
          sceneManualExecutedBgMsg, sceneManualExecutedEventIcon, sceneManualExecutedEventLayout,
          sceneManualExecutedEventTimestamp, sceneManualExecutedHeaderBg, sceneManualExecutedItem,
          sceneManualExecutedLayout, sceneManualExecutedLeftInfo, sceneManualExecutedMsg,
          sceneManualExecutedParentView);
    }
    // Example: if the layout lacks scene_manual_executed_msg, the first seven lookups and the cast
    // succeed. id then holds R.id.scene_manual_executed_msg, and getResourceName turns it into its
    // package-qualified name ending in id/scene_manual_executed_msg.
    // scene_manual_executed_parent_view is never checked, so only the first missing view in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding is ever built with a null field behind its @NonNull
    // annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
