/*
 * Wraps the layout_jhome_ir01_stb_favorite_edit_item view tree, requiring a child ConstraintLayout
 * with the ID edit beneath the root ConstraintLayout. The inflate overloads build the views and
 * pass the root to bind, which checks that child and constructs the holder, or throws naming the
 * missing ID.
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

public final class LayoutJhomeIr01StbFavoriteEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout edit;

  private LayoutJhomeIr01StbFavoriteEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeIr01StbFavoriteEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself when attachToParent is true.
   * That path needs a non-null parent, or addView throws.
   */
  @NonNull
  public static LayoutJhomeIr01StbFavoriteEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_ir01_stb_favorite_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeIr01StbFavoriteEditItemBinding bind(@NonNull View rootView) {
    // There is only one required child, so a direct null check is used. getResourceName gives the
    // package:id/edit form used in the exception text.
    int id = R.id.edit;
    ConstraintLayout edit = ViewBindings.findChildViewById(rootView, id);
    if (edit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new LayoutJhomeIr01StbFavoriteEditItemBinding((ConstraintLayout) rootView, edit);
  }
}
