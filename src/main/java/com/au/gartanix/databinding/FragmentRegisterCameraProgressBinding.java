/*
 * Exposes the three views of R.layout.fragment_register_camera_progress, namely a ProgressBar, an
 * ImageView and a title TextView, under a ConstraintLayout root. Either inflate overload produces
 * the tree and delegates to bind. bind resolves progress, slide_view and title in that order and
 * builds the binding only when all three are present.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterCameraProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView slideView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after null-checking each view it passes in.
   */
  private FragmentRegisterCameraProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull ImageView slideView, @NonNull TextView title) {
    this.rootView = rootView;
    this.progress = progress;
    this.slideView = slideView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCameraProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCameraProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is false here in every case; the flag is honoured by the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_camera_progress, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCameraProgressBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so a break leaves the id of the missing view available
    // for the message.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ImageView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // At this point all three children exist; the cast still throws ClassCastException if the
      // root of the layout is not a ConstraintLayout.
      return new FragmentRegisterCameraProgressBinding((ConstraintLayout) rootView, progress,
          slideView, title);
    }
    // Example: with progress present but slide_view absent, the message names slide_view, and
    // title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
