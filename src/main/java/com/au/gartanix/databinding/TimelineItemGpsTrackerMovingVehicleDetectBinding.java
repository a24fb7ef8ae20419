/*
 * Holds typed references to the views of the moving-vehicle-detect timeline item: a RelativeLayout
 * root with a card, an info column, a check button, message, timestamp and tracker-name texts, a
 * user icon and a MapView. Callers either inflate the layout through an inflate overload, which
 * always ends in bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order and builds the holder only when all are found, so each
 * public field is non-null afterwards. The first absent id aborts with a NullPointerException that
 * names it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.gms.maps.MapView;

/**
 * Instances never change: every view reference is final and is set once by the private
 * constructor.
 */
public final class TimelineItemGpsTrackerMovingVehicleDetectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView eventLayout;

  @NonNull
  public final LinearLayout leftInfo;

  @NonNull
  public final Button movingVehicleDetectCheckButton;

  @NonNull
  public final TextView movingVehicleDetectEventMessage;

  @NonNull
  public final TextView movingVehicleDetectEventTimestamp;

  /**
   * The map only renders after its owner forwards lifecycle calls such as onCreate and onResume to
   * it; nothing in this holder forwards them.
   */
  @NonNull
  public final MapView movingVehicleDetectMapView;

  @NonNull
  public final TextView movingVehicleDetectTrackerName;

  @NonNull
  public final ImageView movingVehicleDetectUserIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private TimelineItemGpsTrackerMovingVehicleDetectBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView eventLayout, @NonNull LinearLayout leftInfo,
      @NonNull Button movingVehicleDetectCheckButton,
      @NonNull TextView movingVehicleDetectEventMessage,
      @NonNull TextView movingVehicleDetectEventTimestamp, @NonNull MapView movingVehicleDetectMapView,
      @NonNull TextView movingVehicleDetectTrackerName,
      @NonNull ImageView movingVehicleDetectUserIcon) {
    this.rootView = rootView;
    this.eventLayout = eventLayout;
    this.leftInfo = leftInfo;
    this.movingVehicleDetectCheckButton = movingVehicleDetectCheckButton;
    this.movingVehicleDetectEventMessage = movingVehicleDetectEventMessage;
    this.movingVehicleDetectEventTimestamp = movingVehicleDetectEventTimestamp;
    this.movingVehicleDetectMapView = movingVehicleDetectMapView;
    this.movingVehicleDetectTrackerName = movingVehicleDetectTrackerName;
    this.movingVehicleDetectUserIcon = movingVehicleDetectUserIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static TimelineItemGpsTrackerMovingVehicleDetectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemGpsTrackerMovingVehicleDetectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving the add to the explicit addView below. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.timeline_item_gps_tracker_moving_vehicle_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemGpsTrackerMovingVehicleDetectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    // The labeled block is a shared failure exit. Each step stores its id before searching, so a
    // break leaves id on the view that was not found. If both left_info and the map view are
    // absent, checking stops at left_info and only that id is reported.
    missingId: {
      id = R.id.event_layout;
      CardView eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.left_info;
      LinearLayout leftInfo = ViewBindings.findChildViewById(rootView, id);
      if (leftInfo == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_check_button;
      Button movingVehicleDetectCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectCheckButton == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_event_message;
      TextView movingVehicleDetectEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectEventMessage == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_event_timestamp;
      TextView movingVehicleDetectEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectEventTimestamp == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_map_view;
      MapView movingVehicleDetectMapView = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectMapView == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_tracker_name;
      TextView movingVehicleDetectTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectTrackerName == null) {
        break missingId;
      }

      id = R.id.moving_vehicle_detect_user_icon;
      ImageView movingVehicleDetectUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (movingVehicleDetectUserIcon == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new TimelineItemGpsTrackerMovingVehicleDetectBinding((RelativeLayout) rootView,
          eventLayout, leftInfo, movingVehicleDetectCheckButton, movingVehicleDetectEventMessage,
          movingVehicleDetectEventTimestamp, movingVehicleDetectMapView,
          movingVehicleDetectTrackerName, movingVehicleDetectUserIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
