/*
 * Wraps the GPS history info window layout and exposes its root ConstraintLayout, a nested
 * ConstraintLayout and a time TextView as fields. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each child by ID and, if any is absent, fails at once with that
 * ID's resource name.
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

public final class LayoutGpsHistoryInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout infoWindowLeftHalf;

  @NonNull
  public final TextView tvTime;

  private LayoutGpsHistoryInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoWindowLeftHalf, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.infoWindowLeftHalf = infoWindowLeftHalf;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsHistoryInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsHistoryInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gps_history_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsHistoryInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break out of this block it still names the
    // view that was not found.
    missingId: {
      id = R.id.info_window_left_half;
      ConstraintLayout infoWindowLeftHalf = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowLeftHalf == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutGpsHistoryInfoWindowBinding((ConstraintLayout) rootView, infoWindowLeftHalf,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
