/*
 * Wraps the root ConstraintLayout of the layout_scene_margin_item layout and holds no child view
 * references. inflate builds that layout and passes its root to bind, which only null-checks and
 * casts it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class LayoutSceneMarginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSceneMarginItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneMarginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneMarginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned view is the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_scene_margin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneMarginItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view. A root of another
    // type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSceneMarginItemBinding((ConstraintLayout) rootView);
  }
}
