/*
 * Wraps the low-battery timeline item's views: a battery icon, a border view, device-name,
 * timestamp, message and notify-action texts, two LinearLayouts, a card and two RelativeLayouts.
 * Callers inflate it through an inflate overload, or pass an existing root to bind. bind looks up
 * each child by id in order and throws a NullPointerException naming the first one missing. One
 * field, lbEvent, is not looked up at all: it is the root itself, so it always refers to the same
 * object as getRoot().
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

public final class TimelineItemLowBatteryEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView batteryIconImage;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View lbBorder;

  @NonNull
  public final TextView lbDeviceName;

  /**
   * Same object as rootView, as set in bind; changing it changes the item's root.
   */
  @NonNull
  public final RelativeLayout lbEvent;

  @NonNull
  public final TextView lbEventTimestamp;

  @NonNull
  public final LinearLayout lbLeftInfo;

  @NonNull
  public final LinearLayout lbMsg;

  @NonNull
  public final TextView lbMsgText;

  @NonNull
  public final TextView lbNotifyAction;

  /**
   * A RelativeLayout found by id inside the root, distinct from lbEvent, which is the root itself.
   */
  @NonNull
  public final RelativeLayout lbParentView;

  @NonNull
  public final CardView lowBatteryEventLayout;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * lbEvent.
   */
  private TimelineItemLowBatteryEventBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView batteryIconImage, @NonNull View lbBorder, @NonNull TextView lbDeviceName,
      @NonNull RelativeLayout lbEvent, @NonNull TextView lbEventTimestamp,
      @NonNull LinearLayout lbLeftInfo, @NonNull LinearLayout lbMsg, @NonNull TextView lbMsgText,
      @NonNull TextView lbNotifyAction, @NonNull RelativeLayout lbParentView,
      @NonNull CardView lowBatteryEventLayout) {
    this.rootView = rootView;
    this.batteryIconImage = batteryIconImage;
    this.lbBorder = lbBorder;
    this.lbDeviceName = lbDeviceName;
    this.lbEvent = lbEvent;
    this.lbEventTimestamp = lbEventTimestamp;
    this.lbLeftInfo = lbLeftInfo;
    this.lbMsg = lbMsg;
    this.lbMsgText = lbMsgText;
    this.lbNotifyAction = lbNotifyAction;
    this.lbParentView = lbParentView;
    this.lowBatteryEventLayout = lowBatteryEventLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent to supply layout params.
   */
  @NonNull
  public static TimelineItemLowBatteryEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemLowBatteryEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only shapes layout params; the add is done
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_item_low_battery_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemLowBatteryEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    // id is set before each search, so a break reports the view that failed. If lb_device_name is
    // missing, the lookups after it, including the cast that produces lbEvent, never run.
    missingId: {
      id = R.id.battery_icon_image;
      ImageView batteryIconImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconImage == null) {
        break missingId;
      }

      id = R.id.lb_border;
      View lbBorder = ViewBindings.findChildViewById(rootView, id);
      if (lbBorder == null) {
        break missingId;
      }

      id = R.id.lb_device_name;
      TextView lbDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (lbDeviceName == null) {
        break missingId;
      }

      // No lookup and no null check: the root cannot be absent, but a root that is not a
      // RelativeLayout throws a ClassCastException here, before the remaining ids are checked.
      RelativeLayout lbEvent = (RelativeLayout) rootView;

      id = R.id.lb_event_timestamp;
      TextView lbEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (lbEventTimestamp == null) {
        break missingId;
      }

      id = R.id.lb_left_info;
      LinearLayout lbLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbLeftInfo == null) {
        break missingId;
      }

      id = R.id.lb_msg;
      LinearLayout lbMsg = ViewBindings.findChildViewById(rootView, id);
      if (lbMsg == null) {
        break missingId;
      }

      id = R.id.lb_msg_text;
      TextView lbMsgText = ViewBindings.findChildViewById(rootView, id);
      if (lbMsgText == null) {
        break missingId;
      }

      id = R.id.lb_notify_action;
      TextView lbNotifyAction = ViewBindings.findChildViewById(rootView, id);
      if (lbNotifyAction == null) {
        break missingId;
      }

      // This id mixes underscores with camel case, and it must match the layout resource exactly
      // as written here.
      id = R.id.lb_parentView;
      RelativeLayout lbParentView = ViewBindings.findChildViewById(rootView, id);
      if (lbParentView == null) {
        break missingId;
      }

      id = R.id.low_battery_event_layout;
      CardView lowBatteryEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryEventLayout == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as lbEvent.
      return new TimelineItemLowBatteryEventBinding((RelativeLayout) rootView, batteryIconImage,
          lbBorder, lbDeviceName, lbEvent, lbEventTimestamp, lbLeftInfo, lbMsg, lbMsgText,
          lbNotifyAction, lbParentView, lowBatteryEventLayout);
    }
    // The exception message uses the resource entry name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
