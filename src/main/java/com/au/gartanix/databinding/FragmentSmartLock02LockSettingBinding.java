/*
 * Binds the lock settings layout, collecting nine children of a ConstraintLayout root: three
 * LinearLayout rows, four text views and two divider views. Callers inflate through either
 * overload or pass an existing view to bind, and both paths share the same checks. bind resolves
 * the nine IDs in declaration order and breaks out at the first missing one to throw an exception
 * that names it. Only when all nine are present does it construct the holder, so no public field
 * is ever null.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02LockSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceInfoHeader;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout readjustmentUnlockPosition;

  @NonNull
  public final TextView readjustmentUnlockPositionHeader;

  @NonNull
  public final LinearLayout serialNumber;

  @NonNull
  public final TextView serialNumberValueDown;

  @NonNull
  public final TextView serialNumberValueUpOr1L;

  @NonNull
  public final LinearLayout systemSoftwareUpdate;

  /**
   * Takes each child already resolved by bind; because the constructor is private, no instance can
   * be built from unchecked views.
   */
  private FragmentSmartLock02LockSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceInfoHeader, @NonNull View divider1, @NonNull View divider2,
      @NonNull LinearLayout readjustmentUnlockPosition,
      @NonNull TextView readjustmentUnlockPositionHeader, @NonNull LinearLayout serialNumber,
      @NonNull TextView serialNumberValueDown, @NonNull TextView serialNumberValueUpOr1L,
      @NonNull LinearLayout systemSoftwareUpdate) {
    this.rootView = rootView;
    this.deviceInfoHeader = deviceInfoHeader;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.readjustmentUnlockPosition = readjustmentUnlockPosition;
    this.readjustmentUnlockPositionHeader = readjustmentUnlockPositionHeader;
    this.serialNumber = serialNumber;
    this.serialNumberValueDown = serialNumberValueDown;
    this.serialNumberValueUpOr1L = serialNumberValueUpOr1L;
    this.systemSoftwareUpdate = systemSoftwareUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, typed more narrowly than the View declared by
    // the interface, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02LockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02LockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by the explicit
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02LockSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the same order as the constructor arguments, and the first null
    // result breaks out with id still holding that ID; for example, a layout lacking both divider2
    // and serial_number reports divider2.
    missingId: {
      id = R.id.device_info_header;
      TextView deviceInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoHeader == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.readjustment_unlock_position;
      // The found view is cast to the declared type on assignment, so a view with this ID that is
      // not a LinearLayout fails with ClassCastException here instead of reaching the null check.
      LinearLayout readjustmentUnlockPosition = ViewBindings.findChildViewById(rootView, id);
      if (readjustmentUnlockPosition == null) {
        break missingId;
      }

      id = R.id.readjustment_unlock_position_header;
      TextView readjustmentUnlockPositionHeader = ViewBindings.findChildViewById(rootView, id);
      if (readjustmentUnlockPositionHeader == null) {
        break missingId;
      }

      id = R.id.serial_number;
      LinearLayout serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_number_value_down;
      TextView serialNumberValueDown = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberValueDown == null) {
        break missingId;
      }

      id = R.id.serial_number_value_up_or_1L;
      TextView serialNumberValueUpOr1L = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberValueUpOr1L == null) {
        break missingId;
      }

      id = R.id.system_software_update;
      LinearLayout systemSoftwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (systemSoftwareUpdate == null) {
        break missingId;
      }

      return new FragmentSmartLock02LockSettingBinding((ConstraintLayout) rootView,
          deviceInfoHeader, divider1, divider2, readjustmentUnlockPosition,
          readjustmentUnlockPositionHeader, serialNumber, serialNumberValueDown,
          serialNumberValueUpOr1L, systemSoftwareUpdate);
    }
    // This line is reached only after a break; it converts the numeric ID into its full resource
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
