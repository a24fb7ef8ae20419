/*
 * Binds the views of the layout_timeline_setting_outdoor_camera_item layout to final fields. The
 * ids bottom_border, contents_layout, image and name are the same R.id constants that
 * LayoutTimelineSettingItemBinding looks up; the two classes differ in the layout they inflate and
 * in the fifth view. bind checks five ids in order and throws on the first one missing.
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

public final class LayoutTimelineSettingOutdoorCameraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBorder;

  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * An ImageView found under id next_btn, the one view this class binds that the setting item
   * binding does not.
   */
  @NonNull
  public final ImageView nextBtn;

  /**
   * The constructor is private, so instances exist only after bind has checked every view for
   * null.
   */
  private LayoutTimelineSettingOutdoorCameraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBorder, @NonNull ConstraintLayout contentsLayout,
      @NonNull ImageView image, @NonNull TextView name, @NonNull ImageView nextBtn) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.contentsLayout = contentsLayout;
    this.image = image;
    this.name = name;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineSettingOutdoorCameraItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineSettingOutdoorCameraItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root and not the parent.
    // Attaching is handled separately on the next lines.
    View root = inflater.inflate(R.layout.layout_timeline_setting_outdoor_camera_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineSettingOutdoorCameraItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Example: if image and next_btn are both missing, image is checked earlier, so the exception
    // names image.
    missingId: {
      id = R.id.bottom_border;
      ImageView bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.contents_layout;
      ConstraintLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after every child is found.
      return new LayoutTimelineSettingOutdoorCameraItemBinding((ConstraintLayout) rootView,
          bottomBorder, contentsLayout, image, name, nextBtn);
    }
    // id still holds the value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
