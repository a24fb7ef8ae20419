/*
 * Maps the dialog_date_picker layout to a checkbox, a DatePicker and a title TextView held as
 * typed fields. Creation runs through inflate, which builds the tree and optionally attaches it,
 * and then bind, which finds each view by id. bind either returns a fully filled binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_date_picker: the root ConstraintLayout with 3 views looked up by id.
 */
public final class DialogDatePickerBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView title;

  /**
   * Private constructor, so a half-filled binding cannot exist: bind calls it only after all three
   * lookups succeed.
   */
  private DialogDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull DatePicker datePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.datePicker = datePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and false, leaving the root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    // attachToParent true with parent null throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Order is checkbox, date_picker, title. If the checkbox is present but date_picker is not, id
    // remains R.id.date_picker when control leaves the block, so the message names that id.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a wrong root type surfaces only once
      // all three children are found.
      return new DialogDatePickerBinding((ConstraintLayout) rootView, checkbox, datePicker, title);
    }
    // id still holds the failed lookup, so the resource name reported is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
