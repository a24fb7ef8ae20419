/*
 * Binds R.layout.fragment_register_remocon_select, which holds an explanatory TextView above a
 * RecyclerView, under a ConstraintLayout root. inflate creates the tree and bind resolves explain
 * and then recycler before constructing the binding. The binding only holds these views and leaves
 * setting an adapter or layout manager on recycler to the caller.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterRemoconSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final RecyclerView recycler;

  private FragmentRegisterRemoconSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explain, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.explain = explain;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterRemoconSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterRemoconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches; the explicit addView below does so only when attachToRoot is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_remocon_select, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterRemoconSelectBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      // Looked up only after explain has been found, so if both views are missing the error names
      // explain.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Built only when both children exist; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new FragmentRegisterRemoconSelectBinding((ConstraintLayout) rootView, explain,
          recycler);
    }
    // Example: with explain present and recycler absent, the message ends with the resource name
    // for id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
