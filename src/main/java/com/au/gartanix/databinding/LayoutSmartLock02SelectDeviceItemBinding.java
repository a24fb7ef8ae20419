/*
 * Binds one selectable device item: border and indicator images, an inner content layout and a
 * serial number text, under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind checks the four children in a fixed order and builds the holder only when all are
 * present; otherwise it throws, naming the first absent id.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class LayoutSmartLock02SelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  /**
   * Found by a child lookup, so this is a layout nested under the root and a different object from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView serialNumber;

  private LayoutSmartLock02SelectDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ConstraintLayout content, @NonNull ImageView indicator,
      @NonNull TextView serialNumber) {
    this.rootView = rootView;
    this.border = border;
    this.content = content;
    this.indicator = indicator;
    this.serialNumber = serialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartLock02SelectDeviceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartLock02SelectDeviceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_smart_lock_02_select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartLock02SelectDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is border, content, indicator, serial_number; if border is found but content is
    // not, id still holds content at the break, so the message names content.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching the rootView field type.
      return new LayoutSmartLock02SelectDeviceItemBinding((ConstraintLayout) rootView, border,
          content, indicator, serialNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
