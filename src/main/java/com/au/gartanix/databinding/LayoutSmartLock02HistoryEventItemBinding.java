/*
 * Holds typed references to the views of one history event item: two text views, an icon, a frame,
 * an inner ConstraintLayout and a SmartLock02HistoryBarView, all under a ConstraintLayout root.
 * Either inflate overload builds the view tree from the layout resource and passes it to bind, or
 * a caller can pass an existing tree to bind directly. bind looks up every required child by id in
 * a fixed order and either builds the holder or throws. A returned instance therefore has all six
 * child fields set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.presentation.screen.smartlock.history.SmartLock02HistoryBarView;
import com.au.gartanix.R;

public final class LayoutSmartLock02HistoryEventItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTime;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView event;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SmartLock02HistoryBarView verticalLine;

  private LayoutSmartLock02HistoryEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTime, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView event, @NonNull FrameLayout frameLayout, @NonNull ImageView icon,
      @NonNull SmartLock02HistoryBarView verticalLine) {
    this.rootView = rootView;
    this.actionTime = actionTime;
    this.constraintLayout = constraintLayout;
    this.event = event;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02HistoryEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can take layout params from
    // it without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_history_event_item, parent, false);
    // parent is dereferenced only on this branch, so the one-argument overload's null parent is
    // never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02HistoryEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view in this order; for example, if action_time and constraintLayout are found but event is
    // not, the message names event and the remaining views are never searched.
    missingId: {
      id = R.id.action_time;
      TextView actionTime = ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      SmartLock02HistoryBarView verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutSmartLock02HistoryEventItemBinding((ConstraintLayout) rootView, actionTime,
          constraintLayout, event, frameLayout, icon, verticalLine);
    }
    // Gives a full resource name such as "com.au.gartanix:id/action_time" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a holder with some child references unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
