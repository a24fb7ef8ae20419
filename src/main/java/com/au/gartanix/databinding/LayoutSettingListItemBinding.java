/*
 * Gives typed access to the label and bottom border of one setting list row. inflate creates the
 * layout detached and passes it to bind. bind resolves border, then label, and builds the instance
 * through the private constructor only when both exist. Otherwise it throws an exception naming
 * whichever was missing first.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of one row of the camera setting list dialog: label and bottom border.
 */
public final class LayoutSettingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * border is typed as plain View, so any view class in the layout satisfies the lookup and the
   * border can still be shown, hidden or resized.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView label;

  private LayoutSettingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.border = border;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      // border is looked up before label, so a row missing both reports border.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only once both children are found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new LayoutSettingListItemBinding((ConstraintLayout) rootView, border, label);
    }
    // Runs only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
