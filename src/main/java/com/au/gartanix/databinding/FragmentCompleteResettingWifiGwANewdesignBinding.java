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
 * View binding for fragment_complete_resetting_wifi_gw_a_newdesign: the Wi-Fi resetting complete
 * screen with its complete button. bind() builds one only when its view is found, so no field is
 * null.
 */
public final class FragmentCompleteResettingWifiGwANewdesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeBtn;

  private FragmentCompleteResettingWifiGwANewdesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeBtn) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteResettingWifiGwANewdesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteResettingWifiGwANewdesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. It is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complete_resetting_wifi_gw_a_newdesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteResettingWifiGwANewdesignBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view not found.
    missingId: {
      id = R.id.complete_btn;
      Button completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCompleteResettingWifiGwANewdesignBinding((ConstraintLayout) rootView,
          completeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
