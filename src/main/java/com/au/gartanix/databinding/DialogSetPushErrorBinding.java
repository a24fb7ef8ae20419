/*
 * Binds the push error dialog layout, exposing a check button, a close image and a device name
 * text. Both inflate overloads pass the inflated root to bind. bind needs all three views and
 * reports the first missing id in a NullPointerException. Apart from those references and the
 * root, the binding keeps no state.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_set_push_error: the root ConstraintLayout with 3 views looked up by id.
 */
public final class DialogSetPushErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView deviceName;

  /**
   * Used only by bind, once every view has been found.
   */
  private DialogSetPushErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button checkBtn,
      @NonNull ImageView closeBtn, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.closeBtn = closeBtn;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPushErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPushErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_set_push_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPushErrorBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      // Lookups run in this order, so if check_btn and device_name are both absent, only check_btn
      // is reported.
      id = R.id.check_btn;
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogSetPushErrorBinding((ConstraintLayout) rootView, checkBtn, closeBtn,
          deviceName);
    }
    // id holds whichever id failed, because it is reassigned before every lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
