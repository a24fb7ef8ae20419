/*
 * Holds typed references to the fragment_register_smartplug03_finished layout's root
 * ConstraintLayout, plus two buttons, an image and a title, each looked up by ID. inflate builds
 * the tree from the layout and passes it to bind. bind can also wrap a tree inflated elsewhere,
 * and it throws a NullPointerException naming the first required ID it does not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterSmartplug03FinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button skipCheckBtn;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentRegisterSmartplug03FinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button checkBtn, @NonNull AppCompatImageView image, @NonNull Button skipCheckBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.image = image;
    this.skipCheckBtn = skipCheckBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmartplug03FinishedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FinishedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_finished, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FinishedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // The lookup order check_btn, image, skip_check_btn, title decides which ID is named when
      // more than one is missing.
      id = R.id.check_btn;
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.skip_check_btn;
      Button skipCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipCheckBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRegisterSmartplug03FinishedBinding((ConstraintLayout) rootView, checkBtn,
          image, skipCheckBtn, title);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
