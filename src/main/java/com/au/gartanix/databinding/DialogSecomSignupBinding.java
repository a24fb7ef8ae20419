/*
 * Gives typed access to a sign-up prompt dialog layout. Its RelativeLayout root holds a close
 * image button, a title, two link text views and a LinearLayout link container. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind looks up the five children in order and returns a binding only when all are present;
 * otherwise it throws with the first missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * SECOM 登録誘導ダイアログ
 */
public final class DialogSecomSignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView linkTo;

  @NonNull
  public final LinearLayout linkToSignup;

  @NonNull
  public final TextView signupLink;

  @NonNull
  public final TextView title;

  /**
   * The private constructor keeps bind as the only entry point, so each public field is non-null
   * once set.
   */
  private DialogSecomSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView linkTo, @NonNull LinearLayout linkToSignup,
      @NonNull TextView signupLink, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.linkTo = linkTo;
    this.linkToSignup = linkToSignup;
    this.signupLink = signupLink;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecomSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecomSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the RelativeLayout root that bind
    // casts, even when a parent supplies layout params.
    View root = inflater.inflate(R.layout.dialog_secom_signup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecomSignupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the exception code after this block, leaving id set to the lookup that
    // just failed.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.link_to;
      TextView linkTo = ViewBindings.findChildViewById(rootView, id);
      if (linkTo == null) {
        break missingId;
      }

      // link_to_signup is checked third. For example, if it and title are both missing,
      // link_to_signup is the name in the message.
      id = R.id.link_to_signup;
      LinearLayout linkToSignup = ViewBindings.findChildViewById(rootView, id);
      if (linkToSignup == null) {
        break missingId;
      }

      id = R.id.signup_link;
      TextView signupLink = ViewBindings.findChildViewById(rootView, id);
      if (signupLink == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root must be a RelativeLayout for this
      // cast to pass.
      return new DialogSecomSignupBinding((RelativeLayout) rootView, closeBtn, linkTo, linkToSignup,
          signupLink, title);
    }
    // Converts the failed numeric ID into its resource name so the NullPointerException states
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
