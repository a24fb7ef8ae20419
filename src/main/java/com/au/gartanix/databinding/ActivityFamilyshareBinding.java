/*
 * Gives callers typed, final references to the WebView and the toolbar of one inflated
 * activity_familyshare tree. inflate runs the LayoutInflater and hands the root to bind, which
 * checks the web view id first and then the toolbar id. It builds the instance only when both are
 * found and otherwise throws with the name of the failing id.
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
 * View binding for activity_familyshare: the root ConstraintLayout with 2 views looked up by id.
 */
public final class ActivityFamilyshareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView familyshareWebview;

  @NonNull
  public final Toolbar toolbarFamilyshare;

  /**
   * Private, so every instance comes through bind and holds views already checked to be non-null.
   */
  private ActivityFamilyshareBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView familyshareWebview, @NonNull Toolbar toolbarFamilyshare) {
    this.rootView = rootView;
    this.familyshareWebview = familyshareWebview;
    this.toolbarFamilyshare = toolbarFamilyshare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyshareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes do not become layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_familyshare, parent, false);
    // Attaching manually keeps root as the inflated layout; with attachToRoot true the inflater
    // would return parent, and bind would start from that view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyshareBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.familyshare_webview;
      WebView familyshareWebview = ViewBindings.findChildViewById(rootView, id);
      if (familyshareWebview == null) {
        break missingId;
      }

      // Assigned before the lookup so that, if the search fails, the code after the block reports
      // toolbar_familyshare rather than the earlier id.
      id = R.id.toolbar_familyshare;
      Toolbar toolbarFamilyshare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFamilyshare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException after
      // both lookups have succeeded.
      return new ActivityFamilyshareBinding((ConstraintLayout) rootView, familyshareWebview,
          toolbarFamilyshare);
    }
    // Reached only by a break; getResourceName's package:type/entry form gives a message ending in
    // id/familyshare_webview when the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
