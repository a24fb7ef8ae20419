/*
 * Binds the electric sensor setting layout, whose root is a LinearLayout, to typed fields for its
 * switch, radio buttons, time values and descriptive texts. Both inflate overloads lead into bind,
 * which searches for each required id in turn, stops at the first one missing and otherwise passes
 * every found view to the private constructor. The binding only holds references and sets no
 * checked state, text or listener, so callers must wire the switch and radio buttons themselves.
 * Any required view that the layout lacks makes bind throw a NullPointerException naming its id
 * instead of returning.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentMonitoringSensorSettingSensorElectricBinding implements ViewBinding {
  /**
   * Private root reference, exposed through getRoot as a LinearLayout; rootLayout holds the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detectionTimeLevelDescription;

  @NonNull
  public final TextView detectionTimeTitle;

  @NonNull
  public final TextView detectionTimeTitleLabel;

  @NonNull
  public final ConstraintLayout electricityConsumptionHighSettingArea;

  @NonNull
  public final TextView electricityConsumptionHighSettingDescription;

  /**
   * Held separately from electricityConsumptionRowSettingRadio, each inside its own
   * ConstraintLayout area. Nothing in this class groups the two, so any mutual exclusion between
   * them has to be handled outside this binding.
   */
  @NonNull
  public final RadioButton electricityConsumptionHighSettingRadio;

  @NonNull
  public final TextView electricityConsumptionHighSettingTitle;

  @NonNull
  public final ConstraintLayout electricityConsumptionRowSettingArea;

  @NonNull
  public final TextView electricityConsumptionRowSettingDescription;

  @NonNull
  public final RadioButton electricityConsumptionRowSettingRadio;

  @NonNull
  public final TextView electricityConsumptionRowSettingTitle;

  @NonNull
  public final LinearLayout monitoringTimeArea;

  @NonNull
  public final LinearLayout mostRecentTimeSetting;

  @NonNull
  public final ConstraintLayout noChangeElectricButton;

  @NonNull
  public final TextView noChangeElectricDescription;

  @NonNull
  public final TextView noChangeElectricTitle;

  @NonNull
  public final TextView notificationConditionTitle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView settingEndHourValue;

  @NonNull
  public final TextView settingStartHourValue;

  /**
   * Typed as the platform android.widget.Switch, so the view under switch_electric must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchElectric;

  @NonNull
  public final TextView totalTimeValue;

  /**
   * Private and reached only from bind, after every argument has been checked non-null. The
   * argument order must match the return statement in bind exactly, since many parameters share a
   * type and a swapped pair would still compile.
   */
  private FragmentMonitoringSensorSettingSensorElectricBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detectionTimeLevelDescription, @NonNull TextView detectionTimeTitle,
      @NonNull TextView detectionTimeTitleLabel,
      @NonNull ConstraintLayout electricityConsumptionHighSettingArea,
      @NonNull TextView electricityConsumptionHighSettingDescription,
      @NonNull RadioButton electricityConsumptionHighSettingRadio,
      @NonNull TextView electricityConsumptionHighSettingTitle,
      @NonNull ConstraintLayout electricityConsumptionRowSettingArea,
      @NonNull TextView electricityConsumptionRowSettingDescription,
      @NonNull RadioButton electricityConsumptionRowSettingRadio,
      @NonNull TextView electricityConsumptionRowSettingTitle,
      @NonNull LinearLayout monitoringTimeArea, @NonNull LinearLayout mostRecentTimeSetting,
      @NonNull ConstraintLayout noChangeElectricButton,
      @NonNull TextView noChangeElectricDescription, @NonNull TextView noChangeElectricTitle,
      @NonNull TextView notificationConditionTitle, @NonNull LinearLayout rootLayout,
      @NonNull TextView settingEndHourValue, @NonNull TextView settingStartHourValue,
      @NonNull Switch switchElectric, @NonNull TextView totalTimeValue) {
    this.rootView = rootView;
    this.detectionTimeLevelDescription = detectionTimeLevelDescription;
    this.detectionTimeTitle = detectionTimeTitle;
    this.detectionTimeTitleLabel = detectionTimeTitleLabel;
    this.electricityConsumptionHighSettingArea = electricityConsumptionHighSettingArea;
    this.electricityConsumptionHighSettingDescription = electricityConsumptionHighSettingDescription;
    this.electricityConsumptionHighSettingRadio = electricityConsumptionHighSettingRadio;
    this.electricityConsumptionHighSettingTitle = electricityConsumptionHighSettingTitle;
    this.electricityConsumptionRowSettingArea = electricityConsumptionRowSettingArea;
    this.electricityConsumptionRowSettingDescription = electricityConsumptionRowSettingDescription;
    this.electricityConsumptionRowSettingRadio = electricityConsumptionRowSettingRadio;
    this.electricityConsumptionRowSettingTitle = electricityConsumptionRowSettingTitle;
    this.monitoringTimeArea = monitoringTimeArea;
    this.mostRecentTimeSetting = mostRecentTimeSetting;
    this.noChangeElectricButton = noChangeElectricButton;
    this.noChangeElectricDescription = noChangeElectricDescription;
    this.noChangeElectricTitle = noChangeElectricTitle;
    this.notificationConditionTitle = notificationConditionTitle;
    this.rootLayout = rootLayout;
    this.settingEndHourValue = settingEndHourValue;
    this.settingStartHourValue = settingStartHourValue;
    this.switchElectric = switchElectric;
    this.totalTimeValue = totalTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringSensorSettingSensorElectricBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingSensorElectricBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, happens through addView below,
    // so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_sensor_electric, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingSensorElectricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so a break leaves id naming the view that was not
    // found. When all ids are present, control reaches the return and the code after this block
    // never runs.
    missingId: {
      id = R.id.detection_time_level_description;
      // Searches beneath rootView; if the id occurs more than once, whichever match the search
      // reaches first is bound.
      TextView detectionTimeLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (detectionTimeLevelDescription == null) {
        break missingId;
      }

      id = R.id.detection_time_title;
      TextView detectionTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectionTimeTitle == null) {
        break missingId;
      }

      id = R.id.detection_time_title_label;
      TextView detectionTimeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (detectionTimeTitleLabel == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_high_setting_area;
      ConstraintLayout electricityConsumptionHighSettingArea = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionHighSettingArea == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_high_setting_description;
      TextView electricityConsumptionHighSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionHighSettingDescription == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_high_setting_radio;
      // As with every lookup, the result is cast to the declared type at assignment. A view with
      // this id that is not a RadioButton therefore throws ClassCastException rather than taking
      // the missing-id path.
      RadioButton electricityConsumptionHighSettingRadio = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionHighSettingRadio == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_high_setting_title;
      TextView electricityConsumptionHighSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionHighSettingTitle == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_row_setting_area;
      ConstraintLayout electricityConsumptionRowSettingArea = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionRowSettingArea == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_row_setting_description;
      TextView electricityConsumptionRowSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionRowSettingDescription == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_row_setting_radio;
      RadioButton electricityConsumptionRowSettingRadio = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionRowSettingRadio == null) {
        break missingId;
      }

      id = R.id.electricity_consumption_row_setting_title;
      TextView electricityConsumptionRowSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (electricityConsumptionRowSettingTitle == null) {
        break missingId;
      }

      id = R.id.monitoring_time_area;
      LinearLayout monitoringTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (monitoringTimeArea == null) {
        break missingId;
      }

      // mostRecentTimeSetting and monitoringTimeArea are both required LinearLayouts; removing
      // either id from the layout makes every bind call fail.
      id = R.id.most_recent_time_setting;
      LinearLayout mostRecentTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (mostRecentTimeSetting == null) {
        break missingId;
      }

      id = R.id.no_change_electric_button;
      ConstraintLayout noChangeElectricButton = ViewBindings.findChildViewById(rootView, id);
      if (noChangeElectricButton == null) {
        break missingId;
      }

      id = R.id.no_change_electric_description;
      TextView noChangeElectricDescription = ViewBindings.findChildViewById(rootView, id);
      if (noChangeElectricDescription == null) {
        break missingId;
      }

      id = R.id.no_change_electric_title;
      TextView noChangeElectricTitle = ViewBindings.findChildViewById(rootView, id);
      if (noChangeElectricTitle == null) {
        break missingId;
      }

      id = R.id.notification_condition_title;
      TextView notificationConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationConditionTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, between the notification_condition_title and
      // setting_end_hour_value checks. A root that is not a LinearLayout throws ClassCastException
      // here even if later ids are missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Only the first missing id in this sequence is reported, so when several views are absent,
      // the lookup order decides which name appears in the exception.
      id = R.id.setting_end_hour_value;
      TextView settingEndHourValue = ViewBindings.findChildViewById(rootView, id);
      if (settingEndHourValue == null) {
        break missingId;
      }

      id = R.id.setting_start_hour_value;
      TextView settingStartHourValue = ViewBindings.findChildViewById(rootView, id);
      if (settingStartHourValue == null) {
        break missingId;
      }

      id = R.id.switch_electric;
      Switch switchElectric = ViewBindings.findChildViewById(rootView, id);
      if (switchElectric == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      TextView totalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeValue == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private root and once as rootLayout, so
      // getRoot() and rootLayout return the same view.
      return new FragmentMonitoringSensorSettingSensorElectricBinding((LinearLayout) rootView,
          detectionTimeLevelDescription, detectionTimeTitle, detectionTimeTitleLabel,
          electricityConsumptionHighSettingArea, electricityConsumptionHighSettingDescription,
          electricityConsumptionHighSettingRadio, electricityConsumptionHighSettingTitle,
          electricityConsumptionRowSettingArea, electricityConsumptionRowSettingDescription,
          electricityConsumptionRowSettingRadio, electricityConsumptionRowSettingTitle,
          monitoringTimeArea, mostRecentTimeSetting, noChangeElectricButton,
          noChangeElectricDescription, noChangeElectricTitle, notificationConditionTitle,
          rootLayout, settingEndHourValue, settingStartHourValue, switchElectric, totalTimeValue);
    }
    // getResourceName returns the full package:type/entry form. For example, a layout missing
    // total_time_value yields a message ending in "id/total_time_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
