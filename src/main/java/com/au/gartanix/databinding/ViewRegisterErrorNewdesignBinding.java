/*
 * Binds the view_register_error_newdesign layout, exposing its root ConstraintLayout and five
 * children as final fields: two nested ConstraintLayouts, an ImageView and two TextViews. Every
 * instance is built through bind, which resolves the five children in a fixed order. bind either
 * returns a complete binding or throws, naming the first id it could not find, so a constructed
 * instance never holds a null view.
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

public final class ViewRegisterErrorNewdesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView subTextView;

  private ViewRegisterErrorNewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ImageView imageView10, @NonNull TextView mainTextView,
      @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.imageView10 = imageView10;
    this.mainTextView = mainTextView;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterErrorNewdesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterErrorNewdesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_register_error_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterErrorNewdesignBinding bind(@NonNull View rootView) {
    int id;
    // Example: if constraintLayout10 and constraintLayout11 are found but imageView10 is not, id
    // still holds R.id.imageView10 at the break. The exception message then ends with that id's
    // resource name, and the lookups after it are never attempted.
    missingId: {
      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.subTextView;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      // rootView itself becomes the root field, cast to ConstraintLayout. Since all the children
      // were searched for beneath it, it must be the top view of this layout.
      return new ViewRegisterErrorNewdesignBinding((ConstraintLayout) rootView, constraintLayout10,
          constraintLayout11, imageView10, mainTextView, subTextView);
    }
    // getResourceName throws Resources.NotFoundException when the id cannot be resolved, and that
    // exception then surfaces instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
