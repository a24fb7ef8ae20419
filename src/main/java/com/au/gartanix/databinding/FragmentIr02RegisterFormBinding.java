/*
 * Wraps the inflated registration form layout in an object whose fields give typed access to seven
 * of its child views. Either inflate overload inflates the layout and hands the root to bind().
 * bind() looks each view up by id in a fixed order. It then either builds the binding from all of
 * them or throws, naming the first id it could not find. Callers reach the root through getRoot()
 * and the inputs, checkbox, label and buttons through the public fields.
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
 * View binding for fragment_ir02_register_form: the remocon registration form: SSID, password,
 * device name and MAC inputs, QR reader and next buttons. bind() builds one only when every view is
 * found, so no field is null.
 */
public final class FragmentIr02RegisterFormBinding implements ViewBinding {
  /**
   * Root returned by getRoot(); bind() casts the given view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputDeviceName;

  @NonNull
  public final EditText inputMacAddress;

  @NonNull
  public final EditText inputRouterPassword;

  @NonNull
  public final Button nextButton;

  /**
   * The binding only holds this checkbox; nothing here connects it to the password input, so any
   * effect of toggling it lies with the caller.
   */
  @NonNull
  public final CheckBox passwordHidden;

  /**
   * A TextView, not an EditText, unlike the three input fields above it.
   */
  @NonNull
  public final TextView ssid;

  @NonNull
  public final Button startQrRead;

  /**
   * Private, so instances come only from bind(), which has already checked every argument for
   * null.
   */
  private FragmentIr02RegisterFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputDeviceName, @NonNull EditText inputMacAddress,
      @NonNull EditText inputRouterPassword, @NonNull Button nextButton,
      @NonNull CheckBox passwordHidden, @NonNull TextView ssid, @NonNull Button startQrRead) {
    this.rootView = rootView;
    this.inputDeviceName = inputDeviceName;
    this.inputMacAddress = inputMacAddress;
    this.inputRouterPassword = inputRouterPassword;
    this.nextButton = nextButton;
    this.passwordHidden = passwordHidden;
    this.ssid = ssid;
    this.startQrRead = startQrRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIr02RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIr02RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ir02_register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIr02RegisterFormBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the id whose lookup
    // failed.
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      // Lookups run in the same order as the fields. If both input_device_name and next_button are
      // missing, the message names input_device_name, because it is checked first and the break
      // happens there.
      id = R.id.input_device_name;
      EditText inputDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (inputDeviceName == null) {
        break missingId;
      }

      id = R.id.input_mac_address;
      EditText inputMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputMacAddress == null) {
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

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.start_qr_read;
      Button startQrRead = ViewBindings.findChildViewById(rootView, id);
      if (startQrRead == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentIr02RegisterFormBinding((ConstraintLayout) rootView, inputDeviceName,
          inputMacAddress, inputRouterPassword, nextButton, passwordHidden, ssid, startQrRead);
    }
    // getResourceName turns the int id into its full package:type/entry name, such as one ending
    // in id/ssid, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never receive a partly bound object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
