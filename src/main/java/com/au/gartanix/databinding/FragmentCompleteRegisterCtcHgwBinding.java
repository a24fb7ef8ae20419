package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for fragment_complete_register_ctc_hgw: the registration complete screen with the
 * complete and register-device buttons. bind() builds one only when every view is found, so no
 * field is null.
 */
public final class FragmentCompleteRegisterCtcHgwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final Button registDeviceBtn;

  private FragmentCompleteRegisterCtcHgwBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeBtn, @NonNull Button registDeviceBtn) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.registDeviceBtn = registDeviceBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteRegisterCtcHgwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteRegisterCtcHgwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complete_register_ctc_hgw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteRegisterCtcHgwBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.complete_btn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.regist_device_btn;
      Button registDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (registDeviceBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCompleteRegisterCtcHgwBinding((ConstraintLayout) rootView, completeBtn,
          registDeviceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
