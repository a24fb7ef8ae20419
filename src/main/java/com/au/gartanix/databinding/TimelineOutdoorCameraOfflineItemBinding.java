/*
 * Gives typed access to the views of the timeline_outdoor_camera_offline_item layout. The inflate
 * overloads create the tree and hand its root to bind. bind casts the root, looks up seven
 * children by ID, and either returns an immutable binding or throws a NullPointerException naming
 * the first missing child. The root RelativeLayout is held twice: as rootView for getRoot, and as
 * the bundleExpireEvent field.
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

/**
 * The constructor is private and only bind calls it, so every instance holds views that were all
 * found.
 */
public final class TimelineOutdoorCameraOfflineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, the same object getRoot returns, because bind fills it by cast and
   * not by lookup.
   */
  @NonNull
  public final RelativeLayout bundleExpireEvent;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final CardView cameraOfflineEventLayout;

  @NonNull
  public final TextView cameraOfflineEventTimestamp;

  @NonNull
  public final LinearLayout cameraOfflineLeftInfo;

  @NonNull
  public final TextView cameraOfflineMsg;

  @NonNull
  public final LinearLayout cameraOfflineMsgLayout;

  @NonNull
  public final RelativeLayout cameraOfflineParentView;

  private TimelineOutdoorCameraOfflineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bundleExpireEvent, @NonNull TextView cameraName,
      @NonNull CardView cameraOfflineEventLayout,
      @NonNull TextView cameraOfflineEventTimestamp, @NonNull LinearLayout cameraOfflineLeftInfo,
      @NonNull TextView cameraOfflineMsg, @NonNull LinearLayout cameraOfflineMsgLayout,
      @NonNull RelativeLayout cameraOfflineParentView) {
    this.rootView = rootView;
    this.bundleExpireEvent = bundleExpireEvent;
    this.cameraName = cameraName;
    this.cameraOfflineEventLayout = cameraOfflineEventLayout;
    this.cameraOfflineEventTimestamp = cameraOfflineEventTimestamp;
    this.cameraOfflineLeftInfo = cameraOfflineLeftInfo;
    this.cameraOfflineMsg = cameraOfflineMsg;
    this.cameraOfflineMsgLayout = cameraOfflineMsgLayout;
    this.cameraOfflineParentView = cameraOfflineParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineOutdoorCameraOfflineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout parameters, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineOutdoorCameraOfflineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. A given parent still
    // supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.timeline_outdoor_camera_offline_item, parent, false);
    // The parent is needed when attaching; true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineOutdoorCameraOfflineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Control leaves this block only by a break after a null lookup, because success returns from
    // inside it.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child can be reported.
      RelativeLayout bundleExpireEvent = (RelativeLayout) rootView;

      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.camera_offline_event_layout;
      CardView cameraOfflineEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineEventLayout == null) {
        break missingId;
      }

      id = R.id.camera_offline_event_timestamp;
      TextView cameraOfflineEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineEventTimestamp == null) {
        break missingId;
      }

      id = R.id.camera_offline_left_info;
      LinearLayout cameraOfflineLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineLeftInfo == null) {
        break missingId;
      }

      id = R.id.camera_offline_msg;
      TextView cameraOfflineMsg = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineMsg == null) {
        break missingId;
      }

      id = R.id.camera_offline_msg_layout;
      LinearLayout cameraOfflineMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineMsgLayout == null) {
        break missingId;
      }

      id = R.id.camera_offline_parentView;
      RelativeLayout cameraOfflineParentView = ViewBindings.findChildViewById(rootView, id);
      if (cameraOfflineParentView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView and bundleExpireEvent are passed
      // the same object.
      return new TimelineOutdoorCameraOfflineItemBinding((RelativeLayout) rootView,
          bundleExpireEvent, cameraName, cameraOfflineEventLayout, cameraOfflineEventTimestamp,
          cameraOfflineLeftInfo, cameraOfflineMsg, cameraOfflineMsgLayout, cameraOfflineParentView);
    }
    // Example: if camera_offline_msg is absent, camera_name through camera_offline_left_info are
    // found, and id holds R.id.camera_offline_msg at the break. The exception names that resource,
    // and camera_offline_msg_layout and camera_offline_parentView are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
