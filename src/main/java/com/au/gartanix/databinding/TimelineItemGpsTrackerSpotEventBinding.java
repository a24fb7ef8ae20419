/*
 * Binds the spot-event timeline item: a RelativeLayout root holding a card, an info column, a
 * check button, message, timestamp and tracker-name texts and a user icon. The inflate overloads
 * inflate the layout and pass the result to bind. bind finds each child by id in a fixed order and
 * returns a holder with all fields non-null, or throws on the first id it cannot find.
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

/**
 * The field names here are plain (checkButton, eventMessage and so on), so this holder's ids are
 * shared with other item layouts that use the same names.
 */
public final class TimelineItemGpsTrackerSpotEventBinding implements ViewBinding {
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

  @NonNull
  public final TextView trackerName;

  @NonNull
  public final ImageView userIcon;

  /**
   * Only bind constructs this holder, and it does so after all seven lookups have succeeded.
   */
  private TimelineItemGpsTrackerSpotEventBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkButton, @NonNull CardView eventLayout, @NonNull TextView eventMessage,
      @NonNull TextView eventTimestamp, @NonNull LinearLayout leftInfo,
      @NonNull TextView trackerName, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.eventLayout = eventLayout;
    this.eventMessage = eventMessage;
    this.eventTimestamp = eventTimestamp;
    this.leftInfo = leftInfo;
    this.trackerName = trackerName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no parent-derived layout params.
   */
  @NonNull
  public static TimelineItemGpsTrackerSpotEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemGpsTrackerSpotEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes layout params, and
    // the add happens below. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.timeline_item_gps_tracker_spot_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemGpsTrackerSpotEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    // Each lookup records its id before searching, and a miss breaks out with that id intact. If
    // check_button is missing, no other child is looked up and the error names check_button.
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

      id = R.id.tracker_name;
      TextView trackerName = ViewBindings.findChildViewById(rootView, id);
      if (trackerName == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element has another type fails
      // here.
      return new TimelineItemGpsTrackerSpotEventBinding((RelativeLayout) rootView, checkButton,
          eventLayout, eventMessage, eventTimestamp, leftInfo, trackerName, userIcon);
    }
    // Translates the numeric id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
