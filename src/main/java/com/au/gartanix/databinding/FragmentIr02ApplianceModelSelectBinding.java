/*
 * Binds the fragment_ir02_appliance_model_select layout to a ListView and a ProgressBar. inflate
 * creates the view tree and passes its root to bind, which resolves both children by id before the
 * private constructor stores them. A missing child makes bind throw, so an instance always has
 * both fields set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentIr02ApplianceModelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progress;

  private FragmentIr02ApplianceModelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02ApplianceModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller is responsible for placing getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02ApplianceModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens separately through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ir02_appliance_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02ApplianceModelSelectBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message after the labelled block.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs after both lookups, so a missing child wins over a
      // wrong root type.
      return new FragmentIr02ApplianceModelSelectBinding((ConstraintLayout) rootView, list,
          progress);
    }
    // For example, if progress is absent, list resolves, id is R.id.progress at the break, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
