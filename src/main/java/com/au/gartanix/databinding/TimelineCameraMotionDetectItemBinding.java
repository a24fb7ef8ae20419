/*
 * Binds the timeline camera motion-detect item layout, whose RelativeLayout root sits above a
 * CardView, timestamp, message, camera-name and info views. inflate creates the layout and passes
 * the root to bind. bind resolves seven children by ID and wraps them, together with the root
 * itself, in an immutable holder. bind throws if any of those children is missing, so a holder
 * that is built has all eight public fields non-null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineCameraMotionDetectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a child lookup: bind assigns the root itself here, so this field and getRoot() are
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bundleExpireEvent;

  @NonNull
  public final CardView cameraMotionDetectEventLayout;

  @NonNull
  public final TextView cameraMotionDetectEventTimestamp;

  @NonNull
  public final LinearLayout cameraMotionDetectLeftInfo;

  @NonNull
  public final TextView cameraMotionDetectMsg;

  @NonNull
  public final LinearLayout cameraMotionDetectMsgLayout;

  /**
   * This field is found by findChildViewById, which searches only below the root. It is therefore
   * a descendant RelativeLayout and distinct from the root, even though its name says parent view.
   */
  @NonNull
  public final RelativeLayout cameraMotionDetectParentView;

  @NonNull
  public final TextView cameraName;

  private TimelineCameraMotionDetectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bundleExpireEvent, @NonNull CardView cameraMotionDetectEventLayout,
      @NonNull TextView cameraMotionDetectEventTimestamp,
      @NonNull LinearLayout cameraMotionDetectLeftInfo, @NonNull TextView cameraMotionDetectMsg,
      @NonNull LinearLayout cameraMotionDetectMsgLayout,
      @NonNull RelativeLayout cameraMotionDetectParentView, @NonNull TextView cameraName) {
    this.rootView = rootView;
    this.bundleExpireEvent = bundleExpireEvent;
    this.cameraMotionDetectEventLayout = cameraMotionDetectEventLayout;
    this.cameraMotionDetectEventTimestamp = cameraMotionDetectEventTimestamp;
    this.cameraMotionDetectLeftInfo = cameraMotionDetectLeftInfo;
    this.cameraMotionDetectMsg = cameraMotionDetectMsg;
    this.cameraMotionDetectMsgLayout = cameraMotionDetectMsgLayout;
    this.cameraMotionDetectParentView = cameraMotionDetectParentView;
    this.cameraName = cameraName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineCameraMotionDetectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineCameraMotionDetectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only determines the layout params, since attachToRoot is false. When attachToParent
    // is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_camera_motion_detect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineCameraMotionDetectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException before any missing-child check takes place.
      RelativeLayout bundleExpireEvent = (RelativeLayout) rootView;

      id = R.id.camera_motion_detect_event_layout;
      CardView cameraMotionDetectEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectEventLayout == null) {
        break missingId;
      }

      id = R.id.camera_motion_detect_event_timestamp;
      TextView cameraMotionDetectEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectEventTimestamp == null) {
        break missingId;
      }

      id = R.id.camera_motion_detect_left_info;
      LinearLayout cameraMotionDetectLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectLeftInfo == null) {
        break missingId;
      }

      id = R.id.camera_motion_detect_msg;
      TextView cameraMotionDetectMsg = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectMsg == null) {
        break missingId;
      }

      id = R.id.camera_motion_detect_msg_layout;
      LinearLayout cameraMotionDetectMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectMsgLayout == null) {
        break missingId;
      }

      // If the six lookups above all resolve but camera_motion_detect_parentView does not, id is
      // left at this ID and the exception message names it.
      id = R.id.camera_motion_detect_parentView;
      RelativeLayout cameraMotionDetectParentView = ViewBindings.findChildViewById(rootView, id);
      if (cameraMotionDetectParentView == null) {
        break missingId;
      }

      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      return new TimelineCameraMotionDetectItemBinding((RelativeLayout) rootView, bundleExpireEvent,
          cameraMotionDetectEventLayout, cameraMotionDetectEventTimestamp,
          cameraMotionDetectLeftInfo, cameraMotionDetectMsg, cameraMotionDetectMsgLayout,
          cameraMotionDetectParentView, cameraName);
    }
    // This point is reached only through a break, and each break follows an assignment of id, so
    // id names the view that was not found. getResourceName turns that integer back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
