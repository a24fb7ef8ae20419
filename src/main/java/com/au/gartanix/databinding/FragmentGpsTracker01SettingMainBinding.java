/*
 * Holds typed references to the views of the fragment_gps_tracker01_setting_main layout, so that
 * code can reach each settings row, title, value text, icon and the unlock switch without
 * repeating lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds every required child by id, stops at the first one that is absent, and throws using
 * that id's resource name. When all are found, bind passes them to the private constructor. The
 * resulting object stores only final references and keeps no other state, so all reading and
 * writing of text, listeners and switch state happens in the caller.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot. Instances come
 * only from bind, which sets every public field to a view it actually found.
 */
public final class FragmentGpsTracker01SettingMainBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and the value getRoot returns. bind passes the same
   * object in as rootLayout, so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basepanel;

  @NonNull
  public final ConstraintLayout deviceIcon;

  @NonNull
  public final ConstraintLayout deviceIconContainer;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library. bind requires the view
   * with the device_icon_image id to be of that class or a subclass.
   */
  @NonNull
  public final RoundedImageView deviceIconImage;

  /**
   * Typed as TextView, so a view of any TextView subclass at device_name_edit satisfies the
   * binding.
   */
  @NonNull
  public final TextView deviceNameEdit;

  @NonNull
  public final ConstraintLayout deviceNameLayout;

  @NonNull
  public final TextView deviceNameTitle;

  @NonNull
  public final ConstraintLayout deviceSettingItem;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final ConstraintLayout firmwareVersionItem;

  @NonNull
  public final TextView firmwareVersionTitle;

  @NonNull
  public final TextView firmwareVersionValue;

  @NonNull
  public final ConstraintLayout gpsMovingNotificationItem;

  /**
   * Typed as ConstraintLayout rather than a button class. The layout must place a
   * ConstraintLayout, or a subclass of it, at gps_poweroff_button, or bind fails.
   */
  @NonNull
  public final ConstraintLayout gpsPoweroffButton;

  @NonNull
  public final ConstraintLayout gpsPoweroffContainer;

  @NonNull
  public final ConstraintLayout gpsPreferredModeSettings;

  @NonNull
  public final TextView gpsPreferredModeSettingsTitle;

  @NonNull
  public final TextView gpsPreferredModeStatus;

  @NonNull
  public final ConstraintLayout gpsTrackerContractItem;

  @NonNull
  public final TextView gpsTrackerContractTitle;

  @NonNull
  public final ConstraintLayout gpsTrackerUnlockItem;

  /**
   * This is the only LinearLayout field. If that view's class changes in the layout, this type
   * must change too, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout gpsTrackerUnlockLayout;

  @NonNull
  public final ConstraintLayout gpsTrackerUnlockSettingItem;

  @NonNull
  public final TextView gpsTrackerUnlockSettingTitle;

  @NonNull
  public final TextView gpsTrackerUnlockSettingValue;

  /**
   * This is the only SwitchCompat in the binding. Its checked state can be read and set directly
   * through this reference.
   */
  @NonNull
  public final SwitchCompat gpsTrackerUnlockSwitch;

  @NonNull
  public final ConstraintLayout intervalItem;

  @NonNull
  public final TextView intervalTitle;

  @NonNull
  public final TextView intervalValue;

  @NonNull
  public final TextView movingNotificationDesc;

  @NonNull
  public final ImageView movingNotificationIcon;

  @NonNull
  public final TextView movingNotificationTitle;

  @NonNull
  public final ConstraintLayout notificationAreaItem;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final TextView notificationSetting;

  @NonNull
  public final ImageView notificationSpotIcon;

  @NonNull
  public final ConstraintLayout notificationSpotItem;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ConstraintLayout otherItem;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final ConstraintLayout reflectingBar;

  /**
   * Same object as rootView, exposed publicly under the name of the layout root's id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView safeZoneDesc;

  @NonNull
  public final ImageView safeZoneIcon;

  @NonNull
  public final ConstraintLayout safeZoneItem;

  @NonNull
  public final TextView safeZoneTitle;

  @NonNull
  public final TextView smartLockNotes;

  @NonNull
  public final TextView smartLockNotesSub;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  /**
   * Declared as plain View, so a view of any class placed at view9 passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View view9;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls it after every
   * lookup succeeds. The parameter order must match the argument order in bind's constructor call.
   * Many neighbouring parameters share a type, so swapping two of them would still compile but
   * wire the wrong views.
   */
  private FragmentGpsTracker01SettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basepanel, @NonNull ConstraintLayout deviceIcon,
      @NonNull ConstraintLayout deviceIconContainer, @NonNull RoundedImageView deviceIconImage,
      @NonNull TextView deviceNameEdit, @NonNull ConstraintLayout deviceNameLayout,
      @NonNull TextView deviceNameTitle, @NonNull ConstraintLayout deviceSettingItem,
      @NonNull TextView deviceTitle, @NonNull ConstraintLayout firmwareVersionItem,
      @NonNull TextView firmwareVersionTitle, @NonNull TextView firmwareVersionValue,
      @NonNull ConstraintLayout gpsMovingNotificationItem,
      @NonNull ConstraintLayout gpsPoweroffButton,
      @NonNull ConstraintLayout gpsPoweroffContainer,
      @NonNull ConstraintLayout gpsPreferredModeSettings,
      @NonNull TextView gpsPreferredModeSettingsTitle, @NonNull TextView gpsPreferredModeStatus,
      @NonNull ConstraintLayout gpsTrackerContractItem, @NonNull TextView gpsTrackerContractTitle,
      @NonNull ConstraintLayout gpsTrackerUnlockItem, @NonNull LinearLayout gpsTrackerUnlockLayout,
      @NonNull ConstraintLayout gpsTrackerUnlockSettingItem,
      @NonNull TextView gpsTrackerUnlockSettingTitle, @NonNull TextView gpsTrackerUnlockSettingValue,
      @NonNull SwitchCompat gpsTrackerUnlockSwitch, @NonNull ConstraintLayout intervalItem,
      @NonNull TextView intervalTitle, @NonNull TextView intervalValue,
      @NonNull TextView movingNotificationDesc, @NonNull ImageView movingNotificationIcon,
      @NonNull TextView movingNotificationTitle,
      @NonNull ConstraintLayout notificationAreaItem, @NonNull TextView notificationDesc,
      @NonNull TextView notificationSetting, @NonNull ImageView notificationSpotIcon,
      @NonNull ConstraintLayout notificationSpotItem, @NonNull TextView notificationTitle,
      @NonNull ConstraintLayout otherItem, @NonNull TextView otherTitle,
      @NonNull ConstraintLayout reflectingBar, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView safeZoneDesc, @NonNull ImageView safeZoneIcon,
      @NonNull ConstraintLayout safeZoneItem, @NonNull TextView safeZoneTitle,
      @NonNull TextView smartLockNotes, @NonNull TextView smartLockNotesSub,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull View view9) {
    this.rootView = rootView;
    this.basepanel = basepanel;
    this.deviceIcon = deviceIcon;
    this.deviceIconContainer = deviceIconContainer;
    this.deviceIconImage = deviceIconImage;
    this.deviceNameEdit = deviceNameEdit;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceSettingItem = deviceSettingItem;
    this.deviceTitle = deviceTitle;
    this.firmwareVersionItem = firmwareVersionItem;
    this.firmwareVersionTitle = firmwareVersionTitle;
    this.firmwareVersionValue = firmwareVersionValue;
    this.gpsMovingNotificationItem = gpsMovingNotificationItem;
    this.gpsPoweroffButton = gpsPoweroffButton;
    this.gpsPoweroffContainer = gpsPoweroffContainer;
    this.gpsPreferredModeSettings = gpsPreferredModeSettings;
    this.gpsPreferredModeSettingsTitle = gpsPreferredModeSettingsTitle;
    this.gpsPreferredModeStatus = gpsPreferredModeStatus;
    this.gpsTrackerContractItem = gpsTrackerContractItem;
    this.gpsTrackerContractTitle = gpsTrackerContractTitle;
    this.gpsTrackerUnlockItem = gpsTrackerUnlockItem;
    this.gpsTrackerUnlockLayout = gpsTrackerUnlockLayout;
    this.gpsTrackerUnlockSettingItem = gpsTrackerUnlockSettingItem;
    this.gpsTrackerUnlockSettingTitle = gpsTrackerUnlockSettingTitle;
    this.gpsTrackerUnlockSettingValue = gpsTrackerUnlockSettingValue;
    this.gpsTrackerUnlockSwitch = gpsTrackerUnlockSwitch;
    this.intervalItem = intervalItem;
    this.intervalTitle = intervalTitle;
    this.intervalValue = intervalValue;
    this.movingNotificationDesc = movingNotificationDesc;
    this.movingNotificationIcon = movingNotificationIcon;
    this.movingNotificationTitle = movingNotificationTitle;
    this.notificationAreaItem = notificationAreaItem;
    this.notificationDesc = notificationDesc;
    this.notificationSetting = notificationSetting;
    this.notificationSpotIcon = notificationSpotIcon;
    this.notificationSpotItem = notificationSpotItem;
    this.notificationTitle = notificationTitle;
    this.otherItem = otherItem;
    this.otherTitle = otherTitle;
    this.reflectingBar = reflectingBar;
    this.rootLayout = rootLayout;
    this.safeZoneDesc = safeZoneDesc;
    this.safeZoneIcon = safeZoneIcon;
    this.safeZoneItem = safeZoneItem;
    this.safeZoneTitle = safeZoneTitle;
    this.smartLockNotes = smartLockNotes;
    this.smartLockNotesSub = smartLockNotesSub;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.view9 = view9;
  }

  /**
   * Returns the root stored at construction. It is the same reference reachable as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The inflater then builds no parent layout parameters for
   * the root, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than parent; bind needs that root. Passing parent still lets the inflater create layout
    // parameters suited to that parent type.
    View root = inflater.inflate(R.layout.fragment_gps_tracker01_setting_main, parent, false);
    // Attachment happens here through addView, after the root already has its parent-derived
    // layout parameters. addView with no index appends the root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is missing, the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, provided its root is a ConstraintLayout and
   * every id below exists under that root.
   */
  @NonNull
  public static FragmentGpsTracker01SettingMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out, id still holds
    // the id of the view that was missing.
    int id;
    // Labeled block: each failed lookup jumps past the return to the error code below, so only a
    // fully resolved set of views reaches the constructor. Lookups run in the fixed order written
    // here. If several ids are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.basepanel;
      // findChildViewById searches the views below the root and returns null when none has the id.
      // The result is cast to the local's declared type, so a view of the wrong class throws
      // ClassCastException at that line instead of producing the missing-view message. If rootView
      // is not a ViewGroup nothing can be found, and the error names basepanel.
      ConstraintLayout basepanel = ViewBindings.findChildViewById(rootView, id);
      if (basepanel == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ConstraintLayout deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_icon_container;
      ConstraintLayout deviceIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconContainer == null) {
        break missingId;
      }

      id = R.id.device_icon_image;
      // Example: if device_icon_image exists but is a plain ImageView, the cast to
      // RoundedImageView throws ClassCastException here. None of the later ids are checked.
      RoundedImageView deviceIconImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconImage == null) {
        break missingId;
      }

      id = R.id.device_name_edit;
      TextView deviceNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEdit == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      ConstraintLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.device_name_title;
      TextView deviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTitle == null) {
        break missingId;
      }

      id = R.id.device_setting_item;
      ConstraintLayout deviceSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingItem == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.firmware_version_item;
      ConstraintLayout firmwareVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionItem == null) {
        break missingId;
      }

      id = R.id.firmware_version_title;
      TextView firmwareVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionTitle == null) {
        break missingId;
      }

      id = R.id.firmware_version_value;
      TextView firmwareVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionValue == null) {
        break missingId;
      }

      id = R.id.gps_moving_notification_item;
      ConstraintLayout gpsMovingNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsMovingNotificationItem == null) {
        break missingId;
      }

      id = R.id.gps_poweroff_button;
      ConstraintLayout gpsPoweroffButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsPoweroffButton == null) {
        break missingId;
      }

      id = R.id.gps_poweroff_container;
      ConstraintLayout gpsPoweroffContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsPoweroffContainer == null) {
        break missingId;
      }

      id = R.id.gps_preferred_mode_settings;
      ConstraintLayout gpsPreferredModeSettings = ViewBindings.findChildViewById(rootView, id);
      if (gpsPreferredModeSettings == null) {
        break missingId;
      }

      id = R.id.gps_preferred_mode_settings_title;
      TextView gpsPreferredModeSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsPreferredModeSettingsTitle == null) {
        break missingId;
      }

      id = R.id.gps_preferred_mode_status;
      TextView gpsPreferredModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsPreferredModeStatus == null) {
        break missingId;
      }

      id = R.id.gps_tracker_contract_item;
      ConstraintLayout gpsTrackerContractItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerContractItem == null) {
        break missingId;
      }

      id = R.id.gps_tracker_contract_title;
      TextView gpsTrackerContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerContractTitle == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_item;
      ConstraintLayout gpsTrackerUnlockItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockItem == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_layout;
      LinearLayout gpsTrackerUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockLayout == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_setting_item;
      ConstraintLayout gpsTrackerUnlockSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockSettingItem == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_setting_title;
      TextView gpsTrackerUnlockSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockSettingTitle == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_setting_value;
      TextView gpsTrackerUnlockSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockSettingValue == null) {
        break missingId;
      }

      id = R.id.gps_tracker_unlock_switch;
      // If the layout has no view with this id, id still equals gps_tracker_unlock_switch when the
      // block is left, and the thrown message ends with that entry name.
      SwitchCompat gpsTrackerUnlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gpsTrackerUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.interval_item;
      ConstraintLayout intervalItem = ViewBindings.findChildViewById(rootView, id);
      if (intervalItem == null) {
        break missingId;
      }

      id = R.id.interval_title;
      TextView intervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (intervalTitle == null) {
        break missingId;
      }

      id = R.id.interval_value;
      TextView intervalValue = ViewBindings.findChildViewById(rootView, id);
      if (intervalValue == null) {
        break missingId;
      }

      id = R.id.moving_notification_desc;
      TextView movingNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationDesc == null) {
        break missingId;
      }

      id = R.id.moving_notification_icon;
      ImageView movingNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationIcon == null) {
        break missingId;
      }

      id = R.id.moving_notification_title;
      TextView movingNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (movingNotificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_area_item;
      ConstraintLayout notificationAreaItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationAreaItem == null) {
        break missingId;
      }

      id = R.id.notification_desc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      id = R.id.notification_setting;
      TextView notificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationSetting == null) {
        break missingId;
      }

      id = R.id.notification_spot_icon;
      ImageView notificationSpotIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSpotIcon == null) {
        break missingId;
      }

      id = R.id.notification_spot_item;
      ConstraintLayout notificationSpotItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSpotItem == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.other_item;
      ConstraintLayout otherItem = ViewBindings.findChildViewById(rootView, id);
      if (otherItem == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.reflecting_bar;
      ConstraintLayout reflectingBar = ViewBindings.findChildViewById(rootView, id);
      if (reflectingBar == null) {
        break missingId;
      }

      // rootLayout is the root itself, which a search of its children would not return, so it is
      // taken by casting instead of by lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first forty-one lookups have already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.safe_zone_desc;
      TextView safeZoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneDesc == null) {
        break missingId;
      }

      id = R.id.safe_zone_icon;
      ImageView safeZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneIcon == null) {
        break missingId;
      }

      id = R.id.safe_zone_item;
      ConstraintLayout safeZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneItem == null) {
        break missingId;
      }

      id = R.id.safe_zone_title;
      TextView safeZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneTitle == null) {
        break missingId;
      }

      id = R.id.smart_lock_notes;
      TextView smartLockNotes = ViewBindings.findChildViewById(rootView, id);
      if (smartLockNotes == null) {
        break missingId;
      }

      id = R.id.smart_lock_notes_sub;
      TextView smartLockNotesSub = ViewBindings.findChildViewById(rootView, id);
      if (smartLockNotesSub == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.view9;
      // view9 is the last lookup. Once it passes, all fifty lookups have succeeded and only the
      // constructor call remains.
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. Both casts yield the same object, so
      // getRoot() and rootLayout are identical.
      return new FragmentGpsTracker01SettingMainBinding((ConstraintLayout) rootView, basepanel,
          deviceIcon, deviceIconContainer, deviceIconImage, deviceNameEdit, deviceNameLayout,
          deviceNameTitle, deviceSettingItem, deviceTitle, firmwareVersionItem, firmwareVersionTitle,
          firmwareVersionValue, gpsMovingNotificationItem, gpsPoweroffButton, gpsPoweroffContainer,
          gpsPreferredModeSettings, gpsPreferredModeSettingsTitle, gpsPreferredModeStatus,
          gpsTrackerContractItem, gpsTrackerContractTitle, gpsTrackerUnlockItem, gpsTrackerUnlockLayout,
          gpsTrackerUnlockSettingItem, gpsTrackerUnlockSettingTitle, gpsTrackerUnlockSettingValue,
          gpsTrackerUnlockSwitch, intervalItem, intervalTitle, intervalValue, movingNotificationDesc,
          movingNotificationIcon, movingNotificationTitle, notificationAreaItem, notificationDesc,
          notificationSetting, notificationSpotIcon, notificationSpotItem, notificationTitle,
          otherItem, otherTitle, reflectingBar, rootLayout, safeZoneDesc, safeZoneIcon,
          safeZoneItem, safeZoneTitle, smartLockNotes, smartLockNotesSub, textView28, textView29,
          view9);
    }
    // Reached only through a break, since the success path returns above. getResourceName turns
    // the failing id into its full package:type/entry form; for example, a missing safe_zone_icon
    // gives a message ending in id/safe_zone_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object whose
    // non-null fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
