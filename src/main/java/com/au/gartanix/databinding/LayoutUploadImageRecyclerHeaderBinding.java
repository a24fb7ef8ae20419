/*
 * Binds the two text views of the layout_upload_image_recycler_header layout to final fields,
 * through inflate or through bind on an existing root. bind checks description and then
 * header_title, and throws naming whichever is missing first.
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

public final class LayoutUploadImageRecyclerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headerTitle;

  /**
   * The constructor is private, so bind is the only caller, and both text views have been
   * null-checked before it runs.
   */
  private LayoutUploadImageRecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.description = description;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadImageRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadImageRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot is false so that the layout root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.layout_upload_image_recycler_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadImageRecyclerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Example: if both ids are absent, description is checked first and is the one the exception
    // names.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new LayoutUploadImageRecyclerHeaderBinding((ConstraintLayout) rootView, description,
          headerTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
