/*
 * Binds one location entry in a notification list: a border image, the root ConstraintLayout
 * exposed a second time as listContainer, and a location name TextView. inflate delegates to bind,
 * which resolves the two looked-up children and throws naming whichever is missing first.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final TextView locationName;

  private LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull ConstraintLayout listContainer, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.border = border;
    this.listContainer = listContainer;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // attachToParent true then adds the root explicitly.
    View root = inflater.inflate(R.layout.layout_gps_tracker_notification_spot_location_update_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // border is checked first, so if both border and location_name are absent, the exception
      // names border.
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // listContainer is the root itself rather than a child, so it needs no lookup and cannot be
      // missing. rootView and listContainer refer to the same object.
      ConstraintLayout listContainer = (ConstraintLayout) rootView;

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      return new LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding((ConstraintLayout) rootView,
          border, listContainer, locationName);
    }
    // Only the looked-up IDs end up here. If the root is not a ConstraintLayout, the cast above
    // throws ClassCastException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
