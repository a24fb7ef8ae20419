/*
 * Binds the fragment_camera_setting_record_mode layout: a ConstraintLayout root with 29 required
 * children (labels, check boxes, images, nested layouts) and an included action bar. Both inflate
 * overloads inflate the layout without attaching it, add the root to the parent if asked, and pass
 * it to bind. bind looks up every child by ID in alphabetical order of ID name, keeping the
 * current ID in a local so that the first absent one can be named in the thrown exception. Only
 * layoutToolbar is held as a nested LayoutActionbarBinding; every other field is the found view
 * itself. The root is cast and the binding built only after all 29 lookups succeed.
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

public final class FragmentCameraSettingRecordModeBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot. No other field here refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBorder;

  @NonNull
  public final ImageView brightnessBottomBorder;

  /**
   * One of seven child ConstraintLayouts found by ID. They are separate from rootView, which is
   * the only view obtained by casting instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionForSpotlight;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageForSpotlight;

  @NonNull
  public final TextView launchEndTimeValue;

  @NonNull
  public final TextView launchStartTimeValue;

  /**
   * A nested binding over the included action bar layout rather than a View. bind builds it from
   * the view found under layout_toolbar.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final TextView motionDetectLabel;

  /**
   * motionDetectSwitch and spotlightOnOffSwitch are the only two CheckBox fields, so a view under
   * either ID must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox motionDetectSwitch;

  @NonNull
  public final ImageView scheduleBottomBorder;

  @NonNull
  public final TextView settingBrightnessLabel;

  @NonNull
  public final ConstraintLayout settingBrightnessLayout;

  @NonNull
  public final TextView settingBrightnessValue;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final TextView settingScheduleLabel;

  @NonNull
  public final ConstraintLayout settingScheduleLayout;

  @NonNull
  public final ConstraintLayout settingSpotlightLayout;

  @NonNull
  public final ImageView spotlightBottomBorder;

  @NonNull
  public final ConstraintLayout spotlightContent;

  @NonNull
  public final ConstraintLayout spotlightContentSettingItems;

  @NonNull
  public final TextView spotlightDescription;

  @NonNull
  public final TextView spotlightDetectLabel;

  @NonNull
  public final CheckBox spotlightOnOffSwitch;

  @NonNull
  public final ImageView spotlightTopBorder;

  /**
   * This is the only LinearLayout field. Its lookup in bind is typed LinearLayout, so the layout
   * must declare this ID on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout startAndDurationSetting;

  @NonNull
  public final ImageView topBorder;

  /**
   * Arguments are matched by position, and many share a type: ten TextViews, eight ImageViews and
   * seven ConstraintLayouts. bind must pass them in exactly this order, because swapping two of
   * the same type still compiles but binds each field to the wrong view.
   */
  private FragmentCameraSettingRecordModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBorder, @NonNull ImageView brightnessBottomBorder,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull TextView descriptionForSpotlight, @NonNull ImageView image,
      @NonNull ImageView imageForSpotlight, @NonNull TextView launchEndTimeValue,
      @NonNull TextView launchStartTimeValue, @NonNull LayoutActionbarBinding layoutToolbar,
      @NonNull TextView motionDetectLabel, @NonNull CheckBox motionDetectSwitch,
      @NonNull ImageView scheduleBottomBorder, @NonNull TextView settingBrightnessLabel,
      @NonNull ConstraintLayout settingBrightnessLayout, @NonNull TextView settingBrightnessValue,
      @NonNull ConstraintLayout settingLayout, @NonNull TextView settingScheduleLabel,
      @NonNull ConstraintLayout settingScheduleLayout,
      @NonNull ConstraintLayout settingSpotlightLayout, @NonNull ImageView spotlightBottomBorder,
      @NonNull ConstraintLayout spotlightContent,
      @NonNull ConstraintLayout spotlightContentSettingItems,
      @NonNull TextView spotlightDescription, @NonNull TextView spotlightDetectLabel,
      @NonNull CheckBox spotlightOnOffSwitch, @NonNull ImageView spotlightTopBorder,
      @NonNull LinearLayout startAndDurationSetting, @NonNull ImageView topBorder) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.brightnessBottomBorder = brightnessBottomBorder;
    this.content = content;
    this.description = description;
    this.descriptionForSpotlight = descriptionForSpotlight;
    this.image = image;
    this.imageForSpotlight = imageForSpotlight;
    this.launchEndTimeValue = launchEndTimeValue;
    this.launchStartTimeValue = launchStartTimeValue;
    this.layoutToolbar = layoutToolbar;
    this.motionDetectLabel = motionDetectLabel;
    this.motionDetectSwitch = motionDetectSwitch;
    this.scheduleBottomBorder = scheduleBottomBorder;
    this.settingBrightnessLabel = settingBrightnessLabel;
    this.settingBrightnessLayout = settingBrightnessLayout;
    this.settingBrightnessValue = settingBrightnessValue;
    this.settingLayout = settingLayout;
    this.settingScheduleLabel = settingScheduleLabel;
    this.settingScheduleLayout = settingScheduleLayout;
    this.settingSpotlightLayout = settingSpotlightLayout;
    this.spotlightBottomBorder = spotlightBottomBorder;
    this.spotlightContent = spotlightContent;
    this.spotlightContentSettingItems = spotlightContentSettingItems;
    this.spotlightDescription = spotlightDescription;
    this.spotlightDetectLabel = spotlightDetectLabel;
    this.spotlightOnOffSwitch = spotlightOnOffSwitch;
    this.spotlightTopBorder = spotlightTopBorder;
    this.startAndDurationSetting = startAndDurationSetting;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, not a looked-up child.
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingRecordModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout parameters are applied to the root, so the caller
    // must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingRecordModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind rather than the parent,
    // while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera_setting_record_mode, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingRecordModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at any break it holds exactly the ID whose lookup
    // returned null. A lookup added without first setting id would report the previous ID.
    missingId: {
      id = R.id.bottom_border;
      ImageView bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.brightness_bottom_border;
      ImageView brightnessBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBottomBorder == null) {
        break missingId;
      }

      id = R.id.content;
      // Each typed lookup relies on the generic return of findChildViewById. A view of the wrong
      // class under this ID throws ClassCastException here instead of breaking to the missing-ID
      // message.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_for_spotlight;
      TextView descriptionForSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForSpotlight == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar view is found, before the 19 later lookups, so
      // it runs even if a later view is missing.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.motion_detect_label;
      TextView motionDetectLabel = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectLabel == null) {
        break missingId;
      }

      id = R.id.motion_detect_switch;
      CheckBox motionDetectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectSwitch == null) {
        break missingId;
      }

      id = R.id.schedule_bottom_border;
      ImageView scheduleBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomBorder == null) {
        break missingId;
      }

      id = R.id.setting_brightness_label;
      TextView settingBrightnessLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingBrightnessLabel == null) {
        break missingId;
      }

      id = R.id.setting_brightness_layout;
      // This check sits between the brightness label and value because order follows ID names
      // alphabetically, not position in the layout. For example, with both
      // setting_brightness_label and this ID absent, the label's ID is reported.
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

      id = R.id.setting_schedule_label;
      TextView settingScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingScheduleLabel == null) {
        break missingId;
      }

      id = R.id.setting_schedule_layout;
      ConstraintLayout settingScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingScheduleLayout == null) {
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

      id = R.id.spotlight_content;
      ConstraintLayout spotlightContent = ViewBindings.findChildViewById(rootView, id);
      if (spotlightContent == null) {
        break missingId;
      }

      id = R.id.spotlight_content_setting_items;
      ConstraintLayout spotlightContentSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (spotlightContentSettingItems == null) {
        break missingId;
      }

      id = R.id.spotlight_description;
      TextView spotlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (spotlightDescription == null) {
        break missingId;
      }

      id = R.id.spotlight_detect_label;
      TextView spotlightDetectLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotlightDetectLabel == null) {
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

      // top_border is the last of the 29 checks, so its ID is reported only when every other
      // required view is present.
      id = R.id.top_border;
      ImageView topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout throws ClassCastException only
      // after all 29 children have been found.
      return new FragmentCameraSettingRecordModeBinding((ConstraintLayout) rootView, bottomBorder,
          brightnessBottomBorder, content, description, descriptionForSpotlight, image,
          imageForSpotlight, launchEndTimeValue, launchStartTimeValue, binding_layoutToolbar,
          motionDetectLabel, motionDetectSwitch, scheduleBottomBorder, settingBrightnessLabel,
          settingBrightnessLayout, settingBrightnessValue, settingLayout, settingScheduleLabel,
          settingScheduleLayout, settingSpotlightLayout, spotlightBottomBorder, spotlightContent,
          spotlightContentSettingItems, spotlightDescription, spotlightDetectLabel,
          spotlightOnOffSwitch, spotlightTopBorder, startAndDurationSetting, topBorder);
    }
    // Names only the first missing view in check order. For example, if both bottom_border and
    // top_border are absent, the message is "Missing required view with ID:
    // com.au.gartanix:id/bottom_border".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
