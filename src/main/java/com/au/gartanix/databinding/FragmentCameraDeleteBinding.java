/*
 * Binds the fragment_camera_delete layout, which holds a progress bar, a start-delete button and a
 * WebView, to typed non-null fields. inflate creates the tree and hands it to bind. bind checks
 * the three ids in order and throws with the name of the first one it cannot find.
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

public final class FragmentCameraDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button startDeleteBtn;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, after all three lookups returned non-null.
   */
  private FragmentCameraDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull Button startDeleteBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.startDeleteBtn = startDeleteBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; attaching happens through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentCameraDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Order decides the message. With progress present and both start_delete_btn and webView
      // missing, the exception names start_delete_btn.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_delete_btn;
      Button startDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (startDeleteBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root, so binding a view that is not a ConstraintLayout fails here with
      // ClassCastException even when all three children exist.
      return new FragmentCameraDeleteBinding((ConstraintLayout) rootView, progress, startDeleteBtn,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
