/*
 * Wraps one inflated sign-in layout and holds direct references to its root and six named child
 * views. The inflate overloads build the view tree and hand it to bind, which looks up each
 * required child by id. If any child is absent, bind fails at once with the id's resource name, so
 * callers never get a binding with a null view field. The root view is exposed both through
 * getRoot and as activityMain.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Immutable holder; every field is fixed once in the constructor and no method here changes it
 * afterwards.
 */
public final class ActivitySigninWithhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ToggleButton debugK1orK3ToggleButton;

  @NonNull
  public final Button loginHelpLink;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button signInButtonAuid;

  @NonNull
  public final Button siteLink;

  /**
   * Private, so an instance can only come from bind, which runs only after each child lookup has
   * succeeded.
   */
  private ActivitySigninWithhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ToggleButton debugK1orK3ToggleButton,
      @NonNull Button loginHelpLink, @NonNull ImageView logo, @NonNull ProgressBar progress,
      @NonNull Button signInButtonAuid, @NonNull Button siteLink) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.debugK1orK3ToggleButton = debugK1orK3ToggleButton;
    this.loginHelpLink = loginHelpLink;
    this.logo = logo;
    this.progress = progress;
    this.signInButtonAuid = signInButtonAuid;
    this.siteLink = siteLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninWithhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent is supplied, so the layout's root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninWithhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done by hand below so that bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_signin_withhome, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninWithhomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, skipping the
    // constructor call.
    missingId: {
      // The root itself serves as activityMain, so rootView must be a ConstraintLayout or this
      // cast throws ClassCastException before any child lookup.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.debugK1orK3ToggleButton;
      ToggleButton debugK1orK3ToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (debugK1orK3ToggleButton == null) {
        break missingId;
      }

      id = R.id.login_help_link;
      Button loginHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpLink == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sign_in_button_auid;
      Button signInButtonAuid = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonAuid == null) {
        break missingId;
      }

      id = R.id.site_link;
      Button siteLink = ViewBindings.findChildViewById(rootView, id);
      if (siteLink == null) {
        break missingId;
      }

      return new ActivitySigninWithhomeBinding((ConstraintLayout) rootView, activityMain,
          debugK1orK3ToggleButton, loginHelpLink, logo, progress, signInButtonAuid, siteLink);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null; it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
