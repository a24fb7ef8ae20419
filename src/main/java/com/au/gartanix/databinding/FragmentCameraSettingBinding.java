/*
 * Binds the views of the fragment_camera_setting layout to typed fields so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: from inflate, which
 * inflates the layout and may add it to a parent, or from bind, when the view tree already exists.
 * Both routes end in bind. bind looks up each required child by resource ID in a fixed sequence
 * and passes all of them to the private constructor, which only stores the references. If any ID
 * is absent, bind throws a NullPointerException naming the first missing resource, so an instance
 * exists only when every lookup succeeded.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Holds a reference to each view the layout exposes by ID, plus the root and a nested binding for
 * the toolbar include. The constructor is private and is called only from bind, so that method is
 * the one place that checks the views before construction. A field here being set therefore means
 * its lookup returned a view of the declared type.
 */
public final class FragmentCameraSettingBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. bind fills it by casting the
   * view it was given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in groups that share a prefix, such as cameraInfo, with Border, Label, Layout and
   * sometimes Value suffixes. Each one is filled from the snake_case ID of the same words: for
   * example, cameraInfoBorder comes from R.id.camera_info_border in bind. Renaming an ID in the
   * layout means renaming both the lookup and the field here.
   */
  @NonNull
  public final ImageView cameraInfoBorder;

  @NonNull
  public final TextView cameraInfoLabel;

  /**
   * Group containers such as this one are typed ConstraintLayout. Changing the widget class of the
   * matching view in the layout without changing this type makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cameraInfoLayout;

  @NonNull
  public final ImageView cameraNotificationBorder;

  @NonNull
  public final TextView cameraNotificationLabel;

  @NonNull
  public final ConstraintLayout cameraNotificationLayout;

  /**
   * Value fields are TextViews looked up like the rest, so any group that has a Value must keep
   * that view in the layout or bind throws.
   */
  @NonNull
  public final TextView cameraNotificationValue;

  @NonNull
  public final TextView cameraSettingsLabel;

  /**
   * The LayoutArea fields, like this one and those for other and sdCard, are paired with a section
   * Label rather than a Border. They are still required lookups, and each must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cameraSettingsLayoutArea;

  @NonNull
  public final ImageView connectionModeBorder;

  @NonNull
  public final TextView connectionModeLabel;

  @NonNull
  public final ConstraintLayout connectionModeLayout;

  @NonNull
  public final TextView connectionModeValue;

  @NonNull
  public final ImageView environmentBorder;

  @NonNull
  public final TextView environmentLabel;

  @NonNull
  public final ConstraintLayout environmentLayout;

  /**
   * Only the environment and timezone groups have a second ConstraintLayout, the Margin field,
   * which bind requires in addition to the group's Layout.
   */
  @NonNull
  public final ConstraintLayout environmentMargin;

  @NonNull
  public final TextView environmentValue;

  @NonNull
  public final ImageView firmUpdateBorder;

  @NonNull
  public final TextView firmUpdateLabel;

  @NonNull
  public final ConstraintLayout firmUpdateLayout;

  @NonNull
  public final ImageView firmwareVersionBorder;

  /**
   * Firmware version has two parallel sets of views, a plain one and a WithLabel one, each with
   * its own Border, Label, Layout and Value. Both sets are required, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final ImageView firmwareVersionBorderWithLabel;

  @NonNull
  public final TextView firmwareVersionLabel;

  @NonNull
  public final TextView firmwareVersionLabelWithLabel;

  @NonNull
  public final ConstraintLayout firmwareVersionLayout;

  @NonNull
  public final ConstraintLayout firmwareVersionLayoutWithLabel;

  @NonNull
  public final TextView firmwareVersionValue;

  @NonNull
  public final TextView firmwareVersionValueWithLabel;

  @NonNull
  public final ImageView flipBorder;

  @NonNull
  public final TextView flipLabel;

  @NonNull
  public final ConstraintLayout flipLayout;

  @NonNull
  public final TextView flipValue;

  /**
   * headerBorder stands alone without Label or Layout partners, but it is still a required
   * ImageView lookup.
   */
  @NonNull
  public final ImageView headerBorder;

  @NonNull
  public final ImageView humanTrackBorder;

  @NonNull
  public final TextView humanTrackLabel;

  @NonNull
  public final ConstraintLayout humanTrackLayout;

  @NonNull
  public final TextView humanTrackValue;

  /**
   * Not a view but a nested binding, built in bind from the view with ID layout_toolbar. The
   * toolbar's own children are reached through it rather than through this class.
   */
  @NonNull
  public final LayoutActionbarBinding layoutToolbar;

  @NonNull
  public final ImageView ledBorder;

  @NonNull
  public final TextView ledLabel;

  @NonNull
  public final ConstraintLayout ledLayout;

  @NonNull
  public final TextView ledValue;

  /**
   * Section heading text for the otherLayoutArea container below it. Both are looked up separately
   * and both must exist.
   */
  @NonNull
  public final TextView otherLabel;

  @NonNull
  public final ConstraintLayout otherLayoutArea;

  @NonNull
  public final ImageView qualityBorder;

  @NonNull
  public final TextView qualityLabel;

  @NonNull
  public final ConstraintLayout qualityLayout;

  @NonNull
  public final TextView qualityValue;

  @NonNull
  public final ImageView rebootBorder;

  @NonNull
  public final TextView rebootLabel;

  @NonNull
  public final ConstraintLayout rebootLayout;

  @NonNull
  public final ImageView recordModeBorder;

  @NonNull
  public final TextView recordModeLabel;

  @NonNull
  public final ConstraintLayout recordModeLayout;

  /**
   * Typed as plain View, so any view class may carry record_mode_padding_bottom; bind checks only
   * that it is present.
   */
  @NonNull
  public final View recordModePaddingBottom;

  @NonNull
  public final TextView recordModeValue;

  @NonNull
  public final ImageView sdCardCapacityBorder;

  @NonNull
  public final TextView sdCardCapacityLabel;

  @NonNull
  public final ConstraintLayout sdCardCapacityLayout;

  @NonNull
  public final TextView sdCardCapacityValue;

  @NonNull
  public final ImageView sdCardFreeSpaceBorder;

  @NonNull
  public final TextView sdCardFreeSpaceLabel;

  @NonNull
  public final ConstraintLayout sdCardFreeSpaceLayout;

  @NonNull
  public final TextView sdCardFreeSpaceValue;

  /**
   * Heading text of the SD card section. It pairs with sdCardLayoutArea the same way
   * cameraSettingsLabel pairs with cameraSettingsLayoutArea.
   */
  @NonNull
  public final TextView sdCardLabel;

  @NonNull
  public final ConstraintLayout sdCardLayoutArea;

  @NonNull
  public final ImageView sdFormatBorder;

  @NonNull
  public final TextView sdFormatLabel;

  @NonNull
  public final ConstraintLayout sdFormatLayout;

  @NonNull
  public final ImageView selfCheckBorder;

  @NonNull
  public final TextView selfCheckLabel;

  @NonNull
  public final ConstraintLayout selfCheckLayout;

  /**
   * The selfCheck and statusLamp groups end in a SwitchCompat instead of a Value text. The views
   * with the self_check_switch and status_lamp_switch IDs must therefore be SwitchCompat or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat selfCheckSwitch;

  @NonNull
  public final ImageView statusLampBorder;

  @NonNull
  public final TextView statusLampLabel;

  @NonNull
  public final ConstraintLayout statusLampLayout;

  @NonNull
  public final SwitchCompat statusLampSwitch;

  @NonNull
  public final ImageView temperatureBorder;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final ConstraintLayout temperatureLayout;

  @NonNull
  public final TextView temperatureValue;

  @NonNull
  public final ImageView timezoneBorder;

  @NonNull
  public final TextView timezoneLabel;

  @NonNull
  public final ConstraintLayout timezoneLayout;

  @NonNull
  public final ConstraintLayout timezoneMargin;

  @NonNull
  public final TextView timezoneValue;

  /**
   * Only stores the references that bind collected and performs no checks of its own, so it relies
   * on bind having rejected missing views. Many parameters share a type, such as the long runs of
   * TextView and ConstraintLayout. A swap in argument order would still compile and would silently
   * wire the wrong view to a field.
   */
  private FragmentCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraInfoBorder, @NonNull TextView cameraInfoLabel,
      @NonNull ConstraintLayout cameraInfoLayout, @NonNull ImageView cameraNotificationBorder,
      @NonNull TextView cameraNotificationLabel, @NonNull ConstraintLayout cameraNotificationLayout,
      @NonNull TextView cameraNotificationValue, @NonNull TextView cameraSettingsLabel,
      @NonNull ConstraintLayout cameraSettingsLayoutArea, @NonNull ImageView connectionModeBorder,
      @NonNull TextView connectionModeLabel, @NonNull ConstraintLayout connectionModeLayout,
      @NonNull TextView connectionModeValue, @NonNull ImageView environmentBorder,
      @NonNull TextView environmentLabel, @NonNull ConstraintLayout environmentLayout,
      @NonNull ConstraintLayout environmentMargin, @NonNull TextView environmentValue,
      @NonNull ImageView firmUpdateBorder, @NonNull TextView firmUpdateLabel,
      @NonNull ConstraintLayout firmUpdateLayout, @NonNull ImageView firmwareVersionBorder,
      @NonNull ImageView firmwareVersionBorderWithLabel, @NonNull TextView firmwareVersionLabel,
      @NonNull TextView firmwareVersionLabelWithLabel,
      @NonNull ConstraintLayout firmwareVersionLayout,
      @NonNull ConstraintLayout firmwareVersionLayoutWithLabel,
      @NonNull TextView firmwareVersionValue, @NonNull TextView firmwareVersionValueWithLabel,
      @NonNull ImageView flipBorder, @NonNull TextView flipLabel,
      @NonNull ConstraintLayout flipLayout, @NonNull TextView flipValue,
      @NonNull ImageView headerBorder, @NonNull ImageView humanTrackBorder,
      @NonNull TextView humanTrackLabel, @NonNull ConstraintLayout humanTrackLayout,
      @NonNull TextView humanTrackValue, @NonNull LayoutActionbarBinding layoutToolbar,
      @NonNull ImageView ledBorder, @NonNull TextView ledLabel,
      @NonNull ConstraintLayout ledLayout, @NonNull TextView ledValue,
      @NonNull TextView otherLabel, @NonNull ConstraintLayout otherLayoutArea,
      @NonNull ImageView qualityBorder, @NonNull TextView qualityLabel,
      @NonNull ConstraintLayout qualityLayout, @NonNull TextView qualityValue,
      @NonNull ImageView rebootBorder, @NonNull TextView rebootLabel,
      @NonNull ConstraintLayout rebootLayout, @NonNull ImageView recordModeBorder,
      @NonNull TextView recordModeLabel, @NonNull ConstraintLayout recordModeLayout,
      @NonNull View recordModePaddingBottom, @NonNull TextView recordModeValue,
      @NonNull ImageView sdCardCapacityBorder, @NonNull TextView sdCardCapacityLabel,
      @NonNull ConstraintLayout sdCardCapacityLayout, @NonNull TextView sdCardCapacityValue,
      @NonNull ImageView sdCardFreeSpaceBorder, @NonNull TextView sdCardFreeSpaceLabel,
      @NonNull ConstraintLayout sdCardFreeSpaceLayout, @NonNull TextView sdCardFreeSpaceValue,
      @NonNull TextView sdCardLabel, @NonNull ConstraintLayout sdCardLayoutArea,
      @NonNull ImageView sdFormatBorder, @NonNull TextView sdFormatLabel,
      @NonNull ConstraintLayout sdFormatLayout, @NonNull ImageView selfCheckBorder,
      @NonNull TextView selfCheckLabel, @NonNull ConstraintLayout selfCheckLayout,
      @NonNull SwitchCompat selfCheckSwitch, @NonNull ImageView statusLampBorder,
      @NonNull TextView statusLampLabel, @NonNull ConstraintLayout statusLampLayout,
      @NonNull SwitchCompat statusLampSwitch, @NonNull ImageView temperatureBorder,
      @NonNull TextView temperatureLabel, @NonNull ConstraintLayout temperatureLayout,
      @NonNull TextView temperatureValue, @NonNull ImageView timezoneBorder,
      @NonNull TextView timezoneLabel, @NonNull ConstraintLayout timezoneLayout,
      @NonNull ConstraintLayout timezoneMargin, @NonNull TextView timezoneValue) {
    // Assignments follow the parameter list. Since all fields are final, Java requires each to be
    // assigned exactly once in this constructor; a field added without an assignment here would
    // not compile.
    this.rootView = rootView;
    this.cameraInfoBorder = cameraInfoBorder;
    this.cameraInfoLabel = cameraInfoLabel;
    this.cameraInfoLayout = cameraInfoLayout;
    this.cameraNotificationBorder = cameraNotificationBorder;
    this.cameraNotificationLabel = cameraNotificationLabel;
    this.cameraNotificationLayout = cameraNotificationLayout;
    this.cameraNotificationValue = cameraNotificationValue;
    this.cameraSettingsLabel = cameraSettingsLabel;
    this.cameraSettingsLayoutArea = cameraSettingsLayoutArea;
    this.connectionModeBorder = connectionModeBorder;
    this.connectionModeLabel = connectionModeLabel;
    this.connectionModeLayout = connectionModeLayout;
    this.connectionModeValue = connectionModeValue;
    this.environmentBorder = environmentBorder;
    this.environmentLabel = environmentLabel;
    this.environmentLayout = environmentLayout;
    this.environmentMargin = environmentMargin;
    this.environmentValue = environmentValue;
    this.firmUpdateBorder = firmUpdateBorder;
    this.firmUpdateLabel = firmUpdateLabel;
    this.firmUpdateLayout = firmUpdateLayout;
    this.firmwareVersionBorder = firmwareVersionBorder;
    this.firmwareVersionBorderWithLabel = firmwareVersionBorderWithLabel;
    this.firmwareVersionLabel = firmwareVersionLabel;
    this.firmwareVersionLabelWithLabel = firmwareVersionLabelWithLabel;
    this.firmwareVersionLayout = firmwareVersionLayout;
    this.firmwareVersionLayoutWithLabel = firmwareVersionLayoutWithLabel;
    this.firmwareVersionValue = firmwareVersionValue;
    this.firmwareVersionValueWithLabel = firmwareVersionValueWithLabel;
    this.flipBorder = flipBorder;
    this.flipLabel = flipLabel;
    this.flipLayout = flipLayout;
    this.flipValue = flipValue;
    this.headerBorder = headerBorder;
    this.humanTrackBorder = humanTrackBorder;
    this.humanTrackLabel = humanTrackLabel;
    this.humanTrackLayout = humanTrackLayout;
    this.humanTrackValue = humanTrackValue;
    // layoutToolbar receives the nested binding that bind created from the include, not the raw
    // include view.
    this.layoutToolbar = layoutToolbar;
    this.ledBorder = ledBorder;
    this.ledLabel = ledLabel;
    this.ledLayout = ledLayout;
    this.ledValue = ledValue;
    this.otherLabel = otherLabel;
    this.otherLayoutArea = otherLayoutArea;
    this.qualityBorder = qualityBorder;
    this.qualityLabel = qualityLabel;
    this.qualityLayout = qualityLayout;
    this.qualityValue = qualityValue;
    this.rebootBorder = rebootBorder;
    this.rebootLabel = rebootLabel;
    this.rebootLayout = rebootLayout;
    this.recordModeBorder = recordModeBorder;
    this.recordModeLabel = recordModeLabel;
    this.recordModeLayout = recordModeLayout;
    // recordModePaddingBottom is the only field stored as a plain View; no methods beyond those of
    // View are available through it.
    this.recordModePaddingBottom = recordModePaddingBottom;
    this.recordModeValue = recordModeValue;
    this.sdCardCapacityBorder = sdCardCapacityBorder;
    this.sdCardCapacityLabel = sdCardCapacityLabel;
    this.sdCardCapacityLayout = sdCardCapacityLayout;
    this.sdCardCapacityValue = sdCardCapacityValue;
    this.sdCardFreeSpaceBorder = sdCardFreeSpaceBorder;
    this.sdCardFreeSpaceLabel = sdCardFreeSpaceLabel;
    this.sdCardFreeSpaceLayout = sdCardFreeSpaceLayout;
    this.sdCardFreeSpaceValue = sdCardFreeSpaceValue;
    this.sdCardLabel = sdCardLabel;
    this.sdCardLayoutArea = sdCardLayoutArea;
    this.sdFormatBorder = sdFormatBorder;
    this.sdFormatLabel = sdFormatLabel;
    this.sdFormatLayout = sdFormatLayout;
    this.selfCheckBorder = selfCheckBorder;
    this.selfCheckLabel = selfCheckLabel;
    this.selfCheckLayout = selfCheckLayout;
    // The two SwitchCompat fields are stored like any other view. Reading or changing their
    // checked state is left to the caller.
    this.selfCheckSwitch = selfCheckSwitch;
    this.statusLampBorder = statusLampBorder;
    this.statusLampLabel = statusLampLabel;
    this.statusLampLayout = statusLampLayout;
    this.statusLampSwitch = statusLampSwitch;
    this.temperatureBorder = temperatureBorder;
    this.temperatureLabel = temperatureLabel;
    this.temperatureLayout = temperatureLayout;
    this.temperatureValue = temperatureValue;
    this.timezoneBorder = timezoneBorder;
    this.timezoneLabel = timezoneLabel;
    this.timezoneLayout = timezoneLayout;
    this.timezoneMargin = timezoneMargin;
    this.timezoneValue = timezoneValue;
  }

  /**
   * Implements the ViewBinding contract by handing back the stored top view. This is the same
   * object that was passed to bind, or that inflate produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached. The result is the same as calling the three-argument form
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's own root, but bind needs that
    // root to cast to ConstraintLayout and to search its children. Passing the parent still lets
    // the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent makes this addView
    // call throw a NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a required view is missing, the root has already been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts an existing view tree whose top view is a ConstraintLayout. Any other root type fails
   * with a ClassCastException at the final cast, but only after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // with id still holding the ID that failed. Falling off the end of the block is impossible,
    // because its last statement returns.
    missingId: {
      // Each step assigns id before its lookup, which lets the error path name the failing view.
      // For example, if camera_info_border is found but camera_info_label is not, id holds
      // R.id.camera_info_label when the break happens.
      id = R.id.camera_info_border;
      // findChildViewById is generic, so the local's declared type decides what the found view
      // must be. A view of another class with this ID causes a ClassCastException here rather than
      // a null result and the missing-ID error.
      ImageView cameraInfoBorder = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoBorder == null) {
        break missingId;
      }

      id = R.id.camera_info_label;
      TextView cameraInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoLabel == null) {
        break missingId;
      }

      id = R.id.camera_info_layout;
      ConstraintLayout cameraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoLayout == null) {
        break missingId;
      }

      id = R.id.camera_notification_border;
      ImageView cameraNotificationBorder = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationBorder == null) {
        break missingId;
      }

      id = R.id.camera_notification_label;
      TextView cameraNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationLabel == null) {
        break missingId;
      }

      id = R.id.camera_notification_layout;
      ConstraintLayout cameraNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationLayout == null) {
        break missingId;
      }

      id = R.id.camera_notification_value;
      TextView cameraNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (cameraNotificationValue == null) {
        break missingId;
      }

      // The section heading and its container are looked up just before the connection mode group.
      // The sequence here fixes which missing ID gets reported when several are absent.
      id = R.id.camera_settings_label;
      TextView cameraSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsLabel == null) {
        break missingId;
      }

      id = R.id.camera_settings_layout_area;
      ConstraintLayout cameraSettingsLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsLayoutArea == null) {
        break missingId;
      }

      id = R.id.connection_mode_border;
      ImageView connectionModeBorder = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeBorder == null) {
        break missingId;
      }

      id = R.id.connection_mode_label;
      TextView connectionModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeLabel == null) {
        break missingId;
      }

      id = R.id.connection_mode_layout;
      ConstraintLayout connectionModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeLayout == null) {
        break missingId;
      }

      id = R.id.connection_mode_value;
      TextView connectionModeValue = ViewBindings.findChildViewById(rootView, id);
      if (connectionModeValue == null) {
        break missingId;
      }

      id = R.id.environment_border;
      ImageView environmentBorder = ViewBindings.findChildViewById(rootView, id);
      if (environmentBorder == null) {
        break missingId;
      }

      id = R.id.environment_label;
      TextView environmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (environmentLabel == null) {
        break missingId;
      }

      id = R.id.environment_layout;
      ConstraintLayout environmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (environmentLayout == null) {
        break missingId;
      }

      // environment_margin is looked up as a ConstraintLayout, the same type as
      // environment_layout, and both must exist.
      id = R.id.environment_margin;
      ConstraintLayout environmentMargin = ViewBindings.findChildViewById(rootView, id);
      if (environmentMargin == null) {
        break missingId;
      }

      id = R.id.environment_value;
      TextView environmentValue = ViewBindings.findChildViewById(rootView, id);
      if (environmentValue == null) {
        break missingId;
      }

      id = R.id.firm_update_border;
      ImageView firmUpdateBorder = ViewBindings.findChildViewById(rootView, id);
      if (firmUpdateBorder == null) {
        break missingId;
      }

      id = R.id.firm_update_label;
      TextView firmUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmUpdateLabel == null) {
        break missingId;
      }

      id = R.id.firm_update_layout;
      ConstraintLayout firmUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmUpdateLayout == null) {
        break missingId;
      }

      id = R.id.firmware_version_border;
      ImageView firmwareVersionBorder = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionBorder == null) {
        break missingId;
      }

      // The WithLabel lookups sit beside their plain counterparts. If both sets are missing, the
      // error names whichever comes first in this sequence, here firmware_version_border.
      id = R.id.firmware_version_border_with_label;
      ImageView firmwareVersionBorderWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionBorderWithLabel == null) {
        break missingId;
      }

      id = R.id.firmware_version_label;
      TextView firmwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.firmware_version_label_with_label;
      TextView firmwareVersionLabelWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLabelWithLabel == null) {
        break missingId;
      }

      id = R.id.firmware_version_layout;
      ConstraintLayout firmwareVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLayout == null) {
        break missingId;
      }

      id = R.id.firmware_version_layout_with_label;
      ConstraintLayout firmwareVersionLayoutWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLayoutWithLabel == null) {
        break missingId;
      }

      id = R.id.firmware_version_value;
      TextView firmwareVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionValue == null) {
        break missingId;
      }

      // Last of the firmware lookups. Reaching the next step means both firmware sets were fully
      // present.
      id = R.id.firmware_version_value_with_label;
      TextView firmwareVersionValueWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionValueWithLabel == null) {
        break missingId;
      }

      id = R.id.flip_border;
      ImageView flipBorder = ViewBindings.findChildViewById(rootView, id);
      if (flipBorder == null) {
        break missingId;
      }

      id = R.id.flip_label;
      TextView flipLabel = ViewBindings.findChildViewById(rootView, id);
      if (flipLabel == null) {
        break missingId;
      }

      id = R.id.flip_layout;
      ConstraintLayout flipLayout = ViewBindings.findChildViewById(rootView, id);
      if (flipLayout == null) {
        break missingId;
      }

      id = R.id.flip_value;
      TextView flipValue = ViewBindings.findChildViewById(rootView, id);
      if (flipValue == null) {
        break missingId;
      }

      // headerBorder is checked on its own; no Label or Layout with the same prefix is looked up.
      id = R.id.header_border;
      ImageView headerBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerBorder == null) {
        break missingId;
      }

      id = R.id.human_track_border;
      ImageView humanTrackBorder = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackBorder == null) {
        break missingId;
      }

      id = R.id.human_track_label;
      TextView humanTrackLabel = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackLabel == null) {
        break missingId;
      }

      id = R.id.human_track_layout;
      ConstraintLayout humanTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackLayout == null) {
        break missingId;
      }

      id = R.id.human_track_value;
      TextView humanTrackValue = ViewBindings.findChildViewById(rootView, id);
      if (humanTrackValue == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only the nested binding built from it is
      // stored. The null check applies to the include itself.
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the include's own children is delegated to LayoutActionbarBinding.bind. Nothing
      // here catches what it throws, so a problem inside the toolbar surfaces from that call
      // instead of from the missing-ID error below.
      LayoutActionbarBinding binding_layoutToolbar = LayoutActionbarBinding.bind(layoutToolbar);

      id = R.id.led_border;
      ImageView ledBorder = ViewBindings.findChildViewById(rootView, id);
      if (ledBorder == null) {
        break missingId;
      }

      id = R.id.led_label;
      TextView ledLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledLabel == null) {
        break missingId;
      }

      id = R.id.led_layout;
      ConstraintLayout ledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ledLayout == null) {
        break missingId;
      }

      id = R.id.led_value;
      TextView ledValue = ViewBindings.findChildViewById(rootView, id);
      if (ledValue == null) {
        break missingId;
      }

      // Heading and container of the other section are required like the per-item groups.
      id = R.id.other_label;
      TextView otherLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherLabel == null) {
        break missingId;
      }

      id = R.id.other_layout_area;
      ConstraintLayout otherLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (otherLayoutArea == null) {
        break missingId;
      }

      id = R.id.quality_border;
      ImageView qualityBorder = ViewBindings.findChildViewById(rootView, id);
      if (qualityBorder == null) {
        break missingId;
      }

      id = R.id.quality_label;
      TextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.quality_layout;
      ConstraintLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = R.id.quality_value;
      TextView qualityValue = ViewBindings.findChildViewById(rootView, id);
      if (qualityValue == null) {
        break missingId;
      }

      id = R.id.reboot_border;
      ImageView rebootBorder = ViewBindings.findChildViewById(rootView, id);
      if (rebootBorder == null) {
        break missingId;
      }

      id = R.id.reboot_label;
      TextView rebootLabel = ViewBindings.findChildViewById(rootView, id);
      if (rebootLabel == null) {
        break missingId;
      }

      id = R.id.reboot_layout;
      ConstraintLayout rebootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rebootLayout == null) {
        break missingId;
      }

      id = R.id.record_mode_border;
      ImageView recordModeBorder = ViewBindings.findChildViewById(rootView, id);
      if (recordModeBorder == null) {
        break missingId;
      }

      id = R.id.record_mode_label;
      TextView recordModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordModeLabel == null) {
        break missingId;
      }

      id = R.id.record_mode_layout;
      ConstraintLayout recordModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordModeLayout == null) {
        break missingId;
      }

      // Only presence is checked, since the local is a plain View and no cast to a narrower class
      // happens.
      id = R.id.record_mode_padding_bottom;
      View recordModePaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (recordModePaddingBottom == null) {
        break missingId;
      }

      id = R.id.record_mode_value;
      TextView recordModeValue = ViewBindings.findChildViewById(rootView, id);
      if (recordModeValue == null) {
        break missingId;
      }

      id = R.id.sd_card_capacity_border;
      ImageView sdCardCapacityBorder = ViewBindings.findChildViewById(rootView, id);
      if (sdCardCapacityBorder == null) {
        break missingId;
      }

      id = R.id.sd_card_capacity_label;
      TextView sdCardCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdCardCapacityLabel == null) {
        break missingId;
      }

      id = R.id.sd_card_capacity_layout;
      ConstraintLayout sdCardCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdCardCapacityLayout == null) {
        break missingId;
      }

      id = R.id.sd_card_capacity_value;
      TextView sdCardCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (sdCardCapacityValue == null) {
        break missingId;
      }

      id = R.id.sd_card_free_space_border;
      ImageView sdCardFreeSpaceBorder = ViewBindings.findChildViewById(rootView, id);
      if (sdCardFreeSpaceBorder == null) {
        break missingId;
      }

      id = R.id.sd_card_free_space_label;
      TextView sdCardFreeSpaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdCardFreeSpaceLabel == null) {
        break missingId;
      }

      id = R.id.sd_card_free_space_layout;
      ConstraintLayout sdCardFreeSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdCardFreeSpaceLayout == null) {
        break missingId;
      }

      id = R.id.sd_card_free_space_value;
      TextView sdCardFreeSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (sdCardFreeSpaceValue == null) {
        break missingId;
      }

      // The SD card heading and area are looked up after the capacity and free-space groups,
      // regardless of where they sit in the layout.
      id = R.id.sd_card_label;
      TextView sdCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdCardLabel == null) {
        break missingId;
      }

      id = R.id.sd_card_layout_area;
      ConstraintLayout sdCardLayoutArea = ViewBindings.findChildViewById(rootView, id);
      if (sdCardLayoutArea == null) {
        break missingId;
      }

      id = R.id.sd_format_border;
      ImageView sdFormatBorder = ViewBindings.findChildViewById(rootView, id);
      if (sdFormatBorder == null) {
        break missingId;
      }

      id = R.id.sd_format_label;
      TextView sdFormatLabel = ViewBindings.findChildViewById(rootView, id);
      if (sdFormatLabel == null) {
        break missingId;
      }

      id = R.id.sd_format_layout;
      ConstraintLayout sdFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdFormatLayout == null) {
        break missingId;
      }

      id = R.id.self_check_border;
      ImageView selfCheckBorder = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckBorder == null) {
        break missingId;
      }

      id = R.id.self_check_label;
      TextView selfCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckLabel == null) {
        break missingId;
      }

      id = R.id.self_check_layout;
      ConstraintLayout selfCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckLayout == null) {
        break missingId;
      }

      // This lookup and the one for status_lamp_switch are the only SwitchCompat lookups. A view
      // of an unrelated class with either ID would fail the cast.
      id = R.id.self_check_switch;
      SwitchCompat selfCheckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckSwitch == null) {
        break missingId;
      }

      id = R.id.status_lamp_border;
      ImageView statusLampBorder = ViewBindings.findChildViewById(rootView, id);
      if (statusLampBorder == null) {
        break missingId;
      }

      id = R.id.status_lamp_label;
      TextView statusLampLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLampLabel == null) {
        break missingId;
      }

      id = R.id.status_lamp_layout;
      ConstraintLayout statusLampLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLampLayout == null) {
        break missingId;
      }

      id = R.id.status_lamp_switch;
      SwitchCompat statusLampSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusLampSwitch == null) {
        break missingId;
      }

      id = R.id.temperature_border;
      ImageView temperatureBorder = ViewBindings.findChildViewById(rootView, id);
      if (temperatureBorder == null) {
        break missingId;
      }

      id = R.id.temperature_label;
      TextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.temperature_layout;
      ConstraintLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (temperatureValue == null) {
        break missingId;
      }

      id = R.id.timezone_border;
      ImageView timezoneBorder = ViewBindings.findChildViewById(rootView, id);
      if (timezoneBorder == null) {
        break missingId;
      }

      id = R.id.timezone_label;
      TextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      id = R.id.timezone_layout;
      ConstraintLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      // timezone_margin mirrors environment_margin: it is a second required ConstraintLayout for
      // its group.
      id = R.id.timezone_margin;
      ConstraintLayout timezoneMargin = ViewBindings.findChildViewById(rootView, id);
      if (timezoneMargin == null) {
        break missingId;
      }

      // Final lookup. If it succeeds the method returns below and the error path after the block
      // is not reached.
      id = R.id.timezone_value;
      TextView timezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timezoneValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast here, after
      // every lookup, and the toolbar slot receives binding_layoutToolbar rather than the raw
      // include view.
      return new FragmentCameraSettingBinding((ConstraintLayout) rootView, cameraInfoBorder,
          cameraInfoLabel, cameraInfoLayout, cameraNotificationBorder, cameraNotificationLabel,
          cameraNotificationLayout, cameraNotificationValue, cameraSettingsLabel,
          cameraSettingsLayoutArea, connectionModeBorder, connectionModeLabel, connectionModeLayout,
          connectionModeValue, environmentBorder, environmentLabel, environmentLayout,
          environmentMargin, environmentValue, firmUpdateBorder, firmUpdateLabel, firmUpdateLayout,
          firmwareVersionBorder, firmwareVersionBorderWithLabel, firmwareVersionLabel,
          firmwareVersionLabelWithLabel, firmwareVersionLayout, firmwareVersionLayoutWithLabel,
          firmwareVersionValue, firmwareVersionValueWithLabel, flipBorder, flipLabel, flipLayout,
          flipValue, headerBorder, humanTrackBorder, humanTrackLabel, humanTrackLayout,
          humanTrackValue, binding_layoutToolbar, ledBorder, ledLabel, ledLayout, ledValue,
          otherLabel, otherLayoutArea, qualityBorder, qualityLabel, qualityLayout, qualityValue,
          rebootBorder, rebootLabel, rebootLayout, recordModeBorder, recordModeLabel,
          recordModeLayout, recordModePaddingBottom, recordModeValue, sdCardCapacityBorder,
          sdCardCapacityLabel, sdCardCapacityLayout, sdCardCapacityValue, sdCardFreeSpaceBorder,
          sdCardFreeSpaceLabel, sdCardFreeSpaceLayout, sdCardFreeSpaceValue, sdCardLabel,
          sdCardLayoutArea, sdFormatBorder, sdFormatLabel, sdFormatLayout, selfCheckBorder,
          selfCheckLabel, selfCheckLayout, selfCheckSwitch, statusLampBorder, statusLampLabel,
          statusLampLayout, statusLampSwitch, temperatureBorder, temperatureLabel, temperatureLayout,
          temperatureValue, timezoneBorder, timezoneLabel, timezoneLayout, timezoneMargin,
          timezoneValue);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    // getResourceName turns it into the full package:type/entry name; for the earlier example,
    // this is a name ending in id/camera_info_label.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. The views found before the
    // failure are dropped along with this call, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
