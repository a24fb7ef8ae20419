/*
 * Binds the fragment_jhome_stb_favorite layout, whose only required child is the favorites
 * RecyclerView. Both inflate methods create the root and call bind, which either returns a binding
 * holding the root and that list or throws naming favorites when it is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentJhomeStbFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView favorites;

  private FragmentJhomeStbFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favorites) {
    this.rootView = rootView;
    this.favorites = favorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJhomeStbFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_jhome_stb_favorite, parent, false);
    // Reached only with attachToParent true, which needs a non-null parent; the root was inflated
    // unattached, so addView is the only step that attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJhomeStbFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only ID an error can name is favorites.
    missingId: {
      id = R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after
      // favorites was found.
      return new FragmentJhomeStbFavoriteBinding((ConstraintLayout) rootView, favorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
