/*
 * Gives typed access to the views of the layout_select_device_item layout, rooted at a
 * ConstraintLayout. inflate builds that layout and passes its root to bind. bind finds divider,
 * image, linear and name below the root and stores them in final fields, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutSelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView name;

  private LayoutSelectDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divider, @NonNull ImageView image, @NonNull LinearLayout linear,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.linear = linear;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a separate addView keeps the returned view the layout root, while
    // parent still shapes its layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDeviceItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the ID just searched. The order is divider, image, linear, name,
    // so with image and name both absent the message reports image.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutSelectDeviceItemBinding((ConstraintLayout) rootView, divider, image, linear,
          name);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
