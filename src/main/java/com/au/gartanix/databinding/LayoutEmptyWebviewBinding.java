/*
 * Holds direct references to the views of R.layout.layout_empty_webview: a ConstraintLayout root
 * and the WebView with id empty_webView. The inflate overloads create the layout and hand its root
 * to bind, which builds the binding or throws if the WebView is absent.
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

public final class LayoutEmptyWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView emptyWebView;

  private LayoutEmptyWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView emptyWebView) {
    this.rootView = rootView;
    this.emptyWebView = emptyWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root afterwards, so bind always gets the
    // layout's own root. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_empty_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the code after the block can name the view that was not
    // found.
    missingId: {
      id = R.id.empty_webView;
      WebView emptyWebView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails the cast with
      // ClassCastException.
      return new LayoutEmptyWebviewBinding((ConstraintLayout) rootView, emptyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
