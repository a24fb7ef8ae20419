/*
 * Collects the Toolbar and WebView of the activity_trouble_support_promotion layout into final
 * fields beside the ConstraintLayout root. A caller gets an instance through inflate, which
 * inflates the layout and forwards the root, or through bind on an existing root. bind checks the
 * toolbar first and then the WebView. It throws a NullPointerException naming whichever id it
 * could not find.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_trouble_support_promotion: the root ConstraintLayout with 2 views
 * looked up by id.
 */
public final class ActivityTroubleSupportPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the WebView from the layout itself; the binding does no setup on it.
   */
  @NonNull
  public final WebView troubleSupportPromotionWebview;

  private ActivityTroubleSupportPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull WebView troubleSupportPromotionWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.troubleSupportPromotionWebview = troubleSupportPromotionWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleSupportPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleSupportPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_trouble_support_promotion, parent, false);
    // When true, addView attaches the root with the LayoutParams the inflater built from parent,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleSupportPromotionBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trouble_support_promotion_webview;
      WebView troubleSupportPromotionWebview = ViewBindings.findChildViewById(rootView, id);
      if (troubleSupportPromotionWebview == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires rootView to be a ConstraintLayout, otherwise a
      // ClassCastException escapes here.
      return new ActivityTroubleSupportPromotionBinding((ConstraintLayout) rootView, toolbar,
          troubleSupportPromotionWebview);
    }
    // A break leaves id set to the last id tried, for example trouble_support_promotion_webview
    // when only the toolbar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
