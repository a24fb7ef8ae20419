/*
 * Binds the camera-viewer list placeholder row, exposing only its border image and title text.
 * inflate creates the tree and calls bind, which needs both children present before the private
 * constructor runs.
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

public final class LayoutCameraViewerListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView title;

  private LayoutCameraViewerListEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewerListEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewerListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is the row root; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_viewer_list_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewerListEmptyItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, border first and then title, so the exception reports the
    // first one missing.
    int id;
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root isn't a ConstraintLayout.
      return new LayoutCameraViewerListEmptyItemBinding((ConstraintLayout) rootView, border, title);
    }
    // getResourceName turns the numeric id into a readable name; for a missing title the message
    // ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
