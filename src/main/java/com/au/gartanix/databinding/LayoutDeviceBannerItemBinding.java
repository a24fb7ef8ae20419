/*
 * Wraps a layout whose single required child is a WebView. inflate builds the tree and passes it
 * to bind. bind finds the WebView by id and keeps it with the root, or throws a
 * NullPointerException naming the id it could not find.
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

/**
 * Views of the banner row of the device list; the banner is a web page.
 */
public final class LayoutDeviceBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is public and final, so callers reach the same WebView instance for as long as they
   * hold this binding.
   */
  @NonNull
  public final WebView webView;

  private LayoutDeviceBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_banner_item, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so if the WebView is absent, the exception is thrown after
      // the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // A view under this id that is not a WebView fails the assignment with ClassCastException
      // rather than returning null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new LayoutDeviceBannerItemBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
