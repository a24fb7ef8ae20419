/*
 * Binds the dialog_gps_picker layout, giving typed access to its NumberPicker under a
 * ConstraintLayout root. Callers either inflate a fresh tree or bind an existing one. Both routes
 * end in bind, which throws if the picker is absent.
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

public final class DialogGpsPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker gpsPicker;

  private DialogGpsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker gpsPicker) {
    this.rootView = rootView;
    this.gpsPicker = gpsPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gps_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gps_picker;
      // findChildViewById searches the views below rootView, so the picker must be a descendant of
      // the root, not the root itself.
      NumberPicker gpsPicker = ViewBindings.findChildViewById(rootView, id);
      if (gpsPicker == null) {
        break missingId;
      }

      return new DialogGpsPickerBinding((ConstraintLayout) rootView, gpsPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When the picker is missing, the message ends in "com.au.gartanix:id/gps_picker".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
