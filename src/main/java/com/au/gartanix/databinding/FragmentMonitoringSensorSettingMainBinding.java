/*
 * Wraps one inflated settings layout so that callers reach its views through typed fields instead
 * of repeated id lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each required descendant by id, stops at the first one that is absent, and otherwise
 * passes them all to the private constructor in a single call. Because bind returns only after
 * every lookup succeeds, every instance holds a non-null reference in each field. The root view
 * serves as both rootView and rootLayout, so those two names refer to the same ConstraintLayout.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Holds only final references to views inside one inflated hierarchy and keeps no other state, so
 * a binding keeps pointing at the same view objects for as long as it lives.
 */
public final class FragmentMonitoringSensorSettingMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the cast root view both here and as rootLayout, so the two
   * are the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basepanel;

  @NonNull
  public final ConstraintLayout deviceIconContainer;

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
  public final TextView ledLightDescription;

  @NonNull
  public final ConstraintLayout ledLightItem;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout monitoringSensorContractItem;

  @NonNull
  public final TextView monitoringSensorContractTitle;

  @NonNull
  public final TextView notificationCondition;

  @NonNull
  public final ConstraintLayout notificationConditionItem;

  @NonNull
  public final TextView notificationDestination;

  @NonNull
  public final ConstraintLayout notificationDestinationItem;

  @NonNull
  public final ConstraintLayout notificationSettingItem;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final ConstraintLayout otherSettingItem;

  @NonNull
  public final TextView otherSettingTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the last lookup, after the root cast, so a root that is not a ConstraintLayout fails
   * with a ClassCastException before this view is checked.
   */
  @NonNull
  public final SwitchCompat switchInside;

  /**
   * Only bind calls this, and only after checking each argument for null, so the NonNull
   * annotations hold on every instance. The argument order must match the call in bind exactly,
   * because many parameters share a type and a swapped pair would still compile.
   */
  private FragmentMonitoringSensorSettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basepanel, @NonNull ConstraintLayout deviceIconContainer,
      @NonNull TextView deviceNameEdit, @NonNull ConstraintLayout deviceNameLayout,
      @NonNull TextView deviceNameTitle, @NonNull ConstraintLayout deviceSettingItem,
      @NonNull TextView deviceTitle, @NonNull ConstraintLayout firmwareVersionItem,
      @NonNull TextView firmwareVersionTitle, @NonNull TextView firmwareVersionValue,
      @NonNull TextView ledLightDescription, @NonNull ConstraintLayout ledLightItem,
      @NonNull View line, @NonNull ConstraintLayout monitoringSensorContractItem,
      @NonNull TextView monitoringSensorContractTitle, @NonNull TextView notificationCondition,
      @NonNull ConstraintLayout notificationConditionItem, @NonNull TextView notificationDestination,
      @NonNull ConstraintLayout notificationDestinationItem,
      @NonNull ConstraintLayout notificationSettingItem, @NonNull TextView notificationTitle,
      @NonNull ConstraintLayout otherSettingItem, @NonNull TextView otherSettingTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull SwitchCompat switchInside) {
    this.rootView = rootView;
    this.basepanel = basepanel;
    this.deviceIconContainer = deviceIconContainer;
    this.deviceNameEdit = deviceNameEdit;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceSettingItem = deviceSettingItem;
    this.deviceTitle = deviceTitle;
    this.firmwareVersionItem = firmwareVersionItem;
    this.firmwareVersionTitle = firmwareVersionTitle;
    this.firmwareVersionValue = firmwareVersionValue;
    this.ledLightDescription = ledLightDescription;
    this.ledLightItem = ledLightItem;
    this.line = line;
    this.monitoringSensorContractItem = monitoringSensorContractItem;
    this.monitoringSensorContractTitle = monitoringSensorContractTitle;
    this.notificationCondition = notificationCondition;
    this.notificationConditionItem = notificationConditionItem;
    this.notificationDestination = notificationDestination;
    this.notificationDestinationItem = notificationDestinationItem;
    this.notificationSettingItem = notificationSettingItem;
    this.notificationTitle = notificationTitle;
    this.otherSettingItem = otherSettingItem;
    this.otherSettingTitle = otherSettingTitle;
    this.rootLayout = rootLayout;
    this.switchInside = switchInside;
  }

  /**
   * Satisfies the ViewBinding contract by exposing the top of the inflated hierarchy, which is the
   * view callers attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and nothing is
   * attached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMonitoringSensorSettingMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitoringSensorSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that LayoutInflater can still create layout
    // params suited to the parent's type, while the code below decides whether to attach. As a
    // result, attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order. For example, if both
   * device_name_edit and line are absent, basepanel and device_icon_container are found, id is set
   * to device_name_edit, that lookup returns null, and the message names device_name_edit and
   * never line.
   */
  @NonNull
  public static FragmentMonitoringSensorSettingMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, which is what lets the code after this block report
    // the right view. Moving an assignment below its lookup would make the message name the
    // previous view instead.
    missingId: {
      id = R.id.basepanel;
      // findChildViewById returns a type inferred from this local variable, so a view with this id
      // but of a different class fails here with a ClassCastException rather than returning null.
      ConstraintLayout basepanel = ViewBindings.findChildViewById(rootView, id);
      if (basepanel == null) {
        break missingId;
      }

      id = R.id.device_icon_container;
      ConstraintLayout deviceIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconContainer == null) {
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

      id = R.id.led_light_description;
      TextView ledLightDescription = ViewBindings.findChildViewById(rootView, id);
      if (ledLightDescription == null) {
        break missingId;
      }

      id = R.id.led_light_item;
      ConstraintLayout ledLightItem = ViewBindings.findChildViewById(rootView, id);
      if (ledLightItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_contract_item;
      ConstraintLayout monitoringSensorContractItem = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorContractItem == null) {
        break missingId;
      }

      id = R.id.monitoring_sensor_contract_title;
      TextView monitoringSensorContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (monitoringSensorContractTitle == null) {
        break missingId;
      }

      id = R.id.notification_condition;
      TextView notificationCondition = ViewBindings.findChildViewById(rootView, id);
      if (notificationCondition == null) {
        break missingId;
      }

      id = R.id.notification_condition_item;
      ConstraintLayout notificationConditionItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationConditionItem == null) {
        break missingId;
      }

      id = R.id.notification_destination;
      TextView notificationDestination = ViewBindings.findChildViewById(rootView, id);
      if (notificationDestination == null) {
        break missingId;
      }

      id = R.id.notification_destination_item;
      ConstraintLayout notificationDestinationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationDestinationItem == null) {
        break missingId;
      }

      id = R.id.notification_setting_item;
      ConstraintLayout notificationSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingItem == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.other_setting_item;
      ConstraintLayout otherSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingItem == null) {
        break missingId;
      }

      id = R.id.other_setting_title;
      TextView otherSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingTitle == null) {
        break missingId;
      }

      // The root is the layout's top element, so it is cast rather than searched for; a root of
      // another class throws a ClassCastException at this point.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switchInside;
      SwitchCompat switchInside = ViewBindings.findChildViewById(rootView, id);
      if (switchInside == null) {
        break missingId;
      }

      // Reached only if no check broke out of the block, so every argument is non-null. The root
      // is cast again for the rootView field.
      return new FragmentMonitoringSensorSettingMainBinding((ConstraintLayout) rootView, basepanel,
          deviceIconContainer, deviceNameEdit, deviceNameLayout, deviceNameTitle,
          deviceSettingItem, deviceTitle, firmwareVersionItem, firmwareVersionTitle,
          firmwareVersionValue, ledLightDescription, ledLightItem, line,
          monitoringSensorContractItem, monitoringSensorContractTitle, notificationCondition,
          notificationConditionItem, notificationDestination, notificationDestinationItem,
          notificationSettingItem, notificationTitle, otherSettingItem, otherSettingTitle,
          rootLayout, switchInside);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. If the id has no resource name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved name; for example, a missing
    // switchInside gives a message ending in id/switchInside.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
