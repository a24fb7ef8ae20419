/*
 * Binds the dialog_ghome_irregular_appliances layout, a LinearLayout with an explanation text and
 * an OK button. inflate builds the views and passes the root to bind. bind looks up both children
 * by ID and returns an immutable holder, or throws naming the first one it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding for the layout named dialog_ghome_irregular_appliances, which derives from LinearLayout.
 */
public final class DialogGhomeIrregularAppliancesBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast from bind's argument, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Identifies the "explain" view, which has a TextView type. */
  @NonNull
  public final TextView explain;

  /** Identifies the "ok_btn" view, which has a Button type. */
  @NonNull
  public final Button okBtn;

  private DialogGhomeIrregularAppliancesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explain, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.explain = explain;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeIrregularAppliancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root lacks container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeIrregularAppliancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView below, which throws
    // a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_ghome_irregular_appliances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeIrregularAppliancesBinding bind(@NonNull View rootView) {
    int id;
    // explain is checked first, then ok_btn. A null result breaks out with id pointing at that
    // view, so the message names the first missing one.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Reached only when both views were found, so the holder never contains a null field.
      return new DialogGhomeIrregularAppliancesBinding((LinearLayout) rootView, explain, okBtn);
    }
    // id was left at the failed lookup's resource, and its name is put into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
