/*
 * Holds only the root of the view_trouble_support_menu_separator layout; no child is looked up, so
 * bind cannot fail on a missing id. Its only failures are a null view, reported as a
 * NullPointerException with message rootView, and a root that is not a ConstraintLayout.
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

public final class ViewTroubleSupportMenuSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewTroubleSupportMenuSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTroubleSupportMenuSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTroubleSupportMenuSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, is returned for bind. Adding it afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trouble_support_menu_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTroubleSupportMenuSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTroubleSupportMenuSeparatorBinding((ConstraintLayout) rootView);
  }
}
