/*
 * Binds the views of the layout_timeline_header layout to final fields, reached through inflate or
 * through bind on an existing root. bind checks six child ids in order and throws on the first one
 * that is absent. The header field is the root view itself, not a looked-up child.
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

/**
 * Instances come only from bind, so every field below is non-null.
 */
public final class LayoutTimelineHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateArea;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView headerDateLabel;

  @NonNull
  public final TextView headerDayOfWeek;

  @NonNull
  public final ImageView secom;

  /**
   * Typed as a plain View, so the element with this id may be any view class.
   */
  @NonNull
  public final View span;

  @NonNull
  public final ImageView troubleSupport;

  /**
   * Receives the root twice, as rootView and as header, so both fields refer to the same
   * ConstraintLayout.
   */
  private LayoutTimelineHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateArea, @NonNull ConstraintLayout header,
      @NonNull TextView headerDateLabel, @NonNull TextView headerDayOfWeek,
      @NonNull ImageView secom, @NonNull View span, @NonNull ImageView troubleSupport) {
    this.rootView = rootView;
    this.dateArea = dateArea;
    this.header = header;
    this.headerDateLabel = headerDateLabel;
    this.headerDayOfWeek = headerDayOfWeek;
    this.secom = secom;
    this.span = span;
    this.troubleSupport = troubleSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root for bind. Attaching, if
    // asked for, happens separately below and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_timeline_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Example: if date_area is present but secom is missing, the lookups for header_date_label and
    // header_day_of_week still run first, and the exception names secom.
    missingId: {
      id = R.id.date_area;
      ConstraintLayout dateArea = ViewBindings.findChildViewById(rootView, id);
      if (dateArea == null) {
        break missingId;
      }

      // The root is taken as header without a lookup, because findChildViewById searches only
      // below the root and would never match the root's own id. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later id is checked.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.header_date_label;
      TextView headerDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerDateLabel == null) {
        break missingId;
      }

      id = R.id.header_day_of_week;
      TextView headerDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (headerDayOfWeek == null) {
        break missingId;
      }

      id = R.id.secom;
      ImageView secom = ViewBindings.findChildViewById(rootView, id);
      if (secom == null) {
        break missingId;
      }

      id = R.id.span;
      View span = ViewBindings.findChildViewById(rootView, id);
      if (span == null) {
        break missingId;
      }

      id = R.id.trouble_support;
      ImageView troubleSupport = ViewBindings.findChildViewById(rootView, id);
      if (troubleSupport == null) {
        break missingId;
      }

      return new LayoutTimelineHeaderBinding((ConstraintLayout) rootView, dateArea, header,
          headerDateLabel, headerDayOfWeek, secom, span, troubleSupport);
    }
    // The message names the id assigned last. header can never appear here because it is never
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
