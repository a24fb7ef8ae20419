/*
 * Binds the fragment_camera_qr_code_read layout and exposes its Button and WebView under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, adds the root to the
 * given parent if asked, and passes it to bind. bind checks read_qr_button and then webView, and
 * throws an exception naming the first absent ID.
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

public final class FragmentCameraQrCodeReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button readQrButton;

  @NonNull
  public final WebView webView;

  private FragmentCameraQrCodeReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button readQrButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.readQrButton = readQrButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraQrCodeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraQrCodeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind; the parent, when given, only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_qr_code_read, parent, false);
    // parent must be non-null here, because addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraQrCodeReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.read_qr_button;
      Button readQrButton = ViewBindings.findChildViewById(rootView, id);
      if (readQrButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException only when both children exist.
      return new FragmentCameraQrCodeReadBinding((ConstraintLayout) rootView, readQrButton,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
