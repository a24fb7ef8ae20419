/*
 * Holds typed references to a device row: a border image, a RoundedImageView for the device, the
 * device name and its LinearLayout container, and a nested RecyclerView. inflate creates the row
 * from its layout, and bind resolves each child in a fixed order, stopping at the first missing
 * one. All fields are final and non-null, so callers can use them directly once the binding
 * exists.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final RoundedImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  /**
   * Nested list inside the row; nothing here sets its adapter or layout manager, so the caller has
   * to supply both.
   */
  @NonNull
  public final RecyclerView notificationList;

  private LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull RoundedImageView deviceImage, @NonNull TextView deviceName,
      @NonNull LinearLayout deviceNameLayout, @NonNull RecyclerView notificationList) {
    this.rootView = rootView;
    this.border = border;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without adding it.
    // Only attachToParent true adds it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_gps_tracker_notification_spot_location_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding bind(
      @NonNull View rootView) {
    int id;
    // Lookups run in the order border, device_image, device_name, device_name_layout,
    // notification_list. id always holds the current lookup, so if both the first and third views
    // were absent, the error would name border.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.device_image;
      RoundedImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      return new LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding((ConstraintLayout) rootView,
          border, deviceImage, deviceName, deviceNameLayout, notificationList);
    }
    // getResourceName yields a package:type/entry string, which gives a readable message instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
