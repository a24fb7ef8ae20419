/*
 * Gives typed access to the views of one inflated notification-condition settings layout. inflate
 * produces the view tree and passes it to bind, which searches the root's descendants for 28 ids,
 * casts the root itself into rootLayout, and then builds the binding through the private
 * constructor. A lookup that returns null stops the process with an exception naming that id, so
 * no partial binding is ever created. Instances only hold references to views and change nothing
 * on them, so showing values and reacting to input are left to the code that uses the fields.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views it
 * was created from, even if the hierarchy is inflated again elsewhere.
 */
public final class FragmentMonitoringSensorSettingNotificationConditionBinding implements ViewBinding {
  /**
   * The same object as rootLayout, because bind passes the cast root view for both; getRoot
   * exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout heatstrokeRiskArea;

  /**
   * A SwitchCompat rather than a plain View, so code can read and set its checked state directly;
   * bind fails with a ClassCastException if the view under this id is of another class.
   */
  @NonNull
  public final SwitchCompat heatstrokeRiskNotificationSwitch;

  @NonNull
  public final LinearLayout heatstrokeRiskSelector;

  @NonNull
  public final TextView heatstrokeRiskSelectorTitle;

  @NonNull
  public final TextView heatstrokeRiskTitle;

  @NonNull
  public final TextView heatstrokeRiskValue;

  /**
   * The seven divider fields are plain Views that differ only by number; each is looked up by its
   * own numbered id, so line1 is always the view with id line1, wherever it sits in the layout.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  /**
   * Not found by id: bind casts the root view into this field, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as ImageView, so image methods are available on it without a cast.
   */
  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final ConstraintLayout sensorArea;

  @NonNull
  public final TextView sensorAreaTitle;

  /**
   * Each of the three sensor groups is a LinearLayout container plus a title TextView and a value
   * TextView, all looked up as separate fields. Code can therefore set the texts directly without
   * walking the container's children.
   */
  @NonNull
  public final LinearLayout sensorNotificationConditionElectric;

  @NonNull
  public final TextView sensorNotificationConditionElectricTitle;

  @NonNull
  public final TextView sensorNotificationConditionElectricValue;

  @NonNull
  public final LinearLayout sensorNotificationConditionHumanMotion;

  @NonNull
  public final TextView sensorNotificationConditionHumanMotionTitle;

  @NonNull
  public final TextView sensorNotificationConditionHumanMotionValue;

  @NonNull
  public final LinearLayout sensorNotificationConditionIlluminance;

  @NonNull
  public final TextView sensorNotificationConditionIlluminanceTitle;

  @NonNull
  public final TextView sensorNotificationConditionIlluminanceValue;

  /**
   * This selector is a ConstraintLayout, while heatstrokeRiskSelector and
   * tempHumidSelectorValueArea are LinearLayouts. Code that handles these containers together can
   * only rely on what their common ViewGroup type offers.
   */
  @NonNull
  public final ConstraintLayout tempHumidSelector;

  @NonNull
  public final TextView tempHumidSelectorTitleArea;

  @NonNull
  public final LinearLayout tempHumidSelectorValueArea;

  /**
   * Called only from bind, after every argument has passed its null check. The long run of
   * same-typed parameters, such as line1 through line7, means the argument order in bind must
   * match this list exactly, since a swap would compile.
   */
  private FragmentMonitoringSensorSettingNotificationConditionBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout heatstrokeRiskArea,
      @NonNull SwitchCompat heatstrokeRiskNotificationSwitch,
      @NonNull LinearLayout heatstrokeRiskSelector, @NonNull TextView heatstrokeRiskSelectorTitle,
      @NonNull TextView heatstrokeRiskTitle, @NonNull TextView heatstrokeRiskValue,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView selectArrow,
      @NonNull ConstraintLayout sensorArea, @NonNull TextView sensorAreaTitle,
      @NonNull LinearLayout sensorNotificationConditionElectric,
      @NonNull TextView sensorNotificationConditionElectricTitle,
      @NonNull TextView sensorNotificationConditionElectricValue,
      @NonNull LinearLayout sensorNotificationConditionHumanMotion,
      @NonNull TextView sensorNotificationConditionHumanMotionTitle,
      @NonNull TextView sensorNotificationConditionHumanMotionValue,
      @NonNull LinearLayout sensorNotificationConditionIlluminance,
      @NonNull TextView sensorNotificationConditionIlluminanceTitle,
      @NonNull TextView sensorNotificationConditionIlluminanceValue,
      @NonNull ConstraintLayout tempHumidSelector,
      @NonNull TextView tempHumidSelectorTitleArea,
      @NonNull LinearLayout tempHumidSelectorValueArea) {
    this.rootView = rootView;
    this.heatstrokeRiskArea = heatstrokeRiskArea;
    this.heatstrokeRiskNotificationSwitch = heatstrokeRiskNotificationSwitch;
    this.heatstrokeRiskSelector = heatstrokeRiskSelector;
    this.heatstrokeRiskSelectorTitle = heatstrokeRiskSelectorTitle;
    this.heatstrokeRiskTitle = heatstrokeRiskTitle;
    this.heatstrokeRiskValue = heatstrokeRiskValue;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.rootLayout = rootLayout;
    this.selectArrow = selectArrow;
    this.sensorArea = sensorArea;
    this.sensorAreaTitle = sensorAreaTitle;
    this.sensorNotificationConditionElectric = sensorNotificationConditionElectric;
    this.sensorNotificationConditionElectricTitle = sensorNotificationConditionElectricTitle;
    this.sensorNotificationConditionElectricValue = sensorNotificationConditionElectricValue;
    this.sensorNotificationConditionHumanMotion = sensorNotificationConditionHumanMotion;
    this.sensorNotificationConditionHumanMotionTitle = sensorNotificationConditionHumanMotionTitle;
    this.sensorNotificationConditionHumanMotionValue = sensorNotificationConditionHumanMotionValue;
    this.sensorNotificationConditionIlluminance = sensorNotificationConditionIlluminance;
    this.sensorNotificationConditionIlluminanceTitle = sensorNotificationConditionIlluminanceTitle;
    this.sensorNotificationConditionIlluminanceValue = sensorNotificationConditionIlluminanceValue;
    this.tempHumidSelector = tempHumidSelector;
    this.tempHumidSelectorTitleArea = tempHumidSelectorTitleArea;
    this.tempHumidSelectorValueArea = tempHumidSelectorValueArea;
  }

  /**
   * Required by the ViewBinding interface; it returns the root of the hierarchy that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so nothing is attached and the root gets no parent-derived layout
   * params; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMonitoringSensorSettingNotificationConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingNotificationConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params.
    // Attaching is done below instead, which means attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_notification_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after the optional addView, so a missing view throws only after the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Checks views in a fixed order and reports only the first absent id. For example, if
   * heatstroke_risk_value and line4 are both missing, the five heatstroke lookups before
   * heatstroke_risk_value succeed, id is set to heatstroke_risk_value, and that id is the one
   * reported; line4 is never checked.
   */
  @NonNull
  public static FragmentMonitoringSensorSettingNotificationConditionBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding exactly the id that failed;
    // the code after the block depends on that ordering.
    missingId: {
      id = R.id.heatstroke_risk_area;
      ConstraintLayout heatstrokeRiskArea = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskArea == null) {
        break missingId;
      }

      id = R.id.heatstroke_risk_notification_switch;
      // The expected class comes from this local variable's type, so a view with this id that is
      // not a SwitchCompat fails here with a ClassCastException instead of producing null.
      SwitchCompat heatstrokeRiskNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.heatstroke_risk_selector;
      LinearLayout heatstrokeRiskSelector = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskSelector == null) {
        break missingId;
      }

      id = R.id.heatstroke_risk_selector_title;
      TextView heatstrokeRiskSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskSelectorTitle == null) {
        break missingId;
      }

      id = R.id.heatstroke_risk_title;
      TextView heatstrokeRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskTitle == null) {
        break missingId;
      }

      id = R.id.heatstroke_risk_value;
      TextView heatstrokeRiskValue = ViewBindings.findChildViewById(rootView, id);
      if (heatstrokeRiskValue == null) {
        break missingId;
      }

      // The divider views are plain Views, so any view class under these ids passes the type
      // check; only a missing id fails.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      // This cast sits between the line7 and select_arrow lookups, so a root that is not a
      // ConstraintLayout throws a ClassCastException only after all seven divider lookups succeed.
      // If the root has the wrong class and select_arrow is also missing, the cast failure is what
      // gets reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This is the first lookup after the root cast; from here on, a missing view can be reported
      // only when the root is a ConstraintLayout.
      id = R.id.select_arrow;
      ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.sensor_area;
      ConstraintLayout sensorArea = ViewBindings.findChildViewById(rootView, id);
      if (sensorArea == null) {
        break missingId;
      }

      id = R.id.sensor_area_title;
      TextView sensorAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorAreaTitle == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_electric;
      LinearLayout sensorNotificationConditionElectric = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionElectric == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_electric_title;
      TextView sensorNotificationConditionElectricTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionElectricTitle == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_electric_value;
      TextView sensorNotificationConditionElectricValue = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionElectricValue == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_human_motion;
      LinearLayout sensorNotificationConditionHumanMotion = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionHumanMotion == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_human_motion_title;
      TextView sensorNotificationConditionHumanMotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionHumanMotionTitle == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_human_motion_value;
      TextView sensorNotificationConditionHumanMotionValue = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionHumanMotionValue == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_illuminance;
      LinearLayout sensorNotificationConditionIlluminance = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionIlluminance == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_illuminance_title;
      TextView sensorNotificationConditionIlluminanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionIlluminanceTitle == null) {
        break missingId;
      }

      id = R.id.sensor_notification_condition_illuminance_value;
      TextView sensorNotificationConditionIlluminanceValue = ViewBindings.findChildViewById(rootView, id);
      if (sensorNotificationConditionIlluminanceValue == null) {
        break missingId;
      }

      id = R.id.temp_humid_selector;
      ConstraintLayout tempHumidSelector = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidSelector == null) {
        break missingId;
      }

      id = R.id.temp_humid_selector_title_area;
      TextView tempHumidSelectorTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidSelectorTitleArea == null) {
        break missingId;
      }

      // This is the last required view; once it is found, control falls through to the constructor
      // call below.
      id = R.id.temp_humid_selector_value_area;
      LinearLayout tempHumidSelectorValueArea = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidSelectorValueArea == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for rootView,
      // matching the object already held in rootLayout.
      return new FragmentMonitoringSensorSettingNotificationConditionBinding((ConstraintLayout) rootView,
          heatstrokeRiskArea, heatstrokeRiskNotificationSwitch, heatstrokeRiskSelector,
          heatstrokeRiskSelectorTitle, heatstrokeRiskTitle, heatstrokeRiskValue, line1, line2, line3,
          line4, line5, line6, line7, rootLayout, selectArrow, sensorArea, sensorAreaTitle,
          sensorNotificationConditionElectric, sensorNotificationConditionElectricTitle,
          sensorNotificationConditionElectricValue, sensorNotificationConditionHumanMotion,
          sensorNotificationConditionHumanMotionTitle, sensorNotificationConditionHumanMotionValue,
          sensorNotificationConditionIlluminance, sensorNotificationConditionIlluminanceTitle,
          sensorNotificationConditionIlluminanceValue, tempHumidSelector, tempHumidSelectorTitleArea,
          tempHumidSelectorValueArea);
    }
    // getResourceName maps the numeric id to its full package:type/entry name so the message is
    // readable. An id with no resource name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resolved name; for example, a missing
    // select_arrow gives a message ending in id/select_arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
