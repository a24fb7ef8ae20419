/*
 * Binds the fragment_assurant_resend_image layout, the largest in this set at thirteen required
 * views: two text headers, two LinearLayout containers, six icons, an image title, a next button
 * and a separator. inflate produces the tree, and bind resolves each ID in declaration order. bind
 * constructs the binding only when all lookups succeed, so every field of an instance is non-null.
 * The fields are final and public for direct access by callers, while the root stays private
 * behind getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentAssurantResendImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutImageDescription;

  @NonNull
  public final TextView aboutImageTitle;

  /**
   * Typed as LinearLayout; findChildViewById returns an unchecked generic, so if first_container
   * is another View type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout firstContainer;

  /**
   * icon1 through icon6 are six separate fields rather than an array; each one is its own required
   * lookup, so a layout with only five icons fails at icon6.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final View separator;

  private FragmentAssurantResendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutImageDescription, @NonNull TextView aboutImageTitle,
      @NonNull LinearLayout firstContainer, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull TextView imageTitle, @NonNull Button nextButton,
      @NonNull LinearLayout secondContainer, @NonNull View separator) {
    this.rootView = rootView;
    this.aboutImageDescription = aboutImageDescription;
    this.aboutImageTitle = aboutImageTitle;
    this.firstContainer = firstContainer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.imageTitle = imageTitle;
    this.nextButton = nextButton;
    this.secondContainer = secondContainer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static FragmentAssurantResendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssurantResendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; true would make inflate
    // return the parent.
    View root = inflater.inflate(R.layout.fragment_assurant_resend_image, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssurantResendImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the exception.
    int id;
    missingId: {
      // Order sets the reported ID: if icon3 and image_title are both absent, the message names
      // icon3, because the icons are checked before image_title.
      id = R.id.about_image_description;
      TextView aboutImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutImageDescription == null) {
        break missingId;
      }

      id = R.id.about_image_title;
      TextView aboutImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutImageTitle == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAssurantResendImageBinding((ConstraintLayout) rootView,
          aboutImageDescription, aboutImageTitle, firstContainer, icon1, icon2, icon3, icon4, icon5,
          icon6, imageTitle, nextButton, secondContainer, separator);
    }
    // Reached only through a break; the int ID is turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
