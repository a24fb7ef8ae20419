/*
 * Binds a smart-lock selection row: a border image, a content container, a name label, a
 * FrameLayout for register state, and three action views for register, unregister and unavailable.
 * inflate builds the row and passes it to bind. bind resolves all seven children in declaration
 * order and throws naming the first one that is absent. The binding only exposes the views; it
 * does not decide which action is shown.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutGpsTrackerSelectSmartLock02ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView name;

  /**
   * registerAction and unregisterAction are ImageViews, while unavailableAction is a TextView, so
   * callers must use the matching widget API for each.
   */
  @NonNull
  public final ImageView registerAction;

  @NonNull
  public final FrameLayout registerStateLayout;

  @NonNull
  public final TextView unavailableAction;

  @NonNull
  public final ImageView unregisterAction;

  private LayoutGpsTrackerSelectSmartLock02ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ConstraintLayout content, @NonNull TextView name,
      @NonNull ImageView registerAction, @NonNull FrameLayout registerStateLayout,
      @NonNull TextView unavailableAction, @NonNull ImageView unregisterAction) {
    this.rootView = rootView;
    this.border = border;
    this.content = content;
    this.name = name;
    this.registerAction = registerAction;
    this.registerStateLayout = registerStateLayout;
    this.unavailableAction = unavailableAction;
    this.unregisterAction = unregisterAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsTrackerSelectSmartLock02ItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGpsTrackerSelectSmartLock02ItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. When attachToParent is true, the root is
    // added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_gps_tracker_select_smart_lock_02_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGpsTrackerSelectSmartLock02ItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then checks the lookup, so a break leaves id at the failed step. For
    // example, a row lacking only unavailable_action reports unavailable_action after the first
    // five lookups succeed.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.register_action;
      ImageView registerAction = ViewBindings.findChildViewById(rootView, id);
      if (registerAction == null) {
        break missingId;
      }

      id = R.id.register_state_layout;
      FrameLayout registerStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerStateLayout == null) {
        break missingId;
      }

      id = R.id.unavailable_action;
      TextView unavailableAction = ViewBindings.findChildViewById(rootView, id);
      if (unavailableAction == null) {
        break missingId;
      }

      id = R.id.unregister_action;
      ImageView unregisterAction = ViewBindings.findChildViewById(rootView, id);
      if (unregisterAction == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new LayoutGpsTrackerSelectSmartLock02ItemBinding((ConstraintLayout) rootView, border,
          content, name, registerAction, registerStateLayout, unavailableAction, unregisterAction);
    }
    // The message carries the resource name of the first missing view, so a layout edit that
    // renames or removes one of these IDs shows up here when bind runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
