/*
 * Binds the layout R.layout.fragment_ghome_appliance_ir02_light_preset, rooted in a
 * ConstraintLayout, to eleven final view fields: its buttons, a centre container, a guide view and
 * two labels. The inflate overloads create the tree and call bind. bind looks up the eleven IDs in
 * a fixed order and reaches the private constructor only when none is missing. Instances are
 * immutable, and each field keeps the concrete widget class the layout must declare for that ID.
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

import com.au.meldario.view.ControlApplianceButton;
import com.au.meldario.view.CornerRadiusButton;
import com.au.gartanix.R;

public final class FragmentGhomeApplianceIr02LightPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCool and btnWarm use ControlApplianceButton, btnMinus and btnPlus use CornerRadiusButton,
   * and the three remaining buttons are plain Buttons. A view of another class found under one of
   * these IDs makes bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final ControlApplianceButton btnCool;

  @NonNull
  public final CornerRadiusButton btnMinus;

  @NonNull
  public final Button btnNight;

  @NonNull
  public final Button btnOff;

  @NonNull
  public final Button btnOn;

  @NonNull
  public final CornerRadiusButton btnPlus;

  @NonNull
  public final ControlApplianceButton btnWarm;

  @NonNull
  public final ConstraintLayout centerContainer;

  /**
   * guide is typed as plain View, so any view class under that ID satisfies its assignment in
   * bind.
   */
  @NonNull
  public final View guide;

  @NonNull
  public final TextView labelBrightness;

  @NonNull
  public final TextView labelColor;

  private FragmentGhomeApplianceIr02LightPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlApplianceButton btnCool, @NonNull CornerRadiusButton btnMinus,
      @NonNull Button btnNight, @NonNull Button btnOff, @NonNull Button btnOn,
      @NonNull CornerRadiusButton btnPlus, @NonNull ControlApplianceButton btnWarm,
      @NonNull ConstraintLayout centerContainer, @NonNull View guide,
      @NonNull TextView labelBrightness, @NonNull TextView labelColor) {
    this.rootView = rootView;
    this.btnCool = btnCool;
    this.btnMinus = btnMinus;
    this.btnNight = btnNight;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.btnPlus = btnPlus;
    this.btnWarm = btnWarm;
    this.centerContainer = centerContainer;
    this.guide = guide;
    this.labelBrightness = labelBrightness;
    this.labelColor = labelColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no parent to build the root's layout parameters from, and
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02LightPresetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any addView happens before bind, so if an ID is missing the exception is thrown with the root
   * already attached to parent.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02LightPresetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_light_preset, parent, false);
    // parent must be non-null on this branch; the one-argument overload passes false and never
    // gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceIr02LightPresetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported in the exception.
    int id;
    // Example: if label_brightness is the only absent ID, the first nine lookups succeed and id is
    // left at R.id.label_brightness. label_color is never searched, and the message names
    // label_brightness.
    missingId: {
      id = R.id.btn_cool;
      ControlApplianceButton btnCool = ViewBindings.findChildViewById(rootView, id);
      if (btnCool == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      CornerRadiusButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_night;
      Button btnNight = ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.btn_off;
      Button btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      Button btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      CornerRadiusButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_warm;
      ControlApplianceButton btnWarm = ViewBindings.findChildViewById(rootView, id);
      if (btnWarm == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.label_brightness;
      TextView labelBrightness = ViewBindings.findChildViewById(rootView, id);
      if (labelBrightness == null) {
        break missingId;
      }

      id = R.id.label_color;
      TextView labelColor = ViewBindings.findChildViewById(rootView, id);
      if (labelColor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the ConstraintLayout cast fails
      // with ClassCastException if the root is another type.
      return new FragmentGhomeApplianceIr02LightPresetBinding((ConstraintLayout) rootView, btnCool,
          btnMinus, btnNight, btnOff, btnOn, btnPlus, btnWarm, centerContainer, guide,
          labelBrightness, labelColor);
    }
    // Runs only after a break, so id always holds the R.id value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
