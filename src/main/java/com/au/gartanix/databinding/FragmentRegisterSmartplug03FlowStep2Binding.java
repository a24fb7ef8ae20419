/*
 * Holds typed references to the fragment_register_smartplug03_flow_step2 layout's root
 * ConstraintLayout and five children: a description, an image, a next button, a title and a scroll
 * view stored as viewArea. The image here is typed as a plain ImageView. inflate builds the tree
 * from the layout and passes it to bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first missing one.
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

public final class FragmentRegisterSmartplug03FlowStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * Bound from the view_area ID, which the layout must declare as a ScrollView.
   */
  @NonNull
  public final ScrollView viewArea;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentRegisterSmartplug03FlowStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull Button nextButton,
      @NonNull TextView title, @NonNull ScrollView viewArea) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.nextButton = nextButton;
    this.title = title;
    this.viewArea = viewArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs; the
    // attach, if requested, happens below.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_flow_step2, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FlowStep2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // The lookup order description, image, next_button, title, view_area decides which ID is
      // reported when several are absent.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_area;
      ScrollView viewArea = ViewBindings.findChildViewById(rootView, id);
      if (viewArea == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentRegisterSmartplug03FlowStep2Binding((ConstraintLayout) rootView,
          description, image, nextButton, title, viewArea);
    }
    // id holds the ID of the failed lookup, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
