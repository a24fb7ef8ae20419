/*
 * Binds the dialog_ghome_learning_remocon_progress layout, a LinearLayout containing a single
 * progress bar. inflate builds the views and passes the root to bind. bind finds the progress bar
 * by ID and wraps it with the root, or throws if it is missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding for the layout named dialog_ghome_learning_remocon_progress, which derives from LinearLayout.
 */
public final class DialogGhomeLearningRemoconProgressBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to LinearLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** Identifies the "progress" view, which has a ProgressBar type. */
  @NonNull
  public final ProgressBar progress;

  private DialogGhomeLearningRemoconProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeLearningRemoconProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeLearningRemoconProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ghome_learning_remocon_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeLearningRemoconProgressBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: a single null check throws directly.
    int id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // progress is known non-null here, so the holder never contains a null field.
    return new DialogGhomeLearningRemoconProgressBinding((LinearLayout) rootView, progress);
  }
}
