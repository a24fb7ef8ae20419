/*
 * Holds the image view and progress bar of one layout, both found by id below its ConstraintLayout
 * root. Both inflate overloads funnel into bind. bind checks preview, then progress, and throws
 * naming the first one absent, so an instance always carries both views.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDetailUploadImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ProgressBar progress;

  private FragmentDetailUploadImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView preview, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.preview = preview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailUploadImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailUploadImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, which
    // bind needs; attaching, if requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_detail_upload_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailUploadImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new FragmentDetailUploadImagePreviewBinding((ConstraintLayout) rootView, preview,
          progress);
    }
    // If preview is missing, progress is never looked up and the message names the preview id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
