/*
 * Binds the sorry layout: it inflates the layout and resolves three required children, the message
 * text, the toolbar and an underline image. The root is kept as a ConstraintLayout. A missing
 * child makes bind throw with the resource name of the first id that was not found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Fields are final and set only by the private constructor, which bind calls after all lookups
 * succeed.
 */
public final class ActivitySorryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maintenanceMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView underline;

  private ActivitySorryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maintenanceMessage, @NonNull Toolbar toolbar, @NonNull ImageView underline) {
    this.rootView = rootView;
    this.maintenanceMessage = maintenanceMessage;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySorryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySorryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches manually; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sorry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySorryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in declaration order, and the first null one ends the block, so only that view
    // is reported even if others are missing too.
    missingId: {
      id = R.id.maintenance_message;
      TextView maintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root is cast unchecked, so it must be a ConstraintLayout.
      return new ActivitySorryBinding((ConstraintLayout) rootView, maintenanceMessage, toolbar,
          underline);
    }
    // id still holds the id whose lookup failed, since the block was left by a break right after
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
