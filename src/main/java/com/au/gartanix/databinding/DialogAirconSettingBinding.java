/*
 * Binds the dialog_aircon_setting layout, giving typed access to a cancel Button, a CheckBox, a
 * description TextView and a send Button under a ConstraintLayout root. inflate builds the tree
 * and attaches it when asked, then bind finds the four ids in order. Any missing id stops bind and
 * raises a NullPointerException carrying that id's resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * All four fields are final and non-null after bind; this class sets no listeners or text on them.
 */
public final class DialogAirconSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button sendButton;

  private DialogAirconSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull CheckBox checkbox, @NonNull TextView description,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.description = description;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAirconSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirconSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so bind always sees
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_aircon_setting, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirconSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Only reached after all four lookups; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogAirconSettingBinding((ConstraintLayout) rootView, cancelButton, checkbox,
          description, sendButton);
    }
    // Example: if cancel_button and checkbox are found but description is missing, id is
    // R.id.description and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
