/*
 * Wraps the view tree inflated from fragment_camera_live_view_help and gives typed access to its
 * two ImageViews, its Button and its ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass the resulting root to bind. bind looks up each required child by ID and builds
 * the binding only when all of them are present; otherwise it throws an exception naming the first
 * missing ID. Callers that already hold an inflated view can call bind directly.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentCameraLiveViewHelpBinding implements ViewBinding {
  /**
   * Holds the same root that was passed to bind; getRoot returns it unchanged on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final Button troubleShootBtn;

  private FragmentCameraLiveViewHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView helpImage, @NonNull Button troubleShootBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.helpImage = helpImage;
    this.troubleShootBtn = troubleShootBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraLiveViewHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the inflated root, so the
    // caller must attach it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraLiveViewHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A parent, when one is given, still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_live_view_help, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks close_btn, help_image and trouble_shoot_btn in that order and throws for the first
   * absent one, e.g. "Missing required view with ID: com.au.gartanix:id/help_image". The root is
   * cast only after all three are found.
   */
  @NonNull
  public static FragmentCameraLiveViewHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.help_image;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.trouble_shoot_btn;
      Button troubleShootBtn = ViewBindings.findChildViewById(rootView, id);
      if (troubleShootBtn == null) {
        break missingId;
      }

      return new FragmentCameraLiveViewHelpBinding((ConstraintLayout) rootView, closeBtn,
          helpImage, troubleShootBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
