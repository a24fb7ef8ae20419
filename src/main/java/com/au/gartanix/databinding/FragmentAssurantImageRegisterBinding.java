/*
 * Binds the fragment_assurant_image_register layout: a header, two titled image sections with
 * their descriptions and icons, a separator and a next button. inflate creates the view tree and
 * passes its root to bind. bind resolves all ten required IDs in a fixed order and constructs the
 * binding only once every lookup succeeds. The fields are final, so one instance always points at
 * the same views, and a missing view stops binding with a NullPointerException that names its ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentAssurantImageRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstImageDescription;

  @NonNull
  public final ImageView firstImageIcon;

  @NonNull
  public final TextView firstImageTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView secondImageDescription;

  /**
   * The second section has two icons and the first only one; these map to second_image_icon_1 and
   * second_image_icon_2 and are looked up in that order.
   */
  @NonNull
  public final ImageView secondImageIcon1;

  @NonNull
  public final ImageView secondImageIcon2;

  @NonNull
  public final TextView secondImageTitle;

  /**
   * A plain View, so it offers only View methods without a cast.
   */
  @NonNull
  public final View separator;

  private FragmentAssurantImageRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstImageDescription, @NonNull ImageView firstImageIcon,
      @NonNull TextView firstImageTitle, @NonNull TextView headerTitle, @NonNull Button nextButton,
      @NonNull TextView secondImageDescription, @NonNull ImageView secondImageIcon1,
      @NonNull ImageView secondImageIcon2, @NonNull TextView secondImageTitle,
      @NonNull View separator) {
    this.rootView = rootView;
    this.firstImageDescription = firstImageDescription;
    this.firstImageIcon = firstImageIcon;
    this.firstImageTitle = firstImageTitle;
    this.headerTitle = headerTitle;
    this.nextButton = nextButton;
    this.secondImageDescription = secondImageDescription;
    this.secondImageIcon1 = secondImageIcon1;
    this.secondImageIcon2 = secondImageIcon2;
    this.secondImageTitle = secondImageTitle;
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
  public static FragmentAssurantImageRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssurantImageRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root; a true value would make inflate
    // return the parent.
    View root = inflater.inflate(R.layout.fragment_assurant_image_register, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssurantImageRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the exception.
    int id;
    missingId: {
      // The ten lookups run in field order, so if next_button and second_image_title are both
      // absent, next_button, fifth in line, is the one named.
      id = R.id.first_image_description;
      TextView firstImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstImageDescription == null) {
        break missingId;
      }

      id = R.id.first_image_icon;
      ImageView firstImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstImageIcon == null) {
        break missingId;
      }

      id = R.id.first_image_title;
      TextView firstImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstImageTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // next_button and separator also appear in the confirm repair flow binding; each bind
      // searches only under the root it is given, so the same ID resolves within each layout
      // separately.
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_image_description;
      TextView secondImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondImageDescription == null) {
        break missingId;
      }

      id = R.id.second_image_icon_1;
      ImageView secondImageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (secondImageIcon1 == null) {
        break missingId;
      }

      id = R.id.second_image_icon_2;
      ImageView secondImageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (secondImageIcon2 == null) {
        break missingId;
      }

      id = R.id.second_image_title;
      TextView secondImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondImageTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAssurantImageRegisterBinding((ConstraintLayout) rootView,
          firstImageDescription, firstImageIcon, firstImageTitle, headerTitle, nextButton,
          secondImageDescription, secondImageIcon1, secondImageIcon2, secondImageTitle, separator);
    }
    // Reached only when a lookup failed; id still holds that view's ID, which is turned into its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
