/*
 * Binds a layout whose toolbar area is an included layout and whose other required view is a
 * WebView. bind finds the include's root by id and passes it to LayoutActionbarBinding.bind. The
 * toolbar is therefore exposed as a nested binding rather than a plain view. bind then looks up
 * the WebView. Both inflate overloads end in bind, and a missing id aborts with a
 * NullPointerException naming it.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDeviceAttachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final WebView noOperationLayout;

  private FragmentDeviceAttachBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding layoutToolbar, @NonNull WebView noOperationLayout) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.noOperationLayout = noOperationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind expects; attaching,
    // when asked, is done by addView.
    View root = inflater.inflate(R.layout.fragment_device_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAttachBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the WebView lookup, so anything it throws comes before a
      // missing no_operation_layout could be reported.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.no_operation_layout;
      WebView noOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOperationLayout == null) {
        break missingId;
      }

      return new FragmentDeviceAttachBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          noOperationLayout);
    }
    // id is whichever lookup broke out, either layout_toolbar or no_operation_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
