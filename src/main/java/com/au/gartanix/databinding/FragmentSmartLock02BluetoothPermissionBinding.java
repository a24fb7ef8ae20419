/*
 * Binds the fragment_smart_lock_02_bluetooth_permission layout to a Button and a TextView under a
 * ConstraintLayout root. Either inflate overload inflates the layout and calls bind, and bind can
 * also wrap a view inflated elsewhere. bind checks ok_button first and permission_text second, and
 * throws NullPointerException with the resource name of the first one missing.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02BluetoothPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView permissionText;

  private FragmentSmartLock02BluetoothPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull TextView permissionText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.permissionText = permissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02BluetoothPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02BluetoothPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The addView below is the only attach step, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_bluetooth_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02BluetoothPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception message.
    int id;
    missingId: {
      id = R.id.ok_button;
      // Typed as Button, so a view of an unrelated class with this id fails at this assignment.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSmartLock02BluetoothPermissionBinding((ConstraintLayout) rootView,
          okButton, permissionText);
    }
    // Example: if ok_button is found but permission_text is not, id holds R.id.permission_text
    // here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
