/*
 * Wraps a layout that has only a ConstraintLayout root with no child views referenced, so bind
 * needs no lookups and only checks the root for null before casting it.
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

public final class LayoutSceneBorderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSceneBorderItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneBorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view by hand, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static LayoutSceneBorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scene_border_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneBorderItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSceneBorderItemBinding((ConstraintLayout) rootView);
  }
}
