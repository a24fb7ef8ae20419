/*
 * Binds the dialog_fragment_camera layout to an OK button and a message TextView. inflate builds
 * the tree, optionally attaches it, and calls bind. bind looks up button_ok then text_view_message
 * and returns the binding, or throws naming whichever id was not found first.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_fragment_camera: the root ConstraintLayout with 2 views looked up by id.
 */
public final class DialogFragmentCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; the two fields are views inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private DialogFragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_fragment_camera, parent, false);
    // addView needs the parent to be non-null when attaching; otherwise NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCameraBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // If button_ok is missing, the break fires before text_view_message is searched, so only
    // button_ok is reported even if both are absent.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after both lookups and throws ClassCastException on any
      // other root type.
      return new DialogFragmentCameraBinding((ConstraintLayout) rootView, buttonOk,
          textViewMessage);
    }
    // The id left by the break resolves to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
