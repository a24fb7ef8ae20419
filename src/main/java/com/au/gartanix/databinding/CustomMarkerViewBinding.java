/*
 * Binds the custom_marker_view layout, a ConstraintLayout holding two required TextViews,
 * fukidashiTime and fukidashiValue. inflate builds the tree without attaching, adds it to the
 * parent when asked, then calls bind. bind looks up fukidashi_time before fukidashi_value and
 * stops at the first one not found, reporting that id in a NullPointerException.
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

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fukidashiTime;

  @NonNull
  public final TextView fukidashiValue;

  private CustomMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fukidashiTime, @NonNull TextView fukidashiValue) {
    this.rootView = rootView;
    this.fukidashiTime = fukidashiTime;
    this.fukidashiValue = fukidashiValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the error after the block names whichever view
      // was not found.
      id = R.id.fukidashi_time;
      TextView fukidashiTime = ViewBindings.findChildViewById(rootView, id);
      if (fukidashiTime == null) {
        break missingId;
      }

      id = R.id.fukidashi_value;
      TextView fukidashiValue = ViewBindings.findChildViewById(rootView, id);
      if (fukidashiValue == null) {
        break missingId;
      }

      // The root is cast only after both text views are found, so a root that is not a
      // ConstraintLayout raises ClassCastException at this point.
      return new CustomMarkerViewBinding((ConstraintLayout) rootView, fukidashiTime,
          fukidashiValue);
    }
    // For example, if fukidashi_time is found but fukidashi_value is not, id equals
    // R.id.fukidashi_value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
