/*
 * Gives typed access to the views of the layout_scene_warnig_item layout, which has a
 * ConstraintLayout root. inflate builds the view tree from that layout and hands the root to bind.
 * bind finds aleart_header, alert_icon and alert_title below the root and stores them, or throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class LayoutSceneWarnigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aleartHeader;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  private LayoutSceneWarnigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aleartHeader, @NonNull ImageView alertIcon,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.aleartHeader = aleartHeader;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneWarnigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneWarnigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout params. The view is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scene_warnig_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneWarnigItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups search the root's descendants but never the root itself. If aleart_header and
    // alert_title are both absent, the first break happens at aleart_header, so that ID is
    // reported.
    missingId: {
      id = R.id.aleart_header;
      ConstraintLayout aleartHeader = ViewBindings.findChildViewById(rootView, id);
      if (aleartHeader == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LayoutSceneWarnigItemBinding((ConstraintLayout) rootView, aleartHeader, alertIcon,
          alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
