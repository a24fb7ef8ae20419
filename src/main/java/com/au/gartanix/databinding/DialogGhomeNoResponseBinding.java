/*
 * Binds the dialog_ghome_no_response layout, a LinearLayout with a header, three explanation texts
 * and two CommonArrowBtnRight buttons, cancel and next. Either inflate overload builds the tree
 * and passes the root to bind. bind finds all six children by ID in field order and stops at the
 * first missing one with a NullPointerException naming it. Otherwise it returns an immutable
 * holder whose fields are never null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.au.gartanix.ghome.presentation.activity.common.parts.CommonArrowBtnRight;

/**
 * A view binding for the layout named dialog_ghome_no_response, which derives from LinearLayout.
 */
public final class DialogGhomeNoResponseBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to LinearLayout, so another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Identifies the "cancel_btn" view, which has a CommonArrowBtnRight type. */
  @NonNull
  public final CommonArrowBtnRight cancelBtn;

  /** Identifies the "explain1" view, which has a TextView type. */
  @NonNull
  public final TextView explain1;

  /** Identifies the "explain2" view, which has a TextView type. */
  @NonNull
  public final TextView explain2;

  /** Identifies the "explain3" view, which has a TextView type. */
  @NonNull
  public final TextView explain3;

  /** Identifies the "header" view, which has a TextView type. */
  @NonNull
  public final TextView header;

  /** Identifies the "next_btn" view, which has a CommonArrowBtnRight type. */
  @NonNull
  public final CommonArrowBtnRight nextBtn;

  private DialogGhomeNoResponseBinding(@NonNull LinearLayout rootView,
      @NonNull CommonArrowBtnRight cancelBtn, @NonNull TextView explain1,
      @NonNull TextView explain2, @NonNull TextView explain3, @NonNull TextView header,
      @NonNull CommonArrowBtnRight nextBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.explain1 = explain1;
    this.explain2 = explain2;
    this.explain3 = explain3;
    this.header = header;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeNoResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeNoResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. attachToParent true requires a non-null parent,
    // or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ghome_no_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeNoResponseBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups: cancel_btn, explain1, explain2, explain3, header, next_btn. If explain2 and
    // header are both missing, only explain2 is reported, because the first null breaks out with
    // id still set to it.
    missingId: {
      id = R.id.cancel_btn;
      // The lookup's result is assigned to CommonArrowBtnRight. A view with this ID of another
      // class fails with a ClassCastException, not with the missing-view message.
      CommonArrowBtnRight cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.explain1;
      TextView explain1 = ViewBindings.findChildViewById(rootView, id);
      if (explain1 == null) {
        break missingId;
      }

      id = R.id.explain2;
      TextView explain2 = ViewBindings.findChildViewById(rootView, id);
      if (explain2 == null) {
        break missingId;
      }

      id = R.id.explain3;
      TextView explain3 = ViewBindings.findChildViewById(rootView, id);
      if (explain3 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next_btn;
      CommonArrowBtnRight nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new DialogGhomeNoResponseBinding((LinearLayout) rootView, cancelBtn, explain1, explain2,
          explain3, header, nextBtn);
    }
    // The resource name of the first missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
