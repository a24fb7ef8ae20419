/*
 * Builds a typed view holder for the fragment_smartplug03_registering layout, with a description
 * text, a header title and a progress bar. Callers either inflate the layout, which creates the
 * root and passes it to bind, or call bind on a root they already have. bind resolves each child
 * by ID and either returns a complete holder or throws.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartplug03RegisteringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSmartplug03RegisteringBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView headerTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.description = description;
    this.headerTitle = headerTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartplug03RegisteringBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartplug03RegisteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smartplug03_registering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartplug03RegisteringBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each failure breaks out of the block with id still
    // holding the ID that failed. For example, if description and header_title resolve but
    // progress_bar does not, the exception names progress_bar.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentSmartplug03RegisteringBinding((ConstraintLayout) rootView, description,
          headerTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
