/*
 * Binds the camera-viewer list data row, giving typed access to its thumbnail, title, play and
 * download icons, indicator, border and record-info container. inflate builds the tree under an
 * optional parent and delegates to bind. bind requires all seven children and only then constructs
 * the binding through the private constructor. Every field is final and set once, so a binding
 * stays tied to the view tree it was built from.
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

public final class LayoutCameraViewerListDataItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, already typed as ConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout recordInfoLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  private LayoutCameraViewerListDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ImageView downloadButton, @NonNull ImageView indicator,
      @NonNull ImageView playIcon, @NonNull ConstraintLayout recordInfoLayout,
      @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.border = border;
    this.downloadButton = downloadButton;
    this.indicator = indicator;
    this.playIcon = playIcon;
    this.recordInfoLayout = recordInfoLayout;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewerListDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewerListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the row root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_viewer_list_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewerListDataItemBinding bind(@NonNull View rootView) {
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the identifier that failed, instead of a separate throw per view.
    int id;
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.record_info_layout;
      // The record-info container is searched for like the image views, so a ConstraintLayout
      // descendant with id record_info_layout must exist.
      ConstraintLayout recordInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordInfoLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new LayoutCameraViewerListDataItemBinding((ConstraintLayout) rootView, border,
          downloadButton, indicator, playIcon, recordInfoLayout, thumbnail, title);
    }
    // Example: with border and download_button present but indicator absent, id equals
    // R.id.indicator and the message ends with id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
