/*
 * Holds the root of the view_scene_sensor_empty layout and exposes it twice: through getRoot() and
 * as layoutDeviceEmpty, which bind sets to the same object. No child is searched for, so the only
 * ways bind fails are a null view or a root that is not a ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class ViewSceneSensorEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDeviceEmpty;

  private ViewSceneSensorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDeviceEmpty) {
    this.rootView = rootView;
    this.layoutDeviceEmpty = layoutDeviceEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneSensorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneSensorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root itself. The manual addView that follows
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_scene_sensor_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneSensorEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as this field, so a root of any other type fails here with
    // ClassCastException.
    ConstraintLayout layoutDeviceEmpty = (ConstraintLayout) rootView;

    return new ViewSceneSensorEmptyBinding((ConstraintLayout) rootView, layoutDeviceEmpty);
  }
}
