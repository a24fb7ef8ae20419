/*
 * Binds the dialog_blue_button layout, exposing its button group, description text, image, two
 * buttons and title as typed fields. inflate creates the tree from the layout and may add it to a
 * parent, then delegates to bind. bind walks six id lookups in a fixed order and builds the
 * binding only if every one returns a view; otherwise it throws naming the first id it could not
 * find. Callers keep the binding alongside the root view and read the fields directly.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.au.meldario.view.LinkTextView;

/**
 * View binding for dialog_blue_button: the root ConstraintLayout with 6 views looked up by id.
 */
public final class DialogBlueButtonBinding implements ViewBinding {
  /**
   * The same instance is returned on every getRoot call. Fields point into this tree, so edits
   * through them change what the dialog shows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final LinkTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button ngBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow bind's lookup order, and all six are already known non-null when this runs.
   */
  private DialogBlueButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonGroup, @NonNull LinkTextView description,
      @NonNull ImageView image, @NonNull Button ngBtn, @NonNull Button okBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.description = description;
    this.image = image;
    this.ngBtn = ngBtn;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: no parent is used for LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_blue_button, parent, false);
    // Passing a parent without attaching still lets the inflater build LayoutParams from it.
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlueButtonBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Lookups run button_group, description, image, ng_btn, ok_btn, title. If the first three
    // exist but ng_btn does not, the break leaves id at R.id.ng_btn, and ok_btn and title are
    // never searched.
    missingId: {
      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.description;
      // The generic lookup is cast to LinkTextView on assignment. A view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      LinkTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ng_btn;
      Button ngBtn = ViewBindings.findChildViewById(rootView, id);
      if (ngBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when the block finishes without a break. The cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new DialogBlueButtonBinding((ConstraintLayout) rootView, buttonGroup, description,
          image, ngBtn, okBtn, title);
    }
    // getResourceName yields a package:type/entry string, so a missing ok_btn gives a message
    // ending in id/ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
