/*
 * Binds a temperature-control panel: six image buttons, three text views, three Guidelines and an
 * image view, all found by id below a ConstraintLayout root. Both inflate overloads inflate the
 * layout and pass it to bind. bind resolves the thirteen ids in the order the constructor takes
 * them and throws on the first that is absent. The constructor only stores the views, so a binding
 * exists only after every lookup succeeded. Each field refers to a view inside the tree returned
 * by getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGhomeApplianceAirconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAirconStop;

  @NonNull
  public final ImageButton btnArrowDown;

  @NonNull
  public final ImageButton btnArrowUp;

  @NonNull
  public final ImageButton btnCooling;

  @NonNull
  public final ImageButton btnDry;

  @NonNull
  public final ImageButton btnHeating;

  @NonNull
  public final TextView headerTemperature;

  @NonNull
  public final TextView headerTemperatureController;

  @NonNull
  public final TextView temperature;

  /**
   * The Guidelines are required just like the buttons, so deleting one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline temperatureGuidelineHorizontal;

  @NonNull
  public final Guideline temperatureGuidelineVertical;

  @NonNull
  public final Guideline temperatureRightGuidelineVertical;

  @NonNull
  public final ImageView temperatureUnits;

  /**
   * Private, so instances come only from bind; the parameter order matches the lookup order there.
   */
  private FragmentGhomeApplianceAirconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAirconStop, @NonNull ImageButton btnArrowDown,
      @NonNull ImageButton btnArrowUp, @NonNull ImageButton btnCooling,
      @NonNull ImageButton btnDry, @NonNull ImageButton btnHeating,
      @NonNull TextView headerTemperature, @NonNull TextView headerTemperatureController,
      @NonNull TextView temperature, @NonNull Guideline temperatureGuidelineHorizontal,
      @NonNull Guideline temperatureGuidelineVertical,
      @NonNull Guideline temperatureRightGuidelineVertical, @NonNull ImageView temperatureUnits) {
    this.rootView = rootView;
    this.btnAirconStop = btnAirconStop;
    this.btnArrowDown = btnArrowDown;
    this.btnArrowUp = btnArrowUp;
    this.btnCooling = btnCooling;
    this.btnDry = btnDry;
    this.btnHeating = btnHeating;
    this.headerTemperature = headerTemperature;
    this.headerTemperatureController = headerTemperatureController;
    this.temperature = temperature;
    this.temperatureGuidelineHorizontal = temperatureGuidelineHorizontal;
    this.temperatureGuidelineVertical = temperatureGuidelineVertical;
    this.temperatureRightGuidelineVertical = temperatureRightGuidelineVertical;
    this.temperatureUnits = temperatureUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhomeApplianceAirconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the panel's root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhomeApplianceAirconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the panel's own root for bind; parent, if
    // non-null, only provides layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_aircon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhomeApplianceAirconBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a break, id holds the missing one.
    int id;
    missingId: {
      // Lookup order decides which id gets reported: the six buttons first, then the three text
      // views, the three guidelines and finally the units image.
      id = R.id.btn_aircon_stop;
      ImageButton btnAirconStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAirconStop == null) {
        break missingId;
      }

      id = R.id.btn_arrow_down;
      ImageButton btnArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowDown == null) {
        break missingId;
      }

      id = R.id.btn_arrow_up;
      ImageButton btnArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowUp == null) {
        break missingId;
      }

      id = R.id.btn_cooling;
      ImageButton btnCooling = ViewBindings.findChildViewById(rootView, id);
      if (btnCooling == null) {
        break missingId;
      }

      id = R.id.btn_dry;
      ImageButton btnDry = ViewBindings.findChildViewById(rootView, id);
      if (btnDry == null) {
        break missingId;
      }

      id = R.id.btn_heating;
      ImageButton btnHeating = ViewBindings.findChildViewById(rootView, id);
      if (btnHeating == null) {
        break missingId;
      }

      id = R.id.header_temperature;
      TextView headerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (headerTemperature == null) {
        break missingId;
      }

      id = R.id.header_temperature_controller;
      TextView headerTemperatureController = ViewBindings.findChildViewById(rootView, id);
      if (headerTemperatureController == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // findChildViewById returns the type the assignment asks for. If a view with this id exists
      // but is not a Guideline, the assignment throws ClassCastException instead of reaching the
      // missing-id message.
      id = R.id.temperature_guideline_horizontal;
      Guideline temperatureGuidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGuidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.temperature_guideline_vertical;
      Guideline temperatureGuidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGuidelineVertical == null) {
        break missingId;
      }

      id = R.id.temperature_right_guideline_vertical;
      Guideline temperatureRightGuidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRightGuidelineVertical == null) {
        break missingId;
      }

      id = R.id.temperature_units;
      ImageView temperatureUnits = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnits == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast still requires a
      // ConstraintLayout root.
      return new FragmentGhomeApplianceAirconBinding((ConstraintLayout) rootView, btnAirconStop,
          btnArrowDown, btnArrowUp, btnCooling, btnDry, btnHeating, headerTemperature,
          headerTemperatureController, temperature, temperatureGuidelineHorizontal,
          temperatureGuidelineVertical, temperatureRightGuidelineVertical, temperatureUnits);
    }
    // Example: if btn_dry and temperature are both absent, btn_dry is met first. The message names
    // <package>:id/btn_dry, and temperature is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
