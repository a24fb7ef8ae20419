/*
 * Holds typed references to the views of the fragment_date_time layout: a date picker, a time
 * picker and two buttons under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up each required child by ID and either builds the binding or throws, naming the first
 * view it could not find. Every field is set once in the private constructor and never changes
 * after that.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not looked up as a child: bind fills this with the root view itself, so container and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button fix;

  @NonNull
  public final TimePicker timePicker;

  private FragmentDateTimeBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout container,
      @NonNull DatePicker datePicker, @NonNull Button fix, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.datePicker = datePicker;
    this.fix = fix;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached; it is then added by hand only on request. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimeBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource ID for the error message.
    int id;
    // The lookups run in this order and stop at the first null, so if both datePicker and fix are
    // absent, only datePicker is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout; the same cast
      // is repeated for the root in the constructor call below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.fix;
      Button fix = ViewBindings.findChildViewById(rootView, id);
      if (fix == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new FragmentDateTimeBinding((ConstraintLayout) rootView, cancel, constraintLayout,
          container, datePicker, fix, timePicker);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // ending in id/fix when the fix button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
