/*
 * Binds the dialog_gps_calendar layout, exposing its single CalendarView and its ConstraintLayout
 * root. inflate creates the view tree and hands it to bind, which finds the calendar or throws
 * with its resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class DialogGpsCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is non-null once construction completes, because bind refuses to build the object
   * without it.
   */
  @NonNull
  public final CalendarView gpsCalendar;

  private DialogGpsCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView gpsCalendar) {
    this.rootView = rootView;
    this.gpsCalendar = gpsCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so bind receives the layout
    // root. With true, the inflater would return parent itself.
    View root = inflater.inflate(R.layout.dialog_gps_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gps_calendar;
      CalendarView gpsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gpsCalendar == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. It throws ClassCastException if the view
      // passed to bind has a different root type.
      return new DialogGpsCalendarBinding((ConstraintLayout) rootView, gpsCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.au.gartanix:id/gps_calendar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
