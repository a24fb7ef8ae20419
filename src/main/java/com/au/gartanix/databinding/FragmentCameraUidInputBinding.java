/*
 * Holds typed references to the ten views of the fragment_camera_uid_input layout, whose root is a
 * ScrollView: one EditText, three Buttons, an ImageView, three TextViews and two layout
 * containers. Both inflate overloads create the view tree and pass it to bind, which can also be
 * called directly on a tree inflated elsewhere. bind finds each view by id under the root and
 * passes the views to the private constructor. If any view is missing, bind throws a
 * NullPointerException naming that id, so a binding that bind returns has every field set.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Final with a private constructor, so instances come only from inflate or bind, and both assign
 * every field.
 */
public final class FragmentCameraUidInputBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ImageView connectImage;

  @NonNull
  public final TextView connectImageDescribeTitle;

  @NonNull
  public final TextView describeTitle;

  /**
   * Field names are the ids in camelCase, so input_uid_editText becomes inputUidEditText.
   */
  @NonNull
  public final EditText inputUidEditText;

  @NonNull
  public final Button qrcodeScanButton;

  @NonNull
  public final LinearLayout uidInputLayout;

  @NonNull
  public final TextView uidTitle;

  @NonNull
  public final Button wifiButton;

  @NonNull
  public final Button wiredButton;

  private FragmentCameraUidInputBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull ImageView connectImage,
      @NonNull TextView connectImageDescribeTitle, @NonNull TextView describeTitle,
      @NonNull EditText inputUidEditText, @NonNull Button qrcodeScanButton,
      @NonNull LinearLayout uidInputLayout, @NonNull TextView uidTitle, @NonNull Button wifiButton,
      @NonNull Button wiredButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.connectImage = connectImage;
    this.connectImageDescribeTitle = connectImageDescribeTitle;
    this.describeTitle = describeTitle;
    this.inputUidEditText = inputUidEditText;
    this.qrcodeScanButton = qrcodeScanButton;
    this.uidInputLayout = uidInputLayout;
    this.uidTitle = uidTitle;
    this.wifiButton = wifiButton;
    this.wiredButton = wiredButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraUidInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any container, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraUidInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than
    // parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_camera_uid_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraUidInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_layout;
      // Lookups run in field order, so when several views are missing only the first is reported,
      // for example button_layout ahead of wifi_button.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.connect_image;
      ImageView connectImage = ViewBindings.findChildViewById(rootView, id);
      if (connectImage == null) {
        break missingId;
      }

      id = R.id.connect_image_describe_title;
      TextView connectImageDescribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectImageDescribeTitle == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.input_uid_editText;
      EditText inputUidEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputUidEditText == null) {
        break missingId;
      }

      id = R.id.qrcode_scan_button;
      Button qrcodeScanButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeScanButton == null) {
        break missingId;
      }

      id = R.id.uid_input_layout;
      LinearLayout uidInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (uidInputLayout == null) {
        break missingId;
      }

      id = R.id.uid_title;
      TextView uidTitle = ViewBindings.findChildViewById(rootView, id);
      if (uidTitle == null) {
        break missingId;
      }

      id = R.id.wifi_button;
      Button wifiButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiButton == null) {
        break missingId;
      }

      id = R.id.wired_button;
      Button wiredButton = ViewBindings.findChildViewById(rootView, id);
      if (wiredButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here even if all ten ids were found.
      return new FragmentCameraUidInputBinding((ScrollView) rootView, buttonLayout, connectImage,
          connectImageDescribeTitle, describeTitle, inputUidEditText, qrcodeScanButton,
          uidInputLayout, uidTitle, wifiButton, wiredButton);
    }
    // Reached only by break, with id still holding the failed lookup: if only the last view is
    // absent, the message ends in com.au.gartanix:id/wired_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
