/*
 * Binds the dialog_ghome_learning_remocon_remove_button layout, whose root is a ConstraintLayout,
 * to seven typed children: three name texts, an explanation, an image, its nested ConstraintLayout
 * container and a vertical guideline. Either inflate overload builds the tree and hands the root
 * to bind. bind looks up the seven IDs one after another and stops at the first that is missing,
 * throwing with that ID's name. Otherwise it returns an immutable holder whose fields are all
 * non-null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding for the layout named dialog_ghome_learning_remocon_remove_button, which derives from ConstraintLayout.
 */
public final class DialogGhomeLearningRemoconRemoveButtonBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast from bind's argument, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** Identifies the "buttonName" view, which has a TextView type. */
  @NonNull
  public final TextView buttonName;

  /** Identifies the "explain" view, which has a TextView type. */
  @NonNull
  public final TextView explain;

  /**
   * Identifies the "guideline_1_vertical" view, a ConstraintLayout Guideline. It is bound like the
   * visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1Vertical;

  /**
   * Identifies the "image" view, which has an ImageView type.
   */
  @NonNull
  public final ImageView image;

  /**
   * Identifies the "imageContainer" view, a nested ConstraintLayout separate from the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  /** Identifies the "imageName" view, which has a TextView type. */
  @NonNull
  public final TextView imageName;

  /** Identifies the "remoconName" view, which has a TextView type. */
  @NonNull
  public final TextView remoconName;

  private DialogGhomeLearningRemoconRemoveButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonName, @NonNull TextView explain,
      @NonNull Guideline guideline1Vertical, @NonNull ImageView image,
      @NonNull ConstraintLayout imageContainer, @NonNull TextView imageName,
      @NonNull TextView remoconName) {
    this.rootView = rootView;
    this.buttonName = buttonName;
    this.explain = explain;
    this.guideline1Vertical = guideline1Vertical;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageName = imageName;
    this.remoconName = remoconName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGhomeLearningRemoconRemoveButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGhomeLearningRemoconRemoveButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ghome_learning_remocon_remove_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGhomeLearningRemoconRemoveButtonBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order, from buttonName through remoconName. The first null breaks out
    // with id set to that view's resource. For example, if image and imageName are both missing,
    // only image is reported.
    missingId: {
      id = R.id.buttonName;
      TextView buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      // The Java field is guideline1Vertical, but the resource ID keeps its underscores, so the
      // message would name guideline_1_vertical.
      id = R.id.guideline_1_vertical;
      Guideline guideline1Vertical = ViewBindings.findChildViewById(rootView, id);
      if (guideline1Vertical == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Each lookup's declared type is the one the result is assigned to. A view with this ID that
      // is not a ConstraintLayout fails with a ClassCastException, not with the missing-view
      // error.
      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageName;
      TextView imageName = ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.remoconName;
      TextView remoconName = ViewBindings.findChildViewById(rootView, id);
      if (remoconName == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogGhomeLearningRemoconRemoveButtonBinding((ConstraintLayout) rootView,
          buttonName, explain, guideline1Vertical, image, imageContainer, imageName, remoconName);
    }
    // Names the first missing resource in a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
