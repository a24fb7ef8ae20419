/*
 * Binds the update-form layout to its password field, next button, hide check box and SSID text.
 * inflate creates the tree and calls bind, which resolves the four children in a fixed order. The
 * binding is built only when all four are present; the first missing one ends the search and is
 * named in a NullPointerException.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Views of the IR02 update form: the connected SSID, the router password field and its hide
 * check box.
 */
public final class FragmentIr02UpdateFormBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null; found by R.id.input_router_password, the first lookup in bind.
   */
  @NonNull
  public final EditText inputRouterPassword;

  @NonNull
  public final Button nextButton;

  /**
   * Non-null CheckBox found by R.id.password_hidden.
   */
  @NonNull
  public final CheckBox passwordHidden;

  /**
   * Non-null TextView found by R.id.ssid, the last lookup.
   */
  @NonNull
  public final TextView ssid;

  /**
   * Private, so only bind can create an instance, and only after all four lookups succeed.
   */
  private FragmentIr02UpdateFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputRouterPassword, @NonNull Button nextButton,
      @NonNull CheckBox passwordHidden, @NonNull TextView ssid) {
    this.rootView = rootView;
    this.inputRouterPassword = inputRouterPassword;
    this.nextButton = nextButton;
    this.passwordHidden = passwordHidden;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02UpdateFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02UpdateFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_update_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02UpdateFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.input_router_password;
      EditText inputRouterPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputRouterPassword == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password_hidden;
      CheckBox passwordHidden = ViewBindings.findChildViewById(rootView, id);
      if (passwordHidden == null) {
        // Example: if both password_hidden and ssid are missing, the search stops here and the
        // message names password_hidden; ssid is never looked up.
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      // All four views are non-null here; the root must be a ConstraintLayout or the cast throws.
      return new FragmentIr02UpdateFormBinding((ConstraintLayout) rootView, inputRouterPassword,
          nextButton, passwordHidden, ssid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
