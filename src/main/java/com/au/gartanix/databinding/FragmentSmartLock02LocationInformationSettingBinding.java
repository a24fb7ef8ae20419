/*
 * Binds the location-setting layout, exposing its register and retry buttons and a description
 * text view under a ConstraintLayout root. The inflate overloads build the view tree and hand it
 * to bind, which checks the three required IDs in order. bind either returns a fully filled holder
 * or throws an exception naming the first ID that was not found.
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

public final class FragmentSmartLock02LocationInformationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView description;

  private FragmentSmartLock02LocationInformationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull Button btnRetry, @NonNull TextView description) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRetry = btnRetry;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02LocationInformationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02LocationInformationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent when one is given; attaching is left to the
    // addView step, so the root is attached at most once.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_location_information_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02LocationInformationSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups fixes which name the error reports: btn_register is checked first, so a
    // layout missing both buttons reports btn_register.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new FragmentSmartLock02LocationInformationSettingBinding((ConstraintLayout) rootView,
          btnRegister, btnRetry, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
