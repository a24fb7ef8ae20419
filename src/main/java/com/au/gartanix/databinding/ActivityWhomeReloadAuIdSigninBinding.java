/*
 * Gives typed access to four views of the activity_whome_reload_au_id_signin layout, so screen
 * code reads fields instead of repeating id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves each child under the root and calls the private
 * constructor only when all four are present. The binding holds references only, and the views
 * stay owned by whatever hierarchy contains rootView.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_whome_reload_au_id_signin: the root ConstraintLayout with 4 views
 * looked up by id.
 */
public final class ActivityWhomeReloadAuIdSigninBinding implements ViewBinding {
  /**
   * getRoot hands this out. Attaching it to a window or parent is the caller's job unless inflate
   * was asked to do it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final TextView msg4;

  @NonNull
  public final Button siteLink;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWhomeReloadAuIdSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backBtn, @NonNull TextView msg4, @NonNull Button siteLink,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.msg4 = msg4;
    this.siteLink = siteLink;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhomeReloadAuIdSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root get no parent to turn them into
    // LayoutParams. They take effect only once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhomeReloadAuIdSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_whome_reload_au_id_signin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, after
      // inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhomeReloadAuIdSigninBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    // Each break skips the constructor and falls to the throw with id still holding the failed
    // lookup. For example, if back_btn is found but msg4 is absent, id stays at R.id.msg4 and the
    // message names msg4.
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.msg4;
      TextView msg4 = ViewBindings.findChildViewById(rootView, id);
      if (msg4 == null) {
        break missingId;
      }

      id = R.id.site_link;
      Button siteLink = ViewBindings.findChildViewById(rootView, id);
      if (siteLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A missing child is therefore
      // reported before a root that is not a ConstraintLayout, which fails here with
      // ClassCastException.
      return new ActivityWhomeReloadAuIdSigninBinding((ConstraintLayout) rootView, backBtn, msg4,
          siteLink, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
