/*
 * Wraps the layout_jhome_ir02_stb_favorite_add_item view tree, whose root ConstraintLayout must
 * hold a child ConstraintLayout with ID add. inflate builds the views and passes the root to bind,
 * which either returns a holder with both references set or throws naming the missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutJhomeIr02StbFavoriteAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout add;

  private LayoutJhomeIr02StbFavoriteAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout add) {
    this.rootView = rootView;
    this.add = add;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeIr02StbFavoriteAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params during inflation. Attaching happens afterwards through
   * addView, which throws if attachToParent is true but parent is null.
   */
  @NonNull
  public static LayoutJhomeIr02StbFavoriteAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_ir02_stb_favorite_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeIr02StbFavoriteAddItemBinding bind(@NonNull View rootView) {
    // A single lookup, so a plain null check suffices. getResourceName renders the ID as
    // package:id/add for the message.
    int id = R.id.add;
    ConstraintLayout add = ViewBindings.findChildViewById(rootView, id);
    if (add == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LayoutJhomeIr02StbFavoriteAddItemBinding((ConstraintLayout) rootView, add);
  }
}
