/*
 * Binds one layout's button, progress bar and web view. It inflates the layout resource, finds
 * each view by id below the root and keeps them in final fields next to that root. Callers reach
 * the object through either inflate overload, which both end in bind, or call bind directly on a
 * view tree they inflated themselves. bind either returns a binding with every view present or
 * throws, so no public field of an existing instance is null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentDescribeRegisterNetWorkCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectedButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  private FragmentDescribeRegisterNetWorkCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectedButton, @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.connectedButton = connectedButton;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescribeRegisterNetWorkCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDescribeRegisterNetWorkCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns this layout's own root,
    // which bind needs; the parent only supplies layout params. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_describe_register_net_work_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescribeRegisterNetWorkCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      id = R.id.connectedButton;
      Button connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast still throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new FragmentDescribeRegisterNetWorkCameraBinding((ConstraintLayout) rootView,
          connectedButton, progress, webView);
    }
    // Reached only through a break. For example, if progress is absent, id still holds the
    // progress id and the message ends in <package>:id/progress; webView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
