/*
 * Binds a screen of ten views with plain view binding: a back button, a code text, a header image,
 * four message texts, two site-link texts and a platform Toolbar. inflate builds the layout, bind
 * finds each view by id in a fixed order, and the constructor stores them as final fields on a
 * ConstraintLayout root. Unlike the other screens' bindings, the toolbar here is a plain Toolbar
 * widget, not an included layout with its own binding. Any missing view makes bind throw with that
 * view's resource name.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class ActivityReloadAuIdSignidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView headerBar;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final TextView msg21;

  @NonNull
  public final TextView msg3;

  @NonNull
  public final TextView siteLink1;

  @NonNull
  public final TextView siteLink2;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReloadAuIdSignidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull TextView code, @NonNull ImageView headerBar,
      @NonNull TextView msg1, @NonNull TextView msg2, @NonNull TextView msg21,
      @NonNull TextView msg3, @NonNull TextView siteLink1, @NonNull TextView siteLink2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.code = code;
    this.headerBar = headerBar;
    this.msg1 = msg1;
    this.msg2 = msg2;
    this.msg21 = msg21;
    this.msg3 = msg3;
    this.siteLink1 = siteLink1;
    this.siteLink2 = siteLink2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReloadAuIdSignidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReloadAuIdSignidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent's layout params apply, and it is added
    // to the parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reload_au_id_signid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReloadAuIdSignidBinding bind(@NonNull View rootView) {
    // The id is set before each of the ten lookups, so the failure path always names the view that
    // was just looked for.
    int id;
    // The first absent view ends the block, and later views are never looked up; for example, if
    // msg2 were missing, msg2_1 through toolbar would be skipped and msg2 would be reported.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ImageView headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      // The resource id msg2_1 maps to the field msg21.
      id = R.id.msg2_1;
      TextView msg21 = ViewBindings.findChildViewById(rootView, id);
      if (msg21 == null) {
        break missingId;
      }

      id = R.id.msg3;
      TextView msg3 = ViewBindings.findChildViewById(rootView, id);
      if (msg3 == null) {
        break missingId;
      }

      id = R.id.site_link1;
      TextView siteLink1 = ViewBindings.findChildViewById(rootView, id);
      if (siteLink1 == null) {
        break missingId;
      }

      id = R.id.site_link2;
      TextView siteLink2 = ViewBindings.findChildViewById(rootView, id);
      if (siteLink2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a Toolbar directly; no nested binding is created for it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All ten views were found; the cast requires the root to be a ConstraintLayout.
      return new ActivityReloadAuIdSignidBinding((ConstraintLayout) rootView, backBtn, code,
          headerBar, msg1, msg2, msg21, msg3, siteLink1, siteLink2, toolbar);
    }
    // Reached only through a break; the message gives the resource name of the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
