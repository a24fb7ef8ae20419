/*
 * Turns an inflated learning-screen layout into one object with typed, final references to
 * fourteen of its views. Callers either call inflate, which inflates the layout, optionally
 * attaches it to a parent and then calls bind, or pass an existing root straight to bind. bind
 * looks the views up by id in a fixed order and calls the private constructor only after the last
 * lookup succeeds. The instance holds only these view references, set once at construction.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.au.gartanix.R;

/**
 * View binding for fragment_ghome_setting_learning_remocon: the signal learning screen:
 * descriptions, hand images with their spacers, animation and button. bind() builds one only when
 * every view is found, so no field is null.
 */
public final class FragmentGhomeSettingLearningRemoconBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView desc4;

  @NonNull
  public final TextView desc5;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageHand;

  @NonNull
  public final ImageView imageHand2;

  @NonNull
  public final Space spacerHand1;

  @NonNull
  public final Space spacerHand2;

  @NonNull
  public final ImageView successImage;

  /**
   * Private, so instances come only from bind; the arguments follow the order of the lookups in
   * bind.
   */
  private FragmentGhomeSettingLearningRemoconBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btn, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull TextView desc4,
      @NonNull TextView desc5, @NonNull LinearLayout descriptionContainer, @NonNull ImageView image,
      @NonNull ImageView imageHand, @NonNull ImageView imageHand2, @NonNull Space spacerHand1,
      @NonNull Space spacerHand2, @NonNull ImageView successImage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btn = btn;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.descriptionContainer = descriptionContainer;
    this.image = image;
    this.imageHand = imageHand;
    this.imageHand2 = imageHand2;
    this.spacerHand1 = spacerHand1;
    this.spacerHand2 = spacerHand2;
    this.successImage = successImage;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use it as
   * one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentGhomeSettingLearningRemoconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeSettingLearningRemoconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ghome_setting_learning_remocon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeSettingLearningRemoconBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the labeled block only when a break
    // has left it there.
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      // findChildViewById searches inside the root, so an id in a nested group such as
      // description_container still matches.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // If desc1 and image were both absent, the break here comes first, so the message names
      // desc1 and image is never looked up.
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.desc4;
      TextView desc4 = ViewBindings.findChildViewById(rootView, id);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.desc5;
      TextView desc5 = ViewBindings.findChildViewById(rootView, id);
      if (desc5 == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView imageHand = ViewBindings.findChildViewById(rootView, id);
      if (imageHand == null) {
        break missingId;
      }

      id = R.id.image_hand2;
      ImageView imageHand2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHand2 == null) {
        break missingId;
      }

      id = R.id.spacer_hand1;
      Space spacerHand1 = ViewBindings.findChildViewById(rootView, id);
      if (spacerHand1 == null) {
        break missingId;
      }

      id = R.id.spacer_hand2;
      Space spacerHand2 = ViewBindings.findChildViewById(rootView, id);
      if (spacerHand2 == null) {
        break missingId;
      }

      // The last lookup; getting past it means all fourteen views were found and the constructor
      // runs.
      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentGhomeSettingLearningRemoconBinding((ConstraintLayout) rootView,
          animationView, btn, desc1, desc2, desc3, desc4, desc5, descriptionContainer, image,
          imageHand, imageHand2, spacerHand1, spacerHand2, successImage);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message points at
    // the exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; a layout lacking an id fails on the first
    // bind rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
