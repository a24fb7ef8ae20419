/*
 * Binds the low-power-mode settings layout, exposing a description text view and a SwitchCompat
 * under a ScrollView root. Both inflate overloads end in bind, which requires both IDs and, if
 * either is absent, throws an exception naming the first missing one.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentSmartLock02LowPowerModeSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView lowPowerModeDescription;

  /**
   * This field is typed SwitchCompat, so the view carrying low_power_mode_setting must be a
   * SwitchCompat or one of its subclasses for bind to succeed.
   */
  @NonNull
  public final SwitchCompat lowPowerModeSetting;

  private FragmentSmartLock02LowPowerModeSettingBinding(@NonNull ScrollView rootView,
      @NonNull TextView lowPowerModeDescription, @NonNull SwitchCompat lowPowerModeSetting) {
    this.rootView = rootView;
    this.lowPowerModeDescription = lowPowerModeDescription;
    this.lowPowerModeSetting = lowPowerModeSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLock02LowPowerModeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLock02LowPowerModeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; passing attachToParent true requires a non-null
    // parent, because addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_smart_lock_02_low_power_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLock02LowPowerModeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // low_power_mode_description is checked first, so if both views are missing the message names
    // it and the switch is never looked up.
    missingId: {
      id = R.id.low_power_mode_description;
      TextView lowPowerModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeDescription == null) {
        break missingId;
      }

      id = R.id.low_power_mode_setting;
      SwitchCompat lowPowerModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeSetting == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a ScrollView.
      return new FragmentSmartLock02LowPowerModeSettingBinding((ScrollView) rootView,
          lowPowerModeDescription, lowPowerModeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
