/*
 * Wraps the fragment_connect_network_camera layout, under a ConstraintLayout root, in fourteen
 * typed view references: two EditTexts, a CheckBox, two Buttons, a ProgressBar, an ImageView, five
 * TextViews and two nested ConstraintLayouts. Callers obtain a binding through inflate, which
 * builds the view tree and calls bind, or they call bind on an existing tree. bind resolves every
 * id under the root in a fixed order and only then calls the private constructor. A layout lacking
 * any of these ids produces a NullPointerException naming the first missing id, never a partly
 * filled binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Fields are final and set once, so a binding stays tied to the one view tree it was built from; a
 * new inflate yields a new binding.
 */
public final class FragmentConnectNetworkCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * The ids mix snake_case and camelCase, but each field is the camelCase form:
   * camera_03_uid_label becomes camera03UidLabel, and connectedButton stays as is.
   */
  @NonNull
  public final TextView camera03UidLabel;

  @NonNull
  public final Button connectedButton;

  @NonNull
  public final TextView describeTitle;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputUid;

  @NonNull
  public final CheckBox passwordHidden;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView positionPasswordDescribe;

  @NonNull
  public final ImageView positionPasswordImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout uidInputLayout;

  @NonNull
  public final TextView uidTitle;

  @NonNull
  public final Button wiredButton;

  private FragmentConnectNetworkCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView camera03UidLabel,
      @NonNull Button connectedButton, @NonNull TextView describeTitle,
      @NonNull EditText inputPassword, @NonNull EditText inputUid,
      @NonNull CheckBox passwordHidden, @NonNull TextView passwordTitle,
      @NonNull TextView positionPasswordDescribe, @NonNull ImageView positionPasswordImage,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout uidInputLayout,
      @NonNull TextView uidTitle, @NonNull Button wiredButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.camera03UidLabel = camera03UidLabel;
    this.connectedButton = connectedButton;
    this.describeTitle = describeTitle;
    this.inputPassword = inputPassword;
    this.inputUid = inputUid;
    this.passwordHidden = passwordHidden;
    this.passwordTitle = passwordTitle;
    this.positionPasswordDescribe = positionPasswordDescribe;
    this.positionPasswordImage = positionPasswordImage;
    this.progress = progress;
    this.uidInputLayout = uidInputLayout;
    this.uidTitle = uidTitle;
    this.wiredButton = wiredButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectNetworkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectNetworkCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_connect_network_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectNetworkCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.camera_03_uid_label;
      TextView camera03UidLabel = ViewBindings.findChildViewById(rootView, id);
      if (camera03UidLabel == null) {
        break missingId;
      }

      // This id is camelCase, unlike most of its neighbours; the wired LAN binding looks up the
      // same R.id.connectedButton.
      id = R.id.connectedButton;
      Button connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_uid;
      EditText inputUid = ViewBindings.findChildViewById(rootView, id);
      if (inputUid == null) {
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

      id = R.id.position_password_describe;
      TextView positionPasswordDescribe = ViewBindings.findChildViewById(rootView, id);
      if (positionPasswordDescribe == null) {
        break missingId;
      }

      id = R.id.position_password_image;
      ImageView positionPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (positionPasswordImage == null) {
        break missingId;
      }

      // R.id.progress is also looked up by other bindings, but the lookup is confined to
      // rootView's subtree.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.uid_input_layout;
      ConstraintLayout uidInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (uidInputLayout == null) {
        break missingId;
      }

      id = R.id.uid_title;
      TextView uidTitle = ViewBindings.findChildViewById(rootView, id);
      if (uidTitle == null) {
        break missingId;
      }

      id = R.id.wiredButton;
      Button wiredButton = ViewBindings.findChildViewById(rootView, id);
      if (wiredButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentConnectNetworkCameraBinding((ConstraintLayout) rootView, buttonLayout,
          camera03UidLabel, connectedButton, describeTitle, inputPassword, inputUid,
          passwordHidden, passwordTitle, positionPasswordDescribe, positionPasswordImage, progress,
          uidInputLayout, uidTitle, wiredButton);
    }
    // id holds the last value assigned before the break; if the first thirteen lookups pass, for
    // example, it is R.id.wiredButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
