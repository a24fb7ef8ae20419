/*
 * Binds the timeline_scene_not_execute_sensor_item layout to final typed fields so callers reach
 * its views without their own ID lookups. inflate creates the tree and calls bind. bind looks up
 * nine children by ID in order and casts the root to RelativeLayout. On the first null lookup it
 * throws a NullPointerException naming that ID; otherwise it builds the binding. The root serves
 * as both rootView, which getRoot returns, and the sceneSensorItem field.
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
 * The private constructor means instances come only from bind, with every field final and
 * non-null.
 */
public final class TimelineSceneNotExecuteSensorItemBinding implements ViewBinding {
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
   * Holds the root itself, the same object as rootView, because bind takes it by cast rather than
   * by lookup.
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
   * Stores views that bind has already found non-null, and performs no checks of its own.
   */
  private TimelineSceneNotExecuteSensorItemBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static TimelineSceneNotExecuteSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no layout parameters, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineSceneNotExecuteSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root. A given parent only
    // supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.timeline_scene_not_execute_sensor_item, parent, false);
    // Attaching is manual, so true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind holds every lookup and check, so both inflate paths and direct binding share one set of
    // rules.
    return bind(root);
  }

  @NonNull
  public static TimelineSceneNotExecuteSensorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Leaving this block normally requires a break, because success returns from inside it; id
    // then holds the ID whose lookup failed.
    missingId: {
      id = R.id.scene_sensor_bg_msg;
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

      // The item field is the root, so it has no lookup or null check. The cast follows five
      // lookups, so a root of the wrong type is reported only after those children are found.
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

      // Reached only when all nine lookups succeeded. rootView and sceneSensorItem receive the
      // same object.
      return new TimelineSceneNotExecuteSensorItemBinding((RelativeLayout) rootView,
          sceneSensorBgMsg, sceneSensorEventIcon, sceneSensorEventLayout,
          sceneSensorEventTimestamp, sceneSensorHeaderBg, sceneSensorItem, sceneSensorLayout,
          sceneSensorLeftInfo, sceneSensorMsg, sceneSensorParentView);
    }
    // Example: if scene_sensor_layout is absent, the five lookups before it and the cast succeed.
    // id then holds R.id.scene_sensor_layout, and the exception names it. scene_sensor_left_info,
    // scene_sensor_msg and scene_sensor_parent_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding never exists with one of its @NonNull fields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
