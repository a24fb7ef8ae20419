/*
 * Holds typed references to the fragment_register_smartplug03_set_ap layout's root
 * ConstraintLayout, an AppCompatImageView image, a next button and a title. inflate builds the
 * tree from the layout and delegates to bind. bind finds each child by ID and throws a
 * NullPointerException naming the first one that is absent.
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

public final class FragmentRegisterSmartplug03SetApBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentRegisterSmartplug03SetApBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull Button nextButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmartplug03SetApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03SetApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back, as bind requires; attaching, if
    // wanted, is done below.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_set_ap, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03SetApBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // With the order image, next_button, title, a tree missing both next_button and title
      // reports next_button.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRegisterSmartplug03SetApBinding((ConstraintLayout) rootView, image,
          nextButton, title);
    }
    // id is the ID of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
