/*
 * Binds the common_string_picker layout, a ConstraintLayout holding one required NumberPicker; it
 * has the same shape as CommonPickerBinding, with its own layout. Both inflate overloads end in
 * bind, which resolves the picker by id and throws a NullPointerException naming the resource if
 * it is missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class CommonStringPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker picker;

  private CommonStringPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStringPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent keeps the root detached, and its own layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStringPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_string_picker, parent, false);
    // The inflater never attaches; this addView does, so attachToParent true needs a non-null
    // parent or it throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStringPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows the successful lookup, so a root of another type
      // throws ClassCastException here.
      return new CommonStringPickerBinding((ConstraintLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
