/*
 * Binds the view_trouble_support_menu_item_left layout to its single required RoundedImageView,
 * itemIconLeft, under a ConstraintLayout root. inflate creates the tree and passes the root to
 * bind. bind returns a populated binding or throws an exception that names the missing id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewTroubleSupportMenuItemLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView itemIconLeft;

  private ViewTroubleSupportMenuItemLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemIconLeft) {
    this.rootView = rootView;
    this.itemIconLeft = itemIconLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTroubleSupportMenuItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTroubleSupportMenuItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach stays false so bind receives the inflated
    // root rather than the parent. The addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_trouble_support_menu_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTroubleSupportMenuItemLeftBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      id = R.id.item_icon_left;
      // Looks below rootView for item_icon_left. A null result breaks out to the throw, whose
      // message ends in package:id/item_icon_left, and the return is skipped.
      RoundedImageView itemIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLeft == null) {
        break missingId;
      }

      return new ViewTroubleSupportMenuItemLeftBinding((ConstraintLayout) rootView, itemIconLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
