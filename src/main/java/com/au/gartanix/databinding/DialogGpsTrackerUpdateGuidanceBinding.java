/*
 * Binds the update guidance dialog layout, exposing a button, a second content text and an image
 * as typed fields. Both inflate overloads hand the inflated root to bind. bind requires each of
 * the three views and throws, naming the first one it cannot find. Once built, the binding holds
 * only final references to those views and the root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_gps_tracker_update_guidance: the root ConstraintLayout with 3 views
 * looked up by id.
 */
public final class DialogGpsTrackerUpdateGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView contentSecond;

  @NonNull
  public final ImageView image;

  /**
   * Reachable only from bind, so each argument has already been checked for null.
   */
  private DialogGpsTrackerUpdateGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView contentSecond, @NonNull ImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.contentSecond = contentSecond;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind was given.
    return rootView;
  }

  @NonNull
  public static DialogGpsTrackerUpdateGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsTrackerUpdateGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_gps_tracker_update_guidance, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsTrackerUpdateGuidanceBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_second;
      TextView contentSecond = ViewBindings.findChildViewById(rootView, id);
      if (contentSecond == null) {
        break missingId;
      }

      // If button and content_second resolve but image does not, the block breaks with id equal to
      // R.id.image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound view is not a ConstraintLayout.
      return new DialogGpsTrackerUpdateGuidanceBinding((ConstraintLayout) rootView, button,
          contentSecond, image);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
