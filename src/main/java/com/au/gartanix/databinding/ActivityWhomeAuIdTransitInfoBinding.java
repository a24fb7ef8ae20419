/*
 * Maps the activity_whome_au_id_transit_info layout to four Button fields under a ConstraintLayout
 * root. bind fetches back_btn, site_link, transit_btn and wowid_login in turn and halts at the
 * first one that is absent. Only a complete set reaches the private constructor. inflate creates
 * the views from the layout and then delegates to bind.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_whome_au_id_transit_info: the root ConstraintLayout with 4 views looked
 * up by id.
 */
public final class ActivityWhomeAuIdTransitInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button siteLink;

  @NonNull
  public final Button transitBtn;

  @NonNull
  public final Button wowidLogin;

  /**
   * Every field here is a Button, so only argument order ties each view to the right field; bind
   * passes them in lookup order.
   */
  private ActivityWhomeAuIdTransitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull Button siteLink, @NonNull Button transitBtn,
      @NonNull Button wowidLogin) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.siteLink = siteLink;
    this.transitBtn = transitBtn;
    this.wowidLogin = wowidLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhomeAuIdTransitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding over the new root, not over parent, whichever way attachToParent is set.
   */
  @NonNull
  public static ActivityWhomeAuIdTransitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_whome_au_id_transit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhomeAuIdTransitInfoBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.site_link;
      Button siteLink = ViewBindings.findChildViewById(rootView, id);
      if (siteLink == null) {
        break missingId;
      }

      id = R.id.transit_btn;
      Button transitBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitBtn == null) {
        break missingId;
      }

      id = R.id.wowid_login;
      Button wowidLogin = ViewBindings.findChildViewById(rootView, id);
      if (wowidLogin == null) {
        break missingId;
      }

      // The four found buttons plus the root, cast to ConstraintLayout; a different root type
      // throws ClassCastException here.
      return new ActivityWhomeAuIdTransitInfoBinding((ConstraintLayout) rootView, backBtn, siteLink,
          transitBtn, wowidLogin);
    }
    // Reached only by a break; if back_btn and site_link exist but transit_btn does not,
    // wowid_login is never searched and transit_btn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix to the resource name, giving text such as Missing
    // required view with ID: followed by the package:id/transit_btn name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
