/*
 * Binds the dialog_ghome layout, a LinearLayout holding an explanation text and an OK button.
 * inflate creates the views and hands the root to bind. bind resolves both children by ID and
 * returns an immutable holder, or throws if either is missing.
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
 * A view binding for the layout named dialog_ghome, which derives from LinearLayout.
 */
public final class DialogGhomeBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to LinearLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Identifies the "explain" view, which has a TextView type. */
  @NonNull
  public final TextView explain;

  /** Identifies the "ok_btn" view, which has a Button type. */
  @NonNull
  public final Button okBtn;

  private DialogGhomeBinding(@NonNull LinearLayout rootView, @NonNull TextView explain,
      @NonNull Button okBtn) {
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
  public static DialogGhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must attach getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand below, and it fails
    // with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_ghome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeBinding bind(@NonNull View rootView) {
    int id;
    // explain is looked up before ok_btn. When both are absent, the exception names explain,
    // because the first null breaks out with id still set.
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

      // Both lookups succeeded, so every field of the new holder is non-null.
      return new DialogGhomeBinding((LinearLayout) rootView, explain, okBtn);
    }
    // id holds the resource that was not found. Its name, not its number, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
