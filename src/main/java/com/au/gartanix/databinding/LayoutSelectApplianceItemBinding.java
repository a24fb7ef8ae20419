/*
 * Binds the layout_select_appliance_item layout, whose root view is itself a
 * SelectSceneOperationApplianceItem. inflate builds the layout and passes the root to bind, which
 * stores that one view as both rootView and item.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.au.gartanix.R;

public final class LayoutSelectApplianceItemBinding implements ViewBinding {
  @NonNull
  private final com.au.meldario.presentation.view.SelectSceneOperationApplianceItem rootView;

  @NonNull
  public final com.au.meldario.presentation.view.SelectSceneOperationApplianceItem item;

  private LayoutSelectApplianceItemBinding(
      @NonNull com.au.meldario.presentation.view.SelectSceneOperationApplianceItem rootView,
      @NonNull com.au.meldario.presentation.view.SelectSceneOperationApplianceItem item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public com.au.meldario.presentation.view.SelectSceneOperationApplianceItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectApplianceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectApplianceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached separately, so the returned view is the layout
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_appliance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectApplianceItemBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object. A root of any other class fails this cast with
    // ClassCastException.
    com.au.meldario.presentation.view.SelectSceneOperationApplianceItem item = 
        (com.au.meldario.presentation.view.SelectSceneOperationApplianceItem) rootView;

    return new LayoutSelectApplianceItemBinding((com.au.meldario.presentation.view.SelectSceneOperationApplianceItem) rootView, item);
  }
}
