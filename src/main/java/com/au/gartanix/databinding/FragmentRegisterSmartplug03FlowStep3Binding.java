/*
 * Holds typed references to the fragment_register_smartplug03_flow_step3 layout's root
 * ConstraintLayout, an AppCompatImageView image, a next button and a title. inflate creates the
 * tree from the layout and hands it to bind. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentRegisterSmartplug03FlowStep3Binding implements ViewBinding {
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
  private FragmentRegisterSmartplug03FlowStep3Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRegisterSmartplug03FlowStep3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's root rather than the
    // parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_flow_step3, parent, false);
    // parent is used directly here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // With the order image, next_button, title, a tree missing both image and title reports
      // image.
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

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentRegisterSmartplug03FlowStep3Binding((ConstraintLayout) rootView, image,
          nextButton, title);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
