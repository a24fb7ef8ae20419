/*
 * Binds the fragment_linough_entrance_operation layout's progress bar and recycler view to typed
 * fields. inflate builds the views from the layout and passes the root to bind. bind looks up both
 * children in turn. Only when both exist does it cast the root to ConstraintLayout and build the
 * binding; otherwise it throws a NullPointerException naming the view it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentLinoughEntranceOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressEntrance;

  @NonNull
  public final RecyclerView rvEntrance;

  private FragmentLinoughEntranceOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressEntrance, @NonNull RecyclerView rvEntrance) {
    this.rootView = rootView;
    this.progressEntrance = progressEntrance;
    this.rvEntrance = rvEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinoughEntranceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinoughEntranceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_linough_entrance_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinoughEntranceOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.progressEntrance;
      ProgressBar progressEntrance = ViewBindings.findChildViewById(rootView, id);
      if (progressEntrance == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If progressEntrance is found but
      // rv_entrance is not, id still holds R.id.rv_entrance and the exception names that view.
      id = R.id.rv_entrance;
      RecyclerView rvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rvEntrance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLinoughEntranceOperationBinding((ConstraintLayout) rootView,
          progressEntrance, rvEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
