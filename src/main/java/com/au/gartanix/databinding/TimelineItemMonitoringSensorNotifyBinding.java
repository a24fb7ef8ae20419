/*
 * Holds the views of the monitoring-sensor notification timeline item: a check button, a card,
 * message, timestamp and device-name texts, an info column and a user icon, under a RelativeLayout
 * root. The inflate overloads inflate the layout and hand the root to bind, or callers invoke bind
 * directly. bind finds each child by id, stops at the first missing one with a
 * NullPointerException naming it, and otherwise returns an immutable holder whose fields are all
 * non-null.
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

public final class TimelineItemMonitoringSensorNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkButton;

  @NonNull
  public final CardView eventLayout;

  @NonNull
  public final TextView eventMessage;

  @NonNull
  public final TextView eventTimestamp;

  @NonNull
  public final LinearLayout leftInfo;

  /**
   * The only field here not shared by name with the spot-event item's holder; the other six field
   * names and ids match.
   */
  @NonNull
  public final TextView monitoringSensorDeviceName;

  @NonNull
  public final ImageView userIcon;

  /**
   * Private, so every instance comes from bind after all seven children have been found.
   */
  private TimelineItemMonitoringSensorNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkButton, @NonNull CardView eventLayout, @NonNull TextView eventMessage,
      @NonNull TextView eventTimestamp, @NonNull LinearLayout leftInfo,
      @NonNull TextView monitoringSensorDeviceName, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.eventLayout = eventLayout;
    this.eventMessage = eventMessage;
    this.eventTimestamp = eventTimestamp;
    this.leftInfo = leftInfo;
    this.monitoringSensorDeviceName = monitoringSensorDeviceName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static TimelineItemMonitoringSensorNotifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemMonitoringSensorNotifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching deferred to addView below. That
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_item_monitoring_sensor_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemMonitoringSensorNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    // A labeled block serves as the error exit. id tracks the current lookup, so when
    // event_message is the first one missing, the break leaves id at event_message and the later
    // lookups are skipped.
    missingId: {
      id = R.id.check_button;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.event_layout;
      CardView eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.event_message;
      TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.event_timestamp;
      TextView eventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (eventTimestamp == null) {
        break missingId;
      }

      id = R.id.left_info;
      LinearLayout leftInfo = ViewBindings.findChildViewById(rootView, id);
      if (leftInfo == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_device_name;
      TextView monitoringSensorDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorDeviceName == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a RelativeLayout; anything else
      // throws a ClassCastException rather than the missing-view exception.
      return new TimelineItemMonitoringSensorNotifyBinding((RelativeLayout) rootView, checkButton,
          eventLayout, eventMessage, eventTimestamp, leftInfo, monitoringSensorDeviceName,
          userIcon);
    }
    // Resolves the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
