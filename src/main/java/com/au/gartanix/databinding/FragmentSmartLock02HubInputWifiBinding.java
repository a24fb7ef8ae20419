/*
 * Holds typed references to the root ConstraintLayout and twelve views of the
 * fragment_smart_lock_02_hub_input_wifi layout, including an EditText, a CheckBox, a Button and
 * the TextViews around them. The inflate overloads inflate the layout and hand its root to bind,
 * which resolves all twelve ids before calling the private constructor. An instance therefore has
 * every field set, and a missing id ends bind with an exception instead.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02HubInputWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button connectWifiButton;

  @NonNull
  public final TextView describe;

  @NonNull
  public final ImageView indicator;

  /**
   * Only the view is bound; this class reads or stores none of the text entered into it.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final CheckBox passwordHidden;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout ssidInputLayout;

  @NonNull
  public final TextView ssidTitle;

  @NonNull
  public final TextView ssidValue;

  @NonNull
  public final TextView title;

  /**
   * Stores the views in the same order as the fields; instances come only from bind.
   */
  private FragmentSmartLock02HubInputWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull Button connectWifiButton,
      @NonNull TextView describe, @NonNull ImageView indicator, @NonNull EditText inputPassword,
      @NonNull CheckBox passwordHidden, @NonNull TextView passwordTitle,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout ssidInputLayout,
      @NonNull TextView ssidTitle, @NonNull TextView ssidValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.connectWifiButton = connectWifiButton;
    this.describe = describe;
    this.indicator = indicator;
    this.inputPassword = inputPassword;
    this.passwordHidden = passwordHidden;
    this.passwordTitle = passwordTitle;
    this.scrollView = scrollView;
    this.ssidInputLayout = ssidInputLayout;
    this.ssidTitle = ssidTitle;
    this.ssidValue = ssidValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02HubInputWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02HubInputWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching is done by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_hub_input_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02HubInputWifiBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks follow alphabetical id order, button_layout first and title last, so the first
      // missing id in that order is the one reported.
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // This id is already camelCase, so the field name matches it unchanged, unlike the
      // snake_case ids around it; alphabetically it still sorts after button_layout.
      id = R.id.connectWifiButton;
      Button connectWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiButton == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_password;
      // If a view with this id is not an EditText, the assignment throws ClassCastException
      // instead of breaking out.
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_hidden;
      CheckBox passwordHidden = ViewBindings.findChildViewById(rootView, id);
      if (passwordHidden == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssid_input_layout;
      ConstraintLayout ssidInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssidInputLayout == null) {
        break missingId;
      }

      id = R.id.ssid_title;
      TextView ssidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssidTitle == null) {
        break missingId;
      }

      id = R.id.ssid_value;
      TextView ssidValue = ViewBindings.findChildViewById(rootView, id);
      if (ssidValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all
      // twelve lookups have succeeded.
      return new FragmentSmartLock02HubInputWifiBinding((ConstraintLayout) rootView, buttonLayout,
          connectWifiButton, describe, indicator, inputPassword, passwordHidden, passwordTitle,
          scrollView, ssidInputLayout, ssidTitle, ssidValue, title);
    }
    // Reached only by a break; id still holds the failed lookup, so for a missing ssid_value the
    // message names ssid_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
