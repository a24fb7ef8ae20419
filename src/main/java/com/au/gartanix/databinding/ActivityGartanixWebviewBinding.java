/*
 * Wraps the activity_gartanix_webview layout so callers reach its toolbar and web view through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which casts the
 * root, finds each required child by id and fails on the first one that is absent. The toolbar
 * child is passed to LayoutActionbarBinding.bind, so its own fields are resolved during this bind
 * as well.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Holds direct references to the views of activity_gartanix_webview. Every field is non-null once
 * bind returns, and mainContent is the same object as the root.
 */
public final class ActivityGartanixWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final WebView webview;

  private ActivityGartanixWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContent, @NonNull LayoutActionbarBinding toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGartanixWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGartanixWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by the addView below, so
    // the parent only supplies layout parameters; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_gartanix_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGartanixWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it naming the view that was not
    // found.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityGartanixWebviewBinding((LinearLayout) rootView, mainContent, binding_toolbar,
          webview);
    }
    // Reached only through a break; for example, if the toolbar is found but the webview is not,
    // id still equals R.id.webview and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
