/*
 * Binds the fragment_icregister_error layout to three typed fields: a back button, an error image
 * and an error message text. inflate creates the root and calls bind, and bind can also be called
 * on a root that is already inflated. bind looks up each child in order and builds the instance
 * only when all three are found. Otherwise it throws an exception naming the first absent id.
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

public final class FragmentIcregisterErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  private FragmentIcregisterErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull ImageView errorImage, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIcregisterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is free-standing until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcregisterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true adds the root through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_icregister_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcregisterErrorBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup skip straight past the return, and id still names the view
    // that failed.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root is cast only once every child is present, so a missing child is reported before
      // any ClassCastException from a root that is not a ConstraintLayout.
      return new FragmentIcregisterErrorBinding((ConstraintLayout) rootView, backButton, errorImage,
          errorMessage);
    }
    // For example, a layout lacking errorImage passes the backButton check, stops at the
    // errorImage check, and the message ends with errorImage's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
