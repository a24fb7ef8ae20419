/*
 * Binds the toggle button and sign-in button of the activity_signin_jhome layout to typed fields
 * under a ConstraintLayout root. inflate inflates the layout detached, optionally adds it to a
 * parent, and then relies on bind. bind resolves both ids in order and builds the instance through
 * the private constructor. Callers that already hold a view from that layout can call bind alone.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for activity_signin_jhome: the root ConstraintLayout with 2 views looked up by id.
 */
public final class ActivitySigninJhomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton debugK1orK3ToggleButton;

  @NonNull
  public final Button signInButtonIotid;

  /**
   * Private so that every instance comes from bind, after both lookups have returned non-null
   * views.
   */
  private ActivitySigninJhomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton debugK1orK3ToggleButton, @NonNull Button signInButtonIotid) {
    this.rootView = rootView;
    this.debugK1orK3ToggleButton = debugK1orK3ToggleButton;
    this.signInButtonIotid = signInButtonIotid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninJhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves placing getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninJhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.activity_signin_jhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninJhomeBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.debugK1orK3ToggleButton;
      ToggleButton debugK1orK3ToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (debugK1orK3ToggleButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button_iotid;
      Button signInButtonIotid = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonIotid == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's ConstraintLayout root; any other view type
      // throws ClassCastException here, after both lookups have succeeded.
      return new ActivitySigninJhomeBinding((ConstraintLayout) rootView, debugK1orK3ToggleButton,
          signInButtonIotid);
    }
    // Only runs after a break; id is the one whose lookup came back null, for example
    // sign_in_button_iotid when the toggle was found but that button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
