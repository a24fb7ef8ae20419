/*
 * Binds the fragment_camera_playback layout: a ConstraintLayout root that holds an included action
 * bar and a ScreenView. bind finds the included layout's root by ID and wraps it in its own
 * LayoutActionbarBinding, then finds the ScreenView. When either ID is absent, it throws an
 * exception naming that ID.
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
import com.tutk.kalaymodule.avmodule.feature.ScreenView;

public final class FragmentCameraPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included toolbar layout, not a View itself.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final ScreenView screenView;

  private FragmentCameraPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding layoutToolbar, @NonNull ScreenView screenView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.screenView = screenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; a parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_playback, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs before screenView is looked up, so it runs even when screenView then
      // turns out to be missing.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.screenView;
      ScreenView screenView = ViewBindings.findChildViewById(rootView, id);
      if (screenView == null) {
        break missingId;
      }

      return new FragmentCameraPlaybackBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          screenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
