/*
 * Binds R.layout.fragment_register_denka_upload_image, whose root is a ScrollView, not the
 * ConstraintLayout used by the neighbouring bindings. Typed fields give access to a title, a
 * description, two Buttons and a trouble-support group made of a container, a text and an image.
 * inflate builds the tree and forwards it to bind, which checks all seven ids in sequence before
 * calling the private constructor. If any check fails, bind throws, naming the first id it could
 * not resolve.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterDenkaUploadImageBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the ScrollView itself and callers can scroll it
   * without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button later;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView title;

  /**
   * The ConstraintLayout container of the trouble-support group; troubleSupportDescription and
   * troubleSupportImage are bound separately, and bind does not check that they sit inside this
   * container.
   */
  @NonNull
  public final ConstraintLayout troubleSupportContainer;

  @NonNull
  public final TextView troubleSupportDescription;

  @NonNull
  public final ImageView troubleSupportImage;

  /**
   * The parameter order follows the field order, which bind relies on when it builds the instance.
   */
  private FragmentRegisterDenkaUploadImageBinding(@NonNull ScrollView rootView,
      @NonNull TextView description, @NonNull Button later, @NonNull Button register,
      @NonNull TextView title, @NonNull ConstraintLayout troubleSupportContainer,
      @NonNull TextView troubleSupportDescription, @NonNull ImageView troubleSupportImage) {
    this.rootView = rootView;
    this.description = description;
    this.later = later;
    this.register = register;
    this.title = title;
    this.troubleSupportContainer = troubleSupportContainer;
    this.troubleSupportDescription = troubleSupportDescription;
    this.troubleSupportImage = troubleSupportImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterDenkaUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot create LayoutParams for the root and the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterDenkaUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is never delegated to the inflater; the branch below does it, and calls addView
    // on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_register_denka_upload_image, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterDenkaUploadImageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the block can name the missing view.
    int id;
    missingId: {
      // Views are checked in this fixed order, and the first absent one ends the search, so only
      // one missing id is ever reported per call.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.later;
      // later and register are both declared as Button, so the lookup succeeds only if the view
      // under each id is a Button or a subclass of it.
      Button later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trouble_support_container;
      ConstraintLayout troubleSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (troubleSupportContainer == null) {
        break missingId;
      }

      id = R.id.trouble_support_description;
      TextView troubleSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (troubleSupportDescription == null) {
        break missingId;
      }

      id = R.id.trouble_support_image;
      ImageView troubleSupportImage = ViewBindings.findChildViewById(rootView, id);
      if (troubleSupportImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven lookups pass; a root of any other type
      // throws ClassCastException here.
      return new FragmentRegisterDenkaUploadImageBinding((ScrollView) rootView, description, later,
          register, title, troubleSupportContainer, troubleSupportDescription, troubleSupportImage);
    }
    // Example: if trouble_support_container is missing, id holds R.id.trouble_support_container,
    // the later lookups are skipped, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
