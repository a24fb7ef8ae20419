/*
 * Holds typed references to the layout_jhome_linough_pincode_list_item view tree:
 * constraintLayout16, the ImageViews divider and indicator, and the TextViews name and validperiod
 * under a root ConstraintLayout. The inflate overloads create the views and pass the root to bind.
 * bind searches for each child in turn, throwing on the first absent one. Otherwise it builds the
 * holder through the private constructor, so every public field is non-null.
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

public final class LayoutJhomeLinoughPincodeListItemBinding implements ViewBinding {
  /**
   * Private, returned by getRoot. It is the object passed to bind, after the cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView validperiod;

  private LayoutJhomeLinoughPincodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout16, @NonNull ImageView divider,
      @NonNull ImageView indicator, @NonNull TextView name, @NonNull TextView validperiod) {
    this.rootView = rootView;
    this.constraintLayout16 = constraintLayout16;
    this.divider = divider;
    this.indicator = indicator;
    this.name = name;
    this.validperiod = validperiod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJhomeLinoughPincodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent supplies only layout params. The view is added
   * with addView afterwards when attachToParent is true, and that path fails if parent is null.
   */
  @NonNull
  public static LayoutJhomeLinoughPincodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_jhome_linough_pincode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJhomeLinoughPincodeListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out reports exactly the first child not found.
    // For example, with constraintLayout16 present but divider missing, id holds R.id.divider, the
    // message names divider, and the later three lookups are skipped.
    missingId: {
      id = R.id.constraintLayout16;
      ConstraintLayout constraintLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout16 == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.validperiod;
      TextView validperiod = ViewBindings.findChildViewById(rootView, id);
      if (validperiod == null) {
        break missingId;
      }

      // Runs only when all five children exist. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException.
      return new LayoutJhomeLinoughPincodeListItemBinding((ConstraintLayout) rootView,
          constraintLayout16, divider, indicator, name, validperiod);
    }
    // getResourceName converts the failing int ID into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
