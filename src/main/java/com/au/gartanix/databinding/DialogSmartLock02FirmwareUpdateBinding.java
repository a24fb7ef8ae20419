/*
 * Binds the smart lock firmware update dialog layout: a description text, an OK button, a progress
 * description text and a LinearLayout bound as progressLayout. Both inflate overloads deliver the
 * root to bind, which looks up the four ids in turn and builds the binding only once each one is
 * present. The binding holds references and no logic; changing the visibility of progressLayout or
 * the text of progressDescription is done by its owner.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for dialog_smart_lock02_firmware_update: the root ConstraintLayout with 4 views
 * looked up by id.
 */
public final class DialogSmartLock02FirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView progressDescription;

  /**
   * Bound as a LinearLayout, so the layout's progress_layout view must be that class or a
   * subclass.
   */
  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Only bind constructs this, after confirming that every view exists.
   */
  private DialogSmartLock02FirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button okBtn, @NonNull TextView progressDescription,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.description = description;
    this.okBtn = okBtn;
    this.progressDescription = progressDescription;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartLock02FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartLock02FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, which must be non-null when attachToParent is true, gets the
    // view added below.
    View root = inflater.inflate(R.layout.dialog_smart_lock02_firmware_update, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartLock02FirmwareUpdateBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; id names the first missing one for the message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      // This is the last lookup; if only progress_layout is absent, id is R.id.progress_layout
      // when the block breaks.
      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogSmartLock02FirmwareUpdateBinding((ConstraintLayout) rootView, description,
          okBtn, progressDescription, progressLayout);
    }
    // getResourceName gives the full package:id/name form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
