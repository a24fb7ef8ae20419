/*
 * Wraps the root of the view_rounded_image layout and its one required RoundedImageView child,
 * gpsIconPreview, in an immutable holder. Both inflate overloads end in bind, which also serves
 * callers that already have an inflated view. bind either returns a fully populated instance or
 * throws, so a caller holding a binding can use gpsIconPreview without a null check.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewRoundedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView gpsIconPreview;

  private ViewRoundedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView gpsIconPreview) {
    this.rootView = rootView;
    this.gpsIconPreview = gpsIconPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attach is left false
    // so that the call returns the inflated root, which bind needs, and not the parent. Attaching
    // happens below instead, and when attachToParent is true it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundedImageBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a miss can name it in the error.
    int id;
    missingId: {
      id = R.id.gps_icon_preview;
      RoundedImageView gpsIconPreview = ViewBindings.findChildViewById(rootView, id);
      if (gpsIconPreview == null) {
        break missingId;
      }

      return new ViewRoundedImageBinding((ConstraintLayout) rootView, gpsIconPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
