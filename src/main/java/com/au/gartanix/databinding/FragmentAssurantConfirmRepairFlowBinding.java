/*
 * Wraps the fragment_assurant_confirm_repair_flow layout, whose four required views are an image,
 * a button, a scroll view and a plain separator View. bind resolves them once and keeps them in
 * final fields. Each inflate path hands its new root to bind. bind then either builds the binding
 * through the private constructor or throws, naming the first ID it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentAssurantConfirmRepairFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  private FragmentAssurantConfirmRepairFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView descriptionImage, @NonNull Button nextButton,
      @NonNull ScrollView scrollView, @NonNull View separator) {
    this.rootView = rootView;
    this.descriptionImage = descriptionImage;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssurantConfirmRepairFlowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssurantConfirmRepairFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by
    // hand, so the returned root is the layout's own, as bind needs.
    View root = inflater.inflate(R.layout.fragment_assurant_confirm_repair_flow, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssurantConfirmRepairFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the exception.
    int id;
    missingId: {
      // Checks run in the order description_image, next_button, scrollView, separator; for a
      // layout lacking both scrollView and separator, the message names scrollView.
      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAssurantConfirmRepairFlowBinding((ConstraintLayout) rootView,
          descriptionImage, nextButton, scrollView, separator);
    }
    // Reached only through a break; the int ID becomes a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
