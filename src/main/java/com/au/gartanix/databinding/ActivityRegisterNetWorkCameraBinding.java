/*
 * Binds the network-camera registration screen with plain view binding: it finds a FrameLayout
 * container and an included action bar, wraps the action bar in its own binding, and stores both
 * with the root. No data is bound and nothing is tracked after construction. bind throws naming
 * the missing view instead of returning a partial binding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityRegisterNetWorkCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivityRegisterNetWorkCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNetWorkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNetWorkCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the root is attached only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_net_work_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNetWorkCameraBinding bind(@NonNull View rootView) {
    // The id is set before each lookup, so an early exit reports the view that failed.
    int id;
    // Either missing view leaves the block at once; only when both are found does a binding get
    // built.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The action bar is an included layout and gets its own binding from the view that was
      // found.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityRegisterNetWorkCameraBinding((ConstraintLayout) rootView, container,
          binding_toolbar);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
