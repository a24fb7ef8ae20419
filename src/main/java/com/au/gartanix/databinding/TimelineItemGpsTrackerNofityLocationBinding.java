/*
 * Gives typed access to the notify-location timeline item's views: a card, an info column, a check
 * button, message, timestamp and tracker-name texts, a user icon and a MapView, all under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass the result to bind. bind
 * can also be called directly on an existing root. bind searches for each child by id, stops at
 * the first one missing, and otherwise wraps them all in an immutable holder whose fields are
 * guaranteed non-null.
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

public final class TimelineItemGpsTrackerNofityLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView eventLayout;

  @NonNull
  public final LinearLayout leftInfo;

  @NonNull
  public final Button notifyLocationCheckButton;

  @NonNull
  public final TextView notifyLocationEventMessage;

  @NonNull
  public final TextView notifyLocationEventTimestamp;

  /**
   * Like any MapView, this one draws nothing until its host forwards lifecycle events to it; the
   * holder only stores the reference.
   */
  @NonNull
  public final MapView notifyLocationMapView;

  @NonNull
  public final TextView notifyLocationTrackerName;

  @NonNull
  public final ImageView notifyLocationUserIcon;

  /**
   * Reachable only from bind, which guarantees that every argument has already been found.
   */
  private TimelineItemGpsTrackerNofityLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView eventLayout, @NonNull LinearLayout leftInfo,
      @NonNull Button notifyLocationCheckButton, @NonNull TextView notifyLocationEventMessage,
      @NonNull TextView notifyLocationEventTimestamp, @NonNull MapView notifyLocationMapView,
      @NonNull TextView notifyLocationTrackerName, @NonNull ImageView notifyLocationUserIcon) {
    this.rootView = rootView;
    this.eventLayout = eventLayout;
    this.leftInfo = leftInfo;
    this.notifyLocationCheckButton = notifyLocationCheckButton;
    this.notifyLocationEventMessage = notifyLocationEventMessage;
    this.notifyLocationEventTimestamp = notifyLocationEventTimestamp;
    this.notifyLocationMapView = notifyLocationMapView;
    this.notifyLocationTrackerName = notifyLocationTrackerName;
    this.notifyLocationUserIcon = notifyLocationUserIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached item with no parent to supply layout params.
   */
  @NonNull
  public static TimelineItemGpsTrackerNofityLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemGpsTrackerNofityLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can produce suitable layout params;
    // attaching is done separately below, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.timeline_item_gps_tracker_nofity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemGpsTrackerNofityLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    // id always holds the id being searched, so breaking out of this block reports exactly the
    // first child that is absent. Later children are not checked once one lookup fails.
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

      id = R.id.notify_location_check_button;
      Button notifyLocationCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationCheckButton == null) {
        break missingId;
      }

      id = R.id.notify_location_event_message;
      TextView notifyLocationEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationEventMessage == null) {
        break missingId;
      }

      id = R.id.notify_location_event_timestamp;
      TextView notifyLocationEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationEventTimestamp == null) {
        break missingId;
      }

      id = R.id.notify_location_map_view;
      MapView notifyLocationMapView = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationMapView == null) {
        break missingId;
      }

      id = R.id.notify_location_tracker_name;
      TextView notifyLocationTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationTrackerName == null) {
        break missingId;
      }

      id = R.id.notify_location_user_icon;
      ImageView notifyLocationUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyLocationUserIcon == null) {
        break missingId;
      }

      // Reusing rootView as the root assumes the layout's top element is a RelativeLayout; a
      // different type throws a ClassCastException here.
      return new TimelineItemGpsTrackerNofityLocationBinding((RelativeLayout) rootView, eventLayout,
          leftInfo, notifyLocationCheckButton, notifyLocationEventMessage,
          notifyLocationEventTimestamp, notifyLocationMapView, notifyLocationTrackerName,
          notifyLocationUserIcon);
    }
    // The resource name, not the raw integer, goes into the exception so the missing element can
    // be found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
