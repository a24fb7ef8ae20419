/*
 * Holds typed references to the views of the register-wifi layout, whose root is a ScrollView.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each of the
 * fourteen required children by id in a fixed order and, if all are found, passes them to the
 * private constructor. The first lookup that returns null stops the process with a
 * NullPointerException naming that id. The fields are final, so one binding belongs to one
 * inflated tree, and the tree itself is reached through getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentRegisterWifiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView connectImage;

  @NonNull
  public final TextView describeTitle;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final CheckBox passwordHidden;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button registerWifiButton;

  @NonNull
  public final ConstraintLayout ssidInputLayout;

  @NonNull
  public final TextView ssidTitle;

  @NonNull
  public final TextView ssidValue;

  @NonNull
  public final ImageView wifiHelpLinkIndicator;

  @NonNull
  public final TextView wifiHelpLinkLabel;

  @NonNull
  public final ConstraintLayout wifiHelpLinkLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before any field is assigned.
   */
  private FragmentRegisterWifiBinding(@NonNull ScrollView rootView, @NonNull ImageView connectImage,
      @NonNull TextView describeTitle, @NonNull ImageView indicator,
      @NonNull EditText inputPassword, @NonNull CheckBox passwordHidden,
      @NonNull TextView passwordTitle, @NonNull ProgressBar progress,
      @NonNull Button registerWifiButton, @NonNull ConstraintLayout ssidInputLayout,
      @NonNull TextView ssidTitle, @NonNull TextView ssidValue,
      @NonNull ImageView wifiHelpLinkIndicator, @NonNull TextView wifiHelpLinkLabel,
      @NonNull ConstraintLayout wifiHelpLinkLayout) {
    this.rootView = rootView;
    this.connectImage = connectImage;
    this.describeTitle = describeTitle;
    this.indicator = indicator;
    this.inputPassword = inputPassword;
    this.passwordHidden = passwordHidden;
    this.passwordTitle = passwordTitle;
    this.progress = progress;
    this.registerWifiButton = registerWifiButton;
    this.ssidInputLayout = ssidInputLayout;
    this.ssidTitle = ssidTitle;
    this.ssidValue = ssidValue;
    this.wifiHelpLinkIndicator = wifiHelpLinkIndicator;
    this.wifiHelpLinkLabel = wifiHelpLinkLabel;
    this.wifiHelpLinkLayout = wifiHelpLinkLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is the same as the three-argument overload with no parent and no attachment, so
    // the root gets no layout parameters from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root rather than
    // the parent, which is the view bind needs. A parent, when given, still lets the inflater
    // build layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_register_wifi, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must not be
    // null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block the variable
    // holds exactly the id that failed. For example, if connect_image and describe_title resolve
    // but indicator does not, id holds R.id.indicator, the remaining lookups never run, and the
    // message names indicator.
    missingId: {
      id = R.id.connect_image;
      ImageView connectImage = ViewBindings.findChildViewById(rootView, id);
      if (connectImage == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_password;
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

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registerWifiButton;
      Button registerWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (registerWifiButton == null) {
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

      id = R.id.wifi_help_link_indicator;
      ImageView wifiHelpLinkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wifiHelpLinkIndicator == null) {
        break missingId;
      }

      id = R.id.wifi_help_link_label;
      TextView wifiHelpLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (wifiHelpLinkLabel == null) {
        break missingId;
      }

      id = R.id.wifi_help_link_layout;
      ConstraintLayout wifiHelpLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiHelpLinkLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Passing any other view to bind fails
      // here with ClassCastException, after all lookups have succeeded, instead of with the
      // missing-view error.
      return new FragmentRegisterWifiBinding((ScrollView) rootView, connectImage, describeTitle,
          indicator, inputPassword, passwordHidden, passwordTitle, progress, registerWifiButton,
          ssidInputLayout, ssidTitle, ssidValue, wifiHelpLinkIndicator, wifiHelpLinkLabel,
          wifiHelpLinkLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
