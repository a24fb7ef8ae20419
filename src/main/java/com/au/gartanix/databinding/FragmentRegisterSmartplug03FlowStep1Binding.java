/*
 * Holds typed references to the fragment_register_smartplug03_flow_step1 layout's root
 * ConstraintLayout and three children: a description text, a next button and a title. inflate
 * creates the view tree from the layout and delegates to bind. bind finds each child by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterSmartplug03FlowStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentRegisterSmartplug03FlowStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button nextButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.nextButton = nextButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind must
    // receive rather than the parent.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_flow_step1, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // With this order, a tree lacking both next_button and title is reported as missing
      // next_button.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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
      return new FragmentRegisterSmartplug03FlowStep1Binding((ConstraintLayout) rootView,
          description, nextButton, title);
    }
    // id is the ID whose lookup failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
