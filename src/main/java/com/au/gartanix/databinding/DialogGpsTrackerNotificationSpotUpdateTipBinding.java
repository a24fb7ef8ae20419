/*
 * Binds the dialog_gps_tracker_notification_spot_update_tip layout. It exposes a title, a message
 * TextView, a ScrollView named messageLayout and a button, all under a ConstraintLayout root. Each
 * inflate overload creates the tree and returns bind's result. bind finds the four views in a
 * fixed order and refuses to build the object if any is missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class DialogGpsTrackerNotificationSpotUpdateTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView message;

  /**
   * Kept as its own field apart from message, so callers reach the ScrollView directly without
   * walking the view tree.
   */
  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final TextView title;

  private DialogGpsTrackerNotificationSpotUpdateTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView message, @NonNull ScrollView messageLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.messageLayout = messageLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerNotificationSpotUpdateTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent here means the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerNotificationSpotUpdateTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when attachToParent is true.
    // The root is added to parent on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_notification_spot_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerNotificationSpotUpdateTipBinding bind(@NonNull View rootView) {
    int id;
    // The first null result ends the search. If button is present but message is missing,
    // message_layout and title are never looked up, and the error names message.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ScrollView messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGpsTrackerNotificationSpotUpdateTipBinding((ConstraintLayout) rootView,
          button, message, messageLayout, title);
    }
    // getResourceName returns "package:type/entry", e.g. "com.au.gartanix:id/title" when title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
