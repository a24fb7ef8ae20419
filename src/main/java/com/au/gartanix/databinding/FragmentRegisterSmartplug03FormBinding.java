/*
 * Holds typed references to the fragment_register_smartplug03_form layout's root ConstraintLayout
 * and thirteen children. These include two EditText inputs, a CheckBox, a next button, a scroll
 * view, a nested ConstraintLayout and seven TextViews. inflate builds the view tree from the
 * layout and passes it to bind. bind, also usable on a tree inflated elsewhere, resolves every ID
 * in a fixed order and throws a NullPointerException naming the first missing one, so a returned
 * object has no null field.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The private constructor makes bind the only way to create an instance, and its fields never
 * change after that.
 */
public final class FragmentRegisterSmartplug03FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameNote;

  @NonNull
  public final TextView deviceNameTitle;

  /**
   * The two EditText fields are typed as EditText, so the layout views under these IDs must be
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText inputDeviceName;

  @NonNull
  public final EditText inputRouterPassword;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox passwordHidden;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final TextView ssidTitle;

  @NonNull
  public final TextView titleRouterPassword;

  /**
   * A nested ConstraintLayout inside the root, bound like any other child from the wifi_setup ID.
   */
  @NonNull
  public final ConstraintLayout wifiSetup;

  @NonNull
  public final TextView wifiTitle;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentRegisterSmartplug03FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull TextView deviceNameNote,
      @NonNull TextView deviceNameTitle, @NonNull EditText inputDeviceName,
      @NonNull EditText inputRouterPassword, @NonNull Button nextButton,
      @NonNull CheckBox passwordHidden, @NonNull ScrollView scrollView, @NonNull TextView ssid,
      @NonNull TextView ssidTitle, @NonNull TextView titleRouterPassword,
      @NonNull ConstraintLayout wifiSetup, @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceNameNote = deviceNameNote;
    this.deviceNameTitle = deviceNameTitle;
    this.inputDeviceName = inputDeviceName;
    this.inputRouterPassword = inputRouterPassword;
    this.nextButton = nextButton;
    this.passwordHidden = passwordHidden;
    this.scrollView = scrollView;
    this.ssid = ssid;
    this.ssidTitle = ssidTitle;
    this.titleRouterPassword = titleRouterPassword;
    this.wifiSetup = wifiSetup;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root element's layout parameters are
   * not resolved against a container.
   */
  @NonNull
  public static FragmentRegisterSmartplug03FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; with true it would
    // return parent, and bind would look for the IDs in the wrong view.
    View root = inflater.inflate(R.layout.fragment_register_smartplug03_form, parent, false);
    // parent must not be null when attachToParent is true, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSmartplug03FormBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in id.
    int id;
    missingId: {
      // The thirteen checks follow this order, so when input_router_password and wifi_title are
      // both missing, input_router_password is the one reported.
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_note;
      TextView deviceNameNote = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameNote == null) {
        break missingId;
      }

      id = R.id.device_name_title;
      TextView deviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTitle == null) {
        break missingId;
      }

      id = R.id.input_device_name;
      EditText inputDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (inputDeviceName == null) {
        break missingId;
      }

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
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.ssid_title;
      TextView ssidTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssidTitle == null) {
        break missingId;
      }

      id = R.id.title_router_password;
      TextView titleRouterPassword = ViewBindings.findChildViewById(rootView, id);
      if (titleRouterPassword == null) {
        break missingId;
      }

      id = R.id.wifi_setup;
      ConstraintLayout wifiSetup = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetup == null) {
        break missingId;
      }

      id = R.id.wifi_title;
      TextView wifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by now; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentRegisterSmartplug03FormBinding((ConstraintLayout) rootView, deviceName,
          deviceNameNote, deviceNameTitle, inputDeviceName, inputRouterPassword, nextButton,
          passwordHidden, scrollView, ssid, ssidTitle, titleRouterPassword, wifiSetup, wifiTitle);
    }
    // id holds the ID of the failed lookup, and getResourceName expands it to a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller gets an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
