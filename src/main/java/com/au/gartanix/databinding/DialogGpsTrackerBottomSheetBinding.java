/*
 * Binds the dialog_gps_tracker_bottom_sheet layout. It exposes three ConstraintLayout children for
 * cancel, route-from and street view, three ImageViews, and the ConstraintLayout root. Both
 * inflate overloads build the tree and delegate to bind, which resolves six IDs in alphabetical
 * order and stops at the first one it cannot find. The resulting object keeps direct references,
 * so later access needs no further lookups.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class DialogGpsTrackerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as ConstraintLayout, so the view with this ID must be a ConstraintLayout
   * or a subclass. Any other type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout cancelItem;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout routeFromItem;

  @NonNull
  public final ConstraintLayout streetViewItem;

  private DialogGpsTrackerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancelItem, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout routeFromItem, @NonNull ConstraintLayout streetViewItem) {
    this.rootView = rootView;
    this.cancelItem = cancelItem;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.routeFromItem = routeFromItem;
    this.streetViewItem = streetViewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterward, so bind always receives this layout's
    // own root rather than the container.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. A layout missing both imageView8 and street_view_item reports
    // only imageView8, because the block is left at the first null.
    missingId: {
      id = R.id.cancel_item;
      ConstraintLayout cancelItem = ViewBindings.findChildViewById(rootView, id);
      if (cancelItem == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.route_from_item;
      ConstraintLayout routeFromItem = ViewBindings.findChildViewById(rootView, id);
      if (routeFromItem == null) {
        break missingId;
      }

      id = R.id.street_view_item;
      ConstraintLayout streetViewItem = ViewBindings.findChildViewById(rootView, id);
      if (streetViewItem == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded, so only the root cast can still fail.
      return new DialogGpsTrackerBottomSheetBinding((ConstraintLayout) rootView, cancelItem,
          imageView7, imageView8, imageView9, routeFromItem, streetViewItem);
    }
    // For example, a layout without route_from_item produces a message ending in
    // "com.au.gartanix:id/route_from_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
