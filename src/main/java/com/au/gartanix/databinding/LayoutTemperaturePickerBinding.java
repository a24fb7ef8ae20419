/*
 * Binds a layout whose RelativeLayout root holds a single NumberPicker. inflate and bind follow
 * the same sequence as the other bindings. With only one required child, bind checks it directly
 * and needs no labeled block.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutTemperaturePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker;

  private LayoutTemperaturePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperaturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemperaturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_temperature_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperaturePickerBinding bind(@NonNull View rootView) {
    // With a single lookup, id never changes, so a failure always reports the picker id.
    int id = R.id.picker;
    NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
    if (picker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast and for getRoot's return type.
    return new LayoutTemperaturePickerBinding((RelativeLayout) rootView, picker);
  }
}
