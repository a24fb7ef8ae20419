/*
 * Binds the views of the layout_timeline_setting_item layout to final fields. Callers either
 * inflate the layout, optionally adding it to a parent, or call bind on a root they already have.
 * bind finds five child ids in order and throws naming the first one absent, so a returned binding
 * has no null views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutTimelineSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBorder;

  @NonNull
  public final ConstraintLayout contentsLayout;

  /**
   * Declared as CheckBox, so the element with id filter_switch must be a CheckBox or a subclass of
   * it, or bind throws ClassCastException at this lookup.
   */
  @NonNull
  public final CheckBox filterSwitch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * The constructor is private, so only bind creates instances, after every view has passed its
   * null check.
   */
  private LayoutTimelineSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBorder, @NonNull ConstraintLayout contentsLayout,
      @NonNull CheckBox filterSwitch, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.contentsLayout = contentsLayout;
    this.filterSwitch = filterSwitch;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToRoot is false so that the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_timeline_setting_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Example: with contents_layout missing, only the bottom_border lookup runs before it, and the
    // exception names contents_layout.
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

      id = R.id.filter_switch;
      CheckBox filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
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

      // The root cast runs last, after all five lookups have succeeded.
      return new LayoutTimelineSettingItemBinding((ConstraintLayout) rootView, bottomBorder,
          contentsLayout, filterSwitch, image, name);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
