/*
 * Holds the views of the view_remocon_category_icon_view_holder layout, whose root is a CardView.
 * inflate builds the layout and passes its root to bind. bind finds the image and the name under
 * the root and also exposes the root itself as registerRemoconItem. A missing child makes bind
 * throw with that child's resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * A view binding class for the {@code view_remocon_category_icon_view_holder.xml} layout.
 */
public final class ViewRemoconCategoryIconViewHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView registerRemoconImage;

  /**
   * This is the root CardView itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final CardView registerRemoconItem;

  @NonNull
  public final TextView registerRemoconName;

  private ViewRemoconCategoryIconViewHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView registerRemoconImage, @NonNull CardView registerRemoconItem,
      @NonNull TextView registerRemoconName) {
    this.rootView = rootView;
    this.registerRemoconImage = registerRemoconImage;
    this.registerRemoconItem = registerRemoconItem;
    this.registerRemoconName = registerRemoconName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoconCategoryIconViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoconCategoryIconViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false, so the returned view is the
    // layout's root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_remocon_category_icon_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoconCategoryIconViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.register_remocon_image;
      ImageView registerRemoconImage = ViewBindings.findChildViewById(rootView, id);
      if (registerRemoconImage == null) {
        break missingId;
      }

      // The root needs no lookup because this field is the root. The cast runs after the image
      // lookup, so a missing image is reported before a root of the wrong type fails with
      // ClassCastException.
      CardView registerRemoconItem = (CardView) rootView;

      // The name is checked last, so it appears in the message only when the image was found.
      id = R.id.register_remocon_name;
      TextView registerRemoconName = ViewBindings.findChildViewById(rootView, id);
      if (registerRemoconName == null) {
        break missingId;
      }

      // The root is cast again here for rootView, giving the same object as registerRemoconItem.
      return new ViewRemoconCategoryIconViewHolderBinding((CardView) rootView, registerRemoconImage,
          registerRemoconItem, registerRemoconName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
