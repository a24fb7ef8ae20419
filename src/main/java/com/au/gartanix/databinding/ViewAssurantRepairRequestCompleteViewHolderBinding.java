/*
 * Wraps a layout that exposes no child views, only its constraint-layout root; bind does nothing
 * beyond checking and casting the root.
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

public final class ViewAssurantRepairRequestCompleteViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewAssurantRepairRequestCompleteViewHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssurantRepairRequestCompleteViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssurantRepairRequestCompleteViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.view_assurant_repair_request_complete_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssurantRepairRequestCompleteViewHolderBinding bind(@NonNull View rootView) {
    // With no child views to look up, this check is the only guard against a null root, and it
    // names the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ViewAssurantRepairRequestCompleteViewHolderBinding((ConstraintLayout) rootView);
  }
}
