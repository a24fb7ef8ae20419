/*
 * Binds the fragment_jhome_stb_favorite_edit layout's finish button and list to fields. Both
 * inflate methods pass the new root to bind, which finds finish and then list and throws naming
 * the first one missing; the private constructor runs only after both are found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentJhomeStbFavoriteEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain Button; bind assigns the lookup result to this type, so a view of a class
   * unrelated to Button at that ID throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button finish;

  @NonNull
  public final RecyclerView list;

  private FragmentJhomeStbFavoriteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button finish, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.finish = finish;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeStbFavoriteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, so bind searches the right
    // tree; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_jhome_stb_favorite_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // If both views are missing, the error names finish, because it is looked up first and its
    // break skips the lookup of list.
    missingId: {
      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // both children exist.
      return new FragmentJhomeStbFavoriteEditBinding((ConstraintLayout) rootView, finish, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
