/*
 * Resolves four buttons and an included toolbar from one layout into final fields. bind searches
 * the tree in the order of its lookups. For the toolbar, it wraps the found view in a
 * LayoutActionbarBinding, so callers reach the toolbar through layoutToolbar. Any miss breaks out
 * to a NullPointerException naming the id; otherwise the private constructor stores all five
 * references with the root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the gateway selection screen: one button per gateway type and the included toolbar.
 */
public final class FragmentRegisterSelectGwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bl1000hwBtn;

  @NonNull
  public final Button ctchgwBtn;

  @NonNull
  public final Button hgwBtn;

  /**
   * Unlike the buttons, this field is a nested binding built from the found toolbar view, not a
   * plain view.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final Button wirelessAdapter;

  private FragmentRegisterSelectGwBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bl1000hwBtn, @NonNull Button ctchgwBtn, @NonNull Button hgwBtn,
      @NonNull LayoutActionbarBinding layoutToolbar, @NonNull Button wirelessAdapter) {
    this.rootView = rootView;
    this.bl1000hwBtn = bl1000hwBtn;
    this.ctchgwBtn = ctchgwBtn;
    this.hgwBtn = hgwBtn;
    this.layoutToolbar = layoutToolbar;
    this.wirelessAdapter = wirelessAdapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSelectGwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSelectGwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_select_gw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSelectGwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bl1000hw_btn;
      Button bl1000hwBtn = ViewBindings.findChildViewById(rootView, id);
      if (bl1000hwBtn == null) {
        break missingId;
      }

      id = R.id.ctchgw_btn;
      Button ctchgwBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctchgwBtn == null) {
        break missingId;
      }

      id = R.id.hgw_btn;
      Button hgwBtn = ViewBindings.findChildViewById(rootView, id);
      if (hgwBtn == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View and checked for null before the nested bind
      // receives it.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // This runs before wireless_adapter is searched. The nested bind therefore happens even when
      // that last lookup fails and the whole call throws.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.wireless_adapter;
      Button wirelessAdapter = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAdapter == null) {
        break missingId;
      }

      // The argument order must match the private constructor. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegisterSelectGwBinding((ConstraintLayout) rootView, bl1000hwBtn,
          ctchgwBtn, hgwBtn, binding_layoutToolbar, wirelessAdapter);
    }
    // id still holds the first lookup that failed; for example it is R.id.hgw_btn when only that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
