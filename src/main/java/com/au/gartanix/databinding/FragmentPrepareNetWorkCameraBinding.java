/*
 * Binds the two views with ids in R.layout.fragment_prepare_net_work_camera: a Button and a
 * WebView under a ConstraintLayout root. inflate inflates the layout, optionally adds it to a
 * parent, then calls bind. bind looks up connectedButton before webView and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentPrepareNetWorkCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button connectedButton;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which ensures both views are non-null.
   */
  private FragmentPrepareNetWorkCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button connectedButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.connectedButton = connectedButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareNetWorkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareNetWorkCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the result is the layout's own root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_prepare_net_work_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareNetWorkCameraBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing breaks out with its id.
    int id;
    // If connectedButton is missing, the break leaves id at R.id.connectedButton, so the message
    // names it even when webView is absent too.
    missingId: {
      id = R.id.connectedButton;
      Button connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new FragmentPrepareNetWorkCameraBinding((ConstraintLayout) rootView, connectedButton,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
