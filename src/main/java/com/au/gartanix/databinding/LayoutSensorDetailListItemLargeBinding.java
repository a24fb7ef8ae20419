/*
 * Gives typed access to the date and status text views of one history row. inflate creates the row
 * detached and hands it to bind. bind looks up date, then status, and calls the private
 * constructor only when both exist. If either is absent it throws an exception that names the
 * absent view, so callers never see a half-bound row.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of one history row of the sensor detail list: time and status.
 */
public final class LayoutSensorDetailListItemLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  private LayoutSensorDetailListItemLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorDetailListItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorDetailListItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sensor_detail_list_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensorDetailListItemLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; break leaves the block with id still
    // holding the failing lookup.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // id is reassigned before each lookup, which is what lets the error path name the right
      // view. If status is absent, id equals R.id.status when the break runs.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a ConstraintLayout
      // but has both ids therefore fails here with a ClassCastException, not the missing-view
      // error.
      return new LayoutSensorDetailListItemLargeBinding((ConstraintLayout) rootView, date, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
