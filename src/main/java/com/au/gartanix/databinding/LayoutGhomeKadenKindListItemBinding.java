/*
 * Holds direct references to the views of R.layout.layout_ghome_kaden_kind_list_item: a
 * ConstraintLayout root, the ImageView indicator and the TextView name. The inflate overloads
 * create the layout and pass its root to bind, which looks up each view in turn and either builds
 * the binding or throws a NullPointerException naming the first view it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutGhomeKadenKindListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  private LayoutGhomeKadenKindListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView name) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGhomeKadenKindListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGhomeKadenKindListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true, the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ghome_kaden_kind_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGhomeKadenKindListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order indicator, then name. If indicator is missing, name is never looked
      // up and the message names R.id.indicator.
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutGhomeKadenKindListItemBinding((ConstraintLayout) rootView, indicator, name);
    }
    // Builds the message from the resource name of whichever id was being searched when the break
    // occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
