/*
 * Holds typed references to the views with ids in
 * R.layout.fragment_outdoor_camera_setting_record_mode, and builds them all in one pass. Either
 * inflate overload inflates that layout and passes the root to bind. bind finds each child by id
 * and stops at the first missing one with a NullPointerException that names it. If every view is
 * found, bind passes them all to the private constructor. The object cannot change afterwards:
 * every field is final and set once, getRoot returns the ConstraintLayout that bind received, and
 * the toolbar field holds a nested LayoutActionbarBinding instead of a view.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Instances come only through bind, directly or via inflate, because the constructor is private,
 * and each one holds strong references to the views of a single inflated tree.
 */
public final class FragmentOutdoorCameraSettingRecordModeBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the view it receives, so only a
   * ConstraintLayout root can be bound, and callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brightnessBottomBorder;

  /**
   * bind finds this through findChildViewById, which searches below the root, so it is a different
   * view from rootView even though the id suggests otherwise.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descriptionForSpotlight;

  @NonNull
  public final TextView detectionGridAreaSelectionBottom;

  @NonNull
  public final ConstraintLayout detectionGridAreaSelectionBottomLayout;

  @NonNull
  public final ConstraintLayout detectionGridModeLayout;

  /**
   * One of four CheckBox fields, with notificationOnOffSwitch, recordModeSwitch and
   * spotlightOnOffSwitch; the binding only exposes them, so checked state and listeners are
   * handled by whoever holds the binding.
   */
  @NonNull
  public final CheckBox detectionGridModeOnOffSwitch;

  @NonNull
  public final ImageView detectionGridModeSwitchBorder;

  @NonNull
  public final ConstraintLayout detectionGridModeSwitchLayout;

  @NonNull
  public final ImageView detectionGridModeTopBorder;

  @NonNull
  public final ImageView imageForSpotlight;

  @NonNull
  public final TextView launchEndTimeValue;

  @NonNull
  public final TextView launchStartTimeValue;

  @NonNull
  public final TextView notificationEndTimeValue;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final CheckBox notificationOnOffSwitch;

  @NonNull
  public final ConstraintLayout notificationSettingItems;

  /**
   * One of two LinearLayout fields, with startAndDurationSetting; the layout must declare both ids
   * on a LinearLayout or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final LinearLayout notificationStartAndDurationSetting;

  @NonNull
  public final TextView notificationStartTimeValue;

  @NonNull
  public final ImageView notificationTitleBottomBorder;

  @NonNull
  public final CheckBox recordModeSwitch;

  @NonNull
  public final ImageView scheduleBottomBorder;

  @NonNull
  public final TextView sensitivityLabel;

  @NonNull
  public final TextView sensitivityLevel;

  @NonNull
  public final ConstraintLayout settingBrightnessLayout;

  @NonNull
  public final TextView settingBrightnessValue;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ConstraintLayout settingMotionDetectionSensitivityItem;

  @NonNull
  public final ImageView settingMotionDetectionSensitivityItemBottomBorder;

  @NonNull
  public final ConstraintLayout settingMotionDetectionSensitivityLayout;

  @NonNull
  public final ConstraintLayout settingNotificationLayout;

  @NonNull
  public final TextView settingNotificationScheduleLabel;

  @NonNull
  public final ConstraintLayout settingNotificationScheduleLayout;

  @NonNull
  public final ConstraintLayout settingScheduleLayout;

  @NonNull
  public final ConstraintLayout settingSpotlightDuringLayout;

  @NonNull
  public final TextView settingSpotlightDuringValue;

  @NonNull
  public final ConstraintLayout settingSpotlightLayout;

  @NonNull
  public final ImageView spotlightBottomBorder;

  @NonNull
  public final ConstraintLayout spotlightContentSettingItems;

  @NonNull
  public final CheckBox spotlightOnOffSwitch;

  @NonNull
  public final ImageView spotlightTopBorder;

  @NonNull
  public final LinearLayout startAndDurationSetting;

  @NonNull
  public final ImageView timeBottomBorder;

  /**
   * Unlike every other field this is not a view but whatever LayoutActionbarBinding.bind returned
   * for the view with id R.id.toolbar.
   */
  @NonNull
  public final LayoutActionbarBinding toolbar;

  @NonNull
  public final ImageView topBorder;

  private FragmentOutdoorCameraSettingRecordModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brightnessBottomBorder, @NonNull ConstraintLayout content,
      @NonNull TextView descriptionForSpotlight, @NonNull TextView detectionGridAreaSelectionBottom,
      @NonNull ConstraintLayout detectionGridAreaSelectionBottomLayout,
      @NonNull ConstraintLayout detectionGridModeLayout,
      @NonNull CheckBox detectionGridModeOnOffSwitch,
      @NonNull ImageView detectionGridModeSwitchBorder,
      @NonNull ConstraintLayout detectionGridModeSwitchLayout,
      @NonNull ImageView detectionGridModeTopBorder, @NonNull ImageView imageForSpotlight,
      @NonNull TextView launchEndTimeValue, @NonNull TextView launchStartTimeValue,
      @NonNull TextView notificationEndTimeValue, @NonNull TextView notificationLabel,
      @NonNull CheckBox notificationOnOffSwitch,
      @NonNull ConstraintLayout notificationSettingItems,
      @NonNull LinearLayout notificationStartAndDurationSetting,
      @NonNull TextView notificationStartTimeValue,
      @NonNull ImageView notificationTitleBottomBorder, @NonNull CheckBox recordModeSwitch,
      @NonNull ImageView scheduleBottomBorder, @NonNull TextView sensitivityLabel,
      @NonNull TextView sensitivityLevel, @NonNull ConstraintLayout settingBrightnessLayout,
      @NonNull TextView settingBrightnessValue, @NonNull ConstraintLayout settingLayout,
      @NonNull ConstraintLayout settingMotionDetectionSensitivityItem,
      @NonNull ImageView settingMotionDetectionSensitivityItemBottomBorder,
      @NonNull ConstraintLayout settingMotionDetectionSensitivityLayout,
      @NonNull ConstraintLayout settingNotificationLayout,
      @NonNull TextView settingNotificationScheduleLabel,
      @NonNull ConstraintLayout settingNotificationScheduleLayout,
      @NonNull ConstraintLayout settingScheduleLayout,
      @NonNull ConstraintLayout settingSpotlightDuringLayout,
      @NonNull TextView settingSpotlightDuringValue, @NonNull ConstraintLayout settingSpotlightLayout,
      @NonNull ImageView spotlightBottomBorder,
      @NonNull ConstraintLayout spotlightContentSettingItems,
      @NonNull CheckBox spotlightOnOffSwitch, @NonNull ImageView spotlightTopBorder,
      @NonNull LinearLayout startAndDurationSetting, @NonNull ImageView timeBottomBorder,
      @NonNull LayoutActionbarBinding toolbar, @NonNull ImageView topBorder) {
    this.rootView = rootView;
    // Plain assignments with no checks, so nullness rests entirely on bind.
    this.brightnessBottomBorder = brightnessBottomBorder;
    this.content = content;
    this.descriptionForSpotlight = descriptionForSpotlight;
    this.detectionGridAreaSelectionBottom = detectionGridAreaSelectionBottom;
    this.detectionGridAreaSelectionBottomLayout = detectionGridAreaSelectionBottomLayout;
    this.detectionGridModeLayout = detectionGridModeLayout;
    this.detectionGridModeOnOffSwitch = detectionGridModeOnOffSwitch;
    this.detectionGridModeSwitchBorder = detectionGridModeSwitchBorder;
    this.detectionGridModeSwitchLayout = detectionGridModeSwitchLayout;
    this.detectionGridModeTopBorder = detectionGridModeTopBorder;
    this.imageForSpotlight = imageForSpotlight;
    this.launchEndTimeValue = launchEndTimeValue;
    this.launchStartTimeValue = launchStartTimeValue;
    this.notificationEndTimeValue = notificationEndTimeValue;
    this.notificationLabel = notificationLabel;
    this.notificationOnOffSwitch = notificationOnOffSwitch;
    this.notificationSettingItems = notificationSettingItems;
    this.notificationStartAndDurationSetting = notificationStartAndDurationSetting;
    this.notificationStartTimeValue = notificationStartTimeValue;
    this.notificationTitleBottomBorder = notificationTitleBottomBorder;
    this.recordModeSwitch = recordModeSwitch;
    this.scheduleBottomBorder = scheduleBottomBorder;
    this.sensitivityLabel = sensitivityLabel;
    this.sensitivityLevel = sensitivityLevel;
    this.settingBrightnessLayout = settingBrightnessLayout;
    this.settingBrightnessValue = settingBrightnessValue;
    this.settingLayout = settingLayout;
    this.settingMotionDetectionSensitivityItem = settingMotionDetectionSensitivityItem;
    this.settingMotionDetectionSensitivityItemBottomBorder = settingMotionDetectionSensitivityItemBottomBorder;
    this.settingMotionDetectionSensitivityLayout = settingMotionDetectionSensitivityLayout;
    this.settingNotificationLayout = settingNotificationLayout;
    this.settingNotificationScheduleLabel = settingNotificationScheduleLabel;
    this.settingNotificationScheduleLayout = settingNotificationScheduleLayout;
    this.settingScheduleLayout = settingScheduleLayout;
    this.settingSpotlightDuringLayout = settingSpotlightDuringLayout;
    this.settingSpotlightDuringValue = settingSpotlightDuringValue;
    this.settingSpotlightLayout = settingSpotlightLayout;
    this.spotlightBottomBorder = spotlightBottomBorder;
    this.spotlightContentSettingItems = spotlightContentSettingItems;
    this.spotlightOnOffSwitch = spotlightOnOffSwitch;
    this.spotlightTopBorder = spotlightTopBorder;
    this.startAndDurationSetting = startAndDurationSetting;
    this.timeBottomBorder = timeBottomBorder;
    this.toolbar = toolbar;
    this.topBorder = topBorder;
  }

  /**
   * Returns the same ConstraintLayout on every call: the view bind received, which after inflate
   * is the freshly inflated root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root's layout_* attributes into LayoutParams, so whoever later adds this view must
   * supply them.
   */
  @NonNull
  public static FragmentOutdoorCameraSettingRecordModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false and attaches by hand afterwards. LayoutInflater would otherwise
   * return the parent, and this method needs the layout's own root to hand to bind. Passing parent
   * still lets its LayoutParams be generated from the XML. When attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentOutdoorCameraSettingRecordModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outdoor_camera_setting_record_mode, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required id is missing the exception arrives
      // after the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that was already inflated, not only ones from inflate. The root must be a
   * ConstraintLayout; otherwise the cast at the end throws ClassCastException, and only after all
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentOutdoorCameraSettingRecordModeBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first one missing breaks out with its id.
    int id;
    // The labeled block has two exits: the return at its end, or a break that jumps to the
    // exception below with id still set to the lookup that failed. For example, if content were
    // absent, id would hold R.id.content at the break, and the message would name content even if
    // later views were also missing.
    missingId: {
      // Each step assigns id before its lookup, which is what lets the code after the block report
      // the right view; any new lookup must keep that pattern.
      id = R.id.brightness_bottom_border;
      // findChildViewById is generic, so this assignment casts the result; a view with this id but
      // another class throws ClassCastException here rather than the missing-view error.
      ImageView brightnessBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBottomBorder == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description_for_spotlight;
      TextView descriptionForSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForSpotlight == null) {
        break missingId;
      }

      id = R.id.detection_grid_area_selection_bottom;
      TextView detectionGridAreaSelectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridAreaSelectionBottom == null) {
        break missingId;
      }

      id = R.id.detection_grid_area_selection_bottom_layout;
      ConstraintLayout detectionGridAreaSelectionBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridAreaSelectionBottomLayout == null) {
        break missingId;
      }

      id = R.id.detection_grid_mode_layout;
      ConstraintLayout detectionGridModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridModeLayout == null) {
        break missingId;
      }

      id = R.id.detection_grid_mode_on_off_switch;
      CheckBox detectionGridModeOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridModeOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.detection_grid_mode_switch_border;
      ImageView detectionGridModeSwitchBorder = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridModeSwitchBorder == null) {
        break missingId;
      }

      id = R.id.detection_grid_mode_switch_layout;
      ConstraintLayout detectionGridModeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridModeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.detection_grid_mode_top_border;
      ImageView detectionGridModeTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (detectionGridModeTopBorder == null) {
        break missingId;
      }

      id = R.id.image_for_spotlight;
      ImageView imageForSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (imageForSpotlight == null) {
        break missingId;
      }

      id = R.id.launch_end_time_value;
      TextView launchEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (launchEndTimeValue == null) {
        break missingId;
      }

      id = R.id.launch_start_time_value;
      TextView launchStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (launchStartTimeValue == null) {
        break missingId;
      }

      id = R.id.notification_end_time_value;
      TextView notificationEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (notificationEndTimeValue == null) {
        break missingId;
      }

      id = R.id.notification_label;
      TextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.notification_on_off_switch;
      CheckBox notificationOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.notification_setting_items;
      ConstraintLayout notificationSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingItems == null) {
        break missingId;
      }

      id = R.id.notification_start_and_duration_setting;
      LinearLayout notificationStartAndDurationSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationStartAndDurationSetting == null) {
        break missingId;
      }

      id = R.id.notification_start_time_value;
      TextView notificationStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (notificationStartTimeValue == null) {
        break missingId;
      }

      id = R.id.notification_title_bottom_border;
      ImageView notificationTitleBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleBottomBorder == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, not in screen order; the order only
      // decides which id the exception names when several are missing.
      id = R.id.record_mode_switch;
      CheckBox recordModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordModeSwitch == null) {
        break missingId;
      }

      id = R.id.schedule_bottom_border;
      ImageView scheduleBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomBorder == null) {
        break missingId;
      }

      id = R.id.sensitivity_label;
      TextView sensitivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLabel == null) {
        break missingId;
      }

      id = R.id.sensitivity_level;
      TextView sensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLevel == null) {
        break missingId;
      }

      id = R.id.setting_brightness_layout;
      ConstraintLayout settingBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.setting_brightness_value;
      TextView settingBrightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (settingBrightnessValue == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.setting_motion_detection_sensitivity_item;
      ConstraintLayout settingMotionDetectionSensitivityItem = ViewBindings.findChildViewById(rootView, id);
      if (settingMotionDetectionSensitivityItem == null) {
        break missingId;
      }

      id = R.id.setting_motion_detection_sensitivity_item_bottom_border;
      ImageView settingMotionDetectionSensitivityItemBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (settingMotionDetectionSensitivityItemBottomBorder == null) {
        break missingId;
      }

      id = R.id.setting_motion_detection_sensitivity_layout;
      ConstraintLayout settingMotionDetectionSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingMotionDetectionSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.setting_notification_layout;
      ConstraintLayout settingNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationLayout == null) {
        break missingId;
      }

      id = R.id.setting_notification_schedule_label;
      TextView settingNotificationScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationScheduleLabel == null) {
        break missingId;
      }

      id = R.id.setting_notification_schedule_layout;
      ConstraintLayout settingNotificationScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationScheduleLayout == null) {
        break missingId;
      }

      id = R.id.setting_schedule_layout;
      ConstraintLayout settingScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingScheduleLayout == null) {
        break missingId;
      }

      id = R.id.setting_spotlight_during_layout;
      ConstraintLayout settingSpotlightDuringLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingSpotlightDuringLayout == null) {
        break missingId;
      }

      id = R.id.setting_spotlight_during_value;
      TextView settingSpotlightDuringValue = ViewBindings.findChildViewById(rootView, id);
      if (settingSpotlightDuringValue == null) {
        break missingId;
      }

      id = R.id.setting_spotlight_layout;
      ConstraintLayout settingSpotlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingSpotlightLayout == null) {
        break missingId;
      }

      id = R.id.spotlight_bottom_border;
      ImageView spotlightBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (spotlightBottomBorder == null) {
        break missingId;
      }

      id = R.id.spotlight_content_setting_items;
      ConstraintLayout spotlightContentSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (spotlightContentSettingItems == null) {
        break missingId;
      }

      id = R.id.spotlight_on_off_switch;
      CheckBox spotlightOnOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (spotlightOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.spotlight_top_border;
      ImageView spotlightTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (spotlightTopBorder == null) {
        break missingId;
      }

      id = R.id.start_and_duration_setting;
      LinearLayout startAndDurationSetting = ViewBindings.findChildViewById(rootView, id);
      if (startAndDurationSetting == null) {
        break missingId;
      }

      id = R.id.time_bottom_border;
      ImageView timeBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (timeBottomBorder == null) {
        break missingId;
      }

      // Only the presence of the toolbar id is checked here, so the view is held as a plain View
      // before being handed to LayoutActionbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the top_border lookup, so anything this nested call throws surfaces ahead of a
      // missing top_border.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      // Last lookup; once it passes, every local above is non-null.
      id = R.id.top_border;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must stay in the constructor's
      // parameter order because many neighbours share a type, such as the ConstraintLayout and
      // ImageView values. A swap between two of them would still compile and silently wire the
      // wrong view to a field.
      return new FragmentOutdoorCameraSettingRecordModeBinding((ConstraintLayout) rootView,
          brightnessBottomBorder, content, descriptionForSpotlight, detectionGridAreaSelectionBottom,
          detectionGridAreaSelectionBottomLayout, detectionGridModeLayout,
          detectionGridModeOnOffSwitch, detectionGridModeSwitchBorder,
          detectionGridModeSwitchLayout, detectionGridModeTopBorder, imageForSpotlight,
          launchEndTimeValue, launchStartTimeValue, notificationEndTimeValue, notificationLabel,
          notificationOnOffSwitch, notificationSettingItems, notificationStartAndDurationSetting,
          notificationStartTimeValue, notificationTitleBottomBorder, recordModeSwitch,
          scheduleBottomBorder, sensitivityLabel, sensitivityLevel, settingBrightnessLayout,
          settingBrightnessValue, settingLayout, settingMotionDetectionSensitivityItem,
          settingMotionDetectionSensitivityItemBottomBorder, settingMotionDetectionSensitivityLayout,
          settingNotificationLayout, settingNotificationScheduleLabel,
          settingNotificationScheduleLayout, settingScheduleLayout, settingSpotlightDuringLayout,
          settingSpotlightDuringValue, settingSpotlightLayout, spotlightBottomBorder,
          spotlightContentSettingItems, spotlightOnOffSwitch, spotlightTopBorder,
          startAndDurationSetting, timeBottomBorder, binding_toolbar, topBorder);
    }
    // Reachable only through a break, so id is the first view that was not found. getResourceName
    // turns it into a readable package:type/entry name for the message, and it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partial
    // binding, so the layout XML and this class have to stay in step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
