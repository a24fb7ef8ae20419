/*
 * Provides view binding for activity_scene_trigger. inflate inflates the layout and hands the root
 * to bind. bind looks up each required child by id in a fixed order and either builds the binding
 * or throws for the first id it cannot find. The root LinearLayout itself serves as
 * applianceLayout. The toolbar child is wrapped in its own LayoutActionbarBinding.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * Instances come only from inflate or bind, because the constructor is private and every field is
 * final.
 */
public final class ActivitySceneTriggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applianceLayout;

  @NonNull
  public final RadioButton geofenceRadioBtn;

  @NonNull
  public final TextView geofenceTrigger;

  @NonNull
  public final TextView manualExec;

  @NonNull
  public final RadioButton manualExecRadioBtn;

  @NonNull
  public final RadioButton sensorRadioBtn;

  @NonNull
  public final TextView sensorTrigger;

  @NonNull
  public final RadioButton timerRadioBtn;

  @NonNull
  public final TextView timerTrigger;

  @NonNull
  public final LayoutActionbarBinding toolbar;

  private ActivitySceneTriggerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applianceLayout, @NonNull RadioButton geofenceRadioBtn,
      @NonNull TextView geofenceTrigger, @NonNull TextView manualExec,
      @NonNull RadioButton manualExecRadioBtn, @NonNull RadioButton sensorRadioBtn,
      @NonNull TextView sensorTrigger, @NonNull RadioButton timerRadioBtn,
      @NonNull TextView timerTrigger, @NonNull LayoutActionbarBinding toolbar) {
    this.rootView = rootView;
    this.applianceLayout = applianceLayout;
    this.geofenceRadioBtn = geofenceRadioBtn;
    this.geofenceTrigger = geofenceTrigger;
    this.manualExec = manualExec;
    this.manualExecRadioBtn = manualExecRadioBtn;
    this.sensorRadioBtn = sensorRadioBtn;
    this.sensorTrigger = sensorTrigger;
    this.timerRadioBtn = timerRadioBtn;
    this.timerTrigger = timerTrigger;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is left false so the return value is
    // the layout root, which bind needs. The root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_scene_trigger, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneTriggerBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so the error path can name the view that was missing.
    int id;
    // Any break jumps past this labeled block to the error path. Only the path where every lookup
    // succeeds reaches the return.
    missingId: {
      // The root is used as applianceLayout without a lookup, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout applianceLayout = (LinearLayout) rootView;

      id = R.id.geofence_radio_btn;
      // findChildViewById searches beneath the root, not the root itself, and returns null when
      // nothing matches.
      RadioButton geofenceRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (geofenceRadioBtn == null) {
        break missingId;
      }

      id = R.id.geofence_trigger;
      TextView geofenceTrigger = ViewBindings.findChildViewById(rootView, id);
      if (geofenceTrigger == null) {
        break missingId;
      }

      id = R.id.manual_exec;
      TextView manualExec = ViewBindings.findChildViewById(rootView, id);
      if (manualExec == null) {
        break missingId;
      }

      id = R.id.manual_exec_radio_btn;
      RadioButton manualExecRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualExecRadioBtn == null) {
        break missingId;
      }

      id = R.id.sensor_radio_btn;
      RadioButton sensorRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (sensorRadioBtn == null) {
        break missingId;
      }

      id = R.id.sensor_trigger;
      TextView sensorTrigger = ViewBindings.findChildViewById(rootView, id);
      if (sensorTrigger == null) {
        break missingId;
      }

      id = R.id.timer_radio_btn;
      RadioButton timerRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerRadioBtn == null) {
        break missingId;
      }

      id = R.id.timer_trigger;
      TextView timerTrigger = ViewBindings.findChildViewById(rootView, id);
      if (timerTrigger == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its presence is checked. A toolbar whose own children are
      // missing makes LayoutActionbarBinding.bind fail instead.
      LayoutActionbarBinding binding_toolbar = LayoutActionbarBinding.bind(toolbar);

      return new ActivitySceneTriggerBinding((LinearLayout) rootView, applianceLayout,
          geofenceRadioBtn, geofenceTrigger, manualExec, manualExecRadioBtn, sensorRadioBtn,
          sensorTrigger, timerRadioBtn, timerTrigger, binding_toolbar);
    }
    // Example: if geofence_trigger is absent, id still holds R.id.geofence_trigger, and the
    // message carries its full resource name. An id unknown to the resources would make
    // getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
