/*
 * Maps the views of the layout R.layout.fragment_ghome_appliance_ir02_aircon, whose root must be a
 * ScrollView, onto twenty-nine public final fields, so callers reach them without their own ID
 * lookups. Both inflate overloads build the view tree and hand it to bind, and bind is also the
 * entry point when the tree already exists. bind resolves every ID in a fixed order and only then
 * calls the private constructor. Because that constructor is reachable only through bind, each
 * instance holds non-null references, and nothing in the class changes after construction.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.meldario.view.ControlApplianceButton;
import com.au.meldario.view.CornerRadiusButton;
import com.au.gartanix.R;

/**
 * Implements ViewBinding so that code working with any binding can ask for its root through
 * getRoot.
 */
public final class FragmentGhomeApplianceIr02AirconBinding implements ViewBinding {
  /**
   * The inflated top-level view itself; it is private because getRoot exposes it, and bind casts
   * it to ScrollView before it is stored.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout airFlow;

  @NonNull
  public final ConstraintLayout airFlowBtns;

  @NonNull
  public final TextView airFlowLabel;

  @NonNull
  public final TextView airFlowValue;

  /**
   * The two air-flow controls and the three mode controls are typed ControlApplianceButton, and
   * the two temperature steps CornerRadiusButton. If a view of another class sits under one of
   * these IDs, bind throws ClassCastException at that assignment, not the missing-view exception.
   */
  @NonNull
  public final ControlApplianceButton btnAirFlowDown;

  @NonNull
  public final ControlApplianceButton btnAirFlowUp;

  @NonNull
  public final ControlApplianceButton btnCoolMode;

  @NonNull
  public final ControlApplianceButton btnDryMode;

  @NonNull
  public final ControlApplianceButton btnHeatMode;

  /**
   * btnPowerOff is the one plain Button here, so any Button subclass under its ID also passes the
   * assignment in bind.
   */
  @NonNull
  public final Button btnPowerOff;

  @NonNull
  public final CornerRadiusButton btnTemperatureDown;

  @NonNull
  public final CornerRadiusButton btnTemperatureUp;

  @NonNull
  public final TextView celsiusDisplay;

  @NonNull
  public final TextView labelAirFlow;

  @NonNull
  public final TextView labelTemperature;

  @NonNull
  public final ConstraintLayout mode;

  @NonNull
  public final ConstraintLayout modeBtns;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView modeValue;

  /**
   * Bound like every other field; nothing in this class changes its visibility.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The three guidelines are fetched and held like ordinary views, so the layout must give each of
   * them its ID even though they only position other views.
   */
  @NonNull
  public final Guideline settingAreaGuidelineLeft;

  @NonNull
  public final Guideline settingAreaGuidelineRight;

  @NonNull
  public final Guideline settingAreaGuidelineTop;

  @NonNull
  public final ConstraintLayout settingPanel;

  @NonNull
  public final LinearLayout settingValue;

  @NonNull
  public final ConstraintLayout temperature;

  @NonNull
  public final ConstraintLayout temperatureBtns;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final TextView temperatureValue;

  /**
   * Stores each argument as given, with no checks. Only bind can call it, so the non-null
   * guarantee rests on bind having tested every reference first.
   */
  private FragmentGhomeApplianceIr02AirconBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout airFlow, @NonNull ConstraintLayout airFlowBtns,
      @NonNull TextView airFlowLabel, @NonNull TextView airFlowValue,
      @NonNull ControlApplianceButton btnAirFlowDown, @NonNull ControlApplianceButton btnAirFlowUp,
      @NonNull ControlApplianceButton btnCoolMode, @NonNull ControlApplianceButton btnDryMode,
      @NonNull ControlApplianceButton btnHeatMode, @NonNull Button btnPowerOff,
      @NonNull CornerRadiusButton btnTemperatureDown,
      @NonNull CornerRadiusButton btnTemperatureUp, @NonNull TextView celsiusDisplay,
      @NonNull TextView labelAirFlow, @NonNull TextView labelTemperature,
      @NonNull ConstraintLayout mode, @NonNull ConstraintLayout modeBtns,
      @NonNull TextView modeLabel, @NonNull TextView modeValue, @NonNull ProgressBar progress,
      @NonNull Guideline settingAreaGuidelineLeft, @NonNull Guideline settingAreaGuidelineRight,
      @NonNull Guideline settingAreaGuidelineTop, @NonNull ConstraintLayout settingPanel,
      @NonNull LinearLayout settingValue, @NonNull ConstraintLayout temperature,
      @NonNull ConstraintLayout temperatureBtns, @NonNull TextView temperatureLabel,
      @NonNull TextView temperatureValue) {
    this.rootView = rootView;
    this.airFlow = airFlow;
    this.airFlowBtns = airFlowBtns;
    this.airFlowLabel = airFlowLabel;
    this.airFlowValue = airFlowValue;
    this.btnAirFlowDown = btnAirFlowDown;
    this.btnAirFlowUp = btnAirFlowUp;
    this.btnCoolMode = btnCoolMode;
    this.btnDryMode = btnDryMode;
    this.btnHeatMode = btnHeatMode;
    this.btnPowerOff = btnPowerOff;
    this.btnTemperatureDown = btnTemperatureDown;
    this.btnTemperatureUp = btnTemperatureUp;
    this.celsiusDisplay = celsiusDisplay;
    this.labelAirFlow = labelAirFlow;
    this.labelTemperature = labelTemperature;
    this.mode = mode;
    this.modeBtns = modeBtns;
    this.modeLabel = modeLabel;
    this.modeValue = modeValue;
    this.progress = progress;
    this.settingAreaGuidelineLeft = settingAreaGuidelineLeft;
    this.settingAreaGuidelineRight = settingAreaGuidelineRight;
    this.settingAreaGuidelineTop = settingAreaGuidelineTop;
    this.settingPanel = settingPanel;
    this.settingValue = settingValue;
    this.temperature = temperature;
    this.temperatureBtns = temperatureBtns;
    this.temperatureLabel = temperatureLabel;
    this.temperatureValue = temperatureValue;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment. LayoutInflater then has no parent to build layout
   * parameters for the root, and the caller must add the returned view to a container.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02AirconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and does the attach itself, so the parent still supplies
   * layout parameters while the returned view is the layout's own root rather than the parent.
   * bind runs after any addView, so a missing ID throws only once the view is already attached.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02AirconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ghome_appliance_ir02_aircon, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload always passes
    // false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null, so only one missing ID is
   * reported per call even when several are absent.
   */
  @NonNull
  public static FragmentGhomeApplianceIr02AirconBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported in the exception.
    int id;
    // Example: if the layout lacks btn_cool_mode but has the six IDs before it, those six lookups
    // succeed and id is left holding R.id.btn_cool_mode. The break then skips the constructor, and
    // the message names that resource; later IDs such as btn_dry_mode are never looked up.
    missingId: {
      // Each id assignment must come before its lookup, because the value left in id when a break
      // happens is what the exception names.
      id = R.id.air_flow;
      ConstraintLayout airFlow = ViewBindings.findChildViewById(rootView, id);
      if (airFlow == null) {
        break missingId;
      }

      id = R.id.air_flow_btns;
      ConstraintLayout airFlowBtns = ViewBindings.findChildViewById(rootView, id);
      if (airFlowBtns == null) {
        break missingId;
      }

      id = R.id.air_flow_label;
      TextView airFlowLabel = ViewBindings.findChildViewById(rootView, id);
      if (airFlowLabel == null) {
        break missingId;
      }

      id = R.id.air_flow_value;
      TextView airFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (airFlowValue == null) {
        break missingId;
      }

      id = R.id.btn_air_flow_down;
      ControlApplianceButton btnAirFlowDown = ViewBindings.findChildViewById(rootView, id);
      if (btnAirFlowDown == null) {
        break missingId;
      }

      id = R.id.btn_air_flow_up;
      ControlApplianceButton btnAirFlowUp = ViewBindings.findChildViewById(rootView, id);
      if (btnAirFlowUp == null) {
        break missingId;
      }

      id = R.id.btn_cool_mode;
      ControlApplianceButton btnCoolMode = ViewBindings.findChildViewById(rootView, id);
      if (btnCoolMode == null) {
        break missingId;
      }

      id = R.id.btn_dry_mode;
      ControlApplianceButton btnDryMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDryMode == null) {
        break missingId;
      }

      id = R.id.btn_heat_mode;
      ControlApplianceButton btnHeatMode = ViewBindings.findChildViewById(rootView, id);
      if (btnHeatMode == null) {
        break missingId;
      }

      id = R.id.btn_power_off;
      Button btnPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOff == null) {
        break missingId;
      }

      id = R.id.btn_temperature_down;
      CornerRadiusButton btnTemperatureDown = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatureDown == null) {
        break missingId;
      }

      id = R.id.btn_temperature_up;
      CornerRadiusButton btnTemperatureUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatureUp == null) {
        break missingId;
      }

      id = R.id.celsius_display;
      TextView celsiusDisplay = ViewBindings.findChildViewById(rootView, id);
      if (celsiusDisplay == null) {
        break missingId;
      }

      id = R.id.label_air_flow;
      TextView labelAirFlow = ViewBindings.findChildViewById(rootView, id);
      if (labelAirFlow == null) {
        break missingId;
      }

      id = R.id.label_temperature;
      TextView labelTemperature = ViewBindings.findChildViewById(rootView, id);
      if (labelTemperature == null) {
        break missingId;
      }

      id = R.id.mode;
      ConstraintLayout mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.mode_btns;
      ConstraintLayout modeBtns = ViewBindings.findChildViewById(rootView, id);
      if (modeBtns == null) {
        break missingId;
      }

      id = R.id.mode_label;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.mode_value;
      TextView modeValue = ViewBindings.findChildViewById(rootView, id);
      if (modeValue == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.setting_area_guideline_left;
      Guideline settingAreaGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (settingAreaGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.setting_area_guideline_right;
      Guideline settingAreaGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (settingAreaGuidelineRight == null) {
        break missingId;
      }

      id = R.id.setting_area_guideline_top;
      Guideline settingAreaGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (settingAreaGuidelineTop == null) {
        break missingId;
      }

      id = R.id.setting_panel;
      ConstraintLayout settingPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingPanel == null) {
        break missingId;
      }

      id = R.id.setting_value;
      LinearLayout settingValue = ViewBindings.findChildViewById(rootView, id);
      if (settingValue == null) {
        break missingId;
      }

      id = R.id.temperature;
      ConstraintLayout temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_btns;
      ConstraintLayout temperatureBtns = ViewBindings.findChildViewById(rootView, id);
      if (temperatureBtns == null) {
        break missingId;
      }

      id = R.id.temperature_label;
      TextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null. The ScrollView cast is
      // checked only here, so a root of another type fails with ClassCastException after every
      // lookup has succeeded.
      return new FragmentGhomeApplianceIr02AirconBinding((ScrollView) rootView, airFlow,
          airFlowBtns, airFlowLabel, airFlowValue, btnAirFlowDown, btnAirFlowUp, btnCoolMode,
          btnDryMode, btnHeatMode, btnPowerOff, btnTemperatureDown, btnTemperatureUp, celsiusDisplay,
          labelAirFlow, labelTemperature, mode, modeBtns, modeLabel, modeValue, progress,
          settingAreaGuidelineLeft, settingAreaGuidelineRight, settingAreaGuidelineTop, settingPanel,
          settingValue, temperature, temperatureBtns, temperatureLabel, temperatureValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // runs only after a break, because a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
