/*
 * Binds the view_setup_progress layout to two TextViews and two ImageViews, found by id beneath
 * its ConstraintLayout root. bind checks them in a fixed order and stops at the first one that is
 * absent. It builds the binding only when all four exist, so every public field is non-null
 * afterwards.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ViewSetupProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label22;

  @NonNull
  public final ImageView progress12;

  @NonNull
  public final ImageView progress22;

  private ViewSetupProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label12,
      @NonNull TextView label22, @NonNull ImageView progress12, @NonNull ImageView progress22) {
    this.rootView = rootView;
    this.label12 = label12;
    this.label22 = label22;
    this.progress12 = progress12;
    this.progress22 = progress22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params for that parent while
    // still returning the inflated root. addView below then requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_setup_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetupProgressBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the throw id holds the first missing
      // view. For example, if label2_2 is absent: label1_2 is found, the break happens with id
      // equal to R.id.label2_2, and the progress views are never searched.
      id = R.id.label1_2;
      TextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.label2_2;
      TextView label22 = ViewBindings.findChildViewById(rootView, id);
      if (label22 == null) {
        break missingId;
      }

      id = R.id.progress1_2;
      ImageView progress12 = ViewBindings.findChildViewById(rootView, id);
      if (progress12 == null) {
        break missingId;
      }

      id = R.id.progress2_2;
      ImageView progress22 = ViewBindings.findChildViewById(rootView, id);
      if (progress22 == null) {
        break missingId;
      }

      return new ViewSetupProgressBinding((ConstraintLayout) rootView, label12, label22, progress12,
          progress22);
    }
    // getResourceName turns the failed id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
