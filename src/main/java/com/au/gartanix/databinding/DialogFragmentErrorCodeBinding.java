/*
 * Gives typed access to the dialog_fragment_error_code layout: an OK button and two TextViews, one
 * for an error code and one for a message. inflate produces the tree, may add it to a parent, and
 * then runs bind. bind finds the three views by id in order and returns a binding, or throws
 * NullPointerException with the first missing id's name.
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
 * View binding for dialog_fragment_error_code: the root ConstraintLayout with 3 views looked up by
 * id.
 */
public final class DialogFragmentErrorCodeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root handed out by getRoot; every field below lives inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  /**
   * Bound from text_view_error_code; distinct from textViewMessage only by id, since both are
   * TextViews.
   */
  @NonNull
  public final TextView textViewErrorCode;

  /**
   * Bound from text_view_message, the same id name the camera dialog binding uses.
   */
  @NonNull
  public final TextView textViewMessage;

  /**
   * Argument order matches bind's lookups, and all three arrive non-null.
   */
  private DialogFragmentErrorCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull TextView textViewErrorCode,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.textViewErrorCode = textViewErrorCode;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentErrorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout_ attributes stay unresolved until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentErrorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_fragment_error_code, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentErrorCodeBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Order is button_ok, text_view_error_code, text_view_message. If button_ok exists but
    // text_view_error_code does not, id stays at R.id.text_view_error_code and the last lookup is
    // skipped.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.text_view_error_code;
      TextView textViewErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorCode == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Reached only when all three views exist. A non-ConstraintLayout root throws
      // ClassCastException.
      return new DialogFragmentErrorCodeBinding((ConstraintLayout) rootView, buttonOk,
          textViewErrorCode, textViewMessage);
    }
    // The failing id from the labeled block becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
