/*
 * Binds the fragment_linough_genkan_history layout's list, progress bar and waiting container to
 * typed fields. Either inflate method creates the view tree from that layout and passes its root
 * to bind. bind looks up the three views by id and wraps them with the root. A missing view ends
 * in a NullPointerException naming that view's resource, so a returned binding has no null field.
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

public final class FragmentLinoughGenkanHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ConstraintLayout waiting;

  /**
   * Arguments are positional and all come from bind's lookups, so each is non-null when stored.
   */
  private FragmentLinoughGenkanHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ProgressBar progressBar2,
      @NonNull ConstraintLayout waiting) {
    this.rootView = rootView;
    this.list = list;
    this.progressBar2 = progressBar2;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinoughGenkanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinoughGenkanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_linough_genkan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinoughGenkanHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.waiting;
      // waiting is itself a ConstraintLayout nested under the root. It is found by id like the
      // other children and is a different view from the root passed to the constructor.
      ConstraintLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new FragmentLinoughGenkanHistoryBinding((ConstraintLayout) rootView, list,
          progressBar2, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
