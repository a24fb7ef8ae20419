/*
 * Binds the dialog_denka_grid_top layout, exposing a checkbox, a close ImageView and a button as
 * typed fields. inflate builds the ConstraintLayout tree, may attach it to a parent, and passes
 * the root to bind. bind resolves the three ids in sequence and returns a binding only when all
 * are found, otherwise throwing NullPointerException naming the missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_denka_grid_top: the root ConstraintLayout with 3 views looked up by id.
 */
public final class DialogDenkaGridTopBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; the three public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button howToUseButton;

  /**
   * Private, so bindings come only from bind after every view has been checked non-null.
   */
  private DialogDenkaGridTopBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView close, @NonNull Button howToUseButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.close = close;
    this.howToUseButton = howToUseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDenkaGridTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDenkaGridTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_denka_grid_top, parent, false);
    // A non-null parent is required whenever attachToParent is true; null makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDenkaGridTopBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // The sequence is checkbox, close, how_to_use_button. If only how_to_use_button is missing, id
    // ends as R.id.how_to_use_button and the message names it.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.how_to_use_button;
      Button howToUseButton = ViewBindings.findChildViewById(rootView, id);
      if (howToUseButton == null) {
        break missingId;
      }

      // Built only on full success. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new DialogDenkaGridTopBinding((ConstraintLayout) rootView, checkbox, close,
          howToUseButton);
    }
    // id still names the lookup that broke out, so the thrown text identifies exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
