/*
 * Binds the registering layout and exposes its progress bar. bind checks for the progress_bar
 * child under the given root and returns a binding only when it exists; otherwise it throws a
 * NullPointerException with the id's name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the IR02 registering screen; the progress bar shows the registration steps.
 */
public final class FragmentIr02RegisteringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under rootView by id progress_bar; non-null in any constructed binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only through bind, which ensures the progress bar was found.
   */
  private FragmentIr02RegisteringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisteringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_registering, parent, false);
    if (attachToParent) {
      // Attached after inflation so bind still receives the layout's own root, not the parent that
      // an attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisteringBinding bind(@NonNull View rootView) {
    // Set before the lookup so a break leaves the missing id in place.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentIr02RegisteringBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
