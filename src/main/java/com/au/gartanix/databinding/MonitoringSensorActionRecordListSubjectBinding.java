/*
 * Holds the views of the sensor action record list header layout: the time, motion, luminance and
 * electricity subject labels and a nested action record area. The root LinearLayout is also
 * exposed as heatStrokeRiskItem. bind looks up five children in order, throwing on the first
 * missing one, and builds an immutable holder; the inflate methods feed it the inflated root.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class MonitoringSensorActionRecordListSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID inside the root, so unlike heatStrokeRiskItem it is not the root
   * view.
   */
  @NonNull
  public final LinearLayout actionRecordArea;

  @NonNull
  public final TextView electricitySubject;

  /**
   * Same object as getRoot's result.
   */
  @NonNull
  public final LinearLayout heatStrokeRiskItem;

  @NonNull
  public final TextView luminanceSubject;

  @NonNull
  public final TextView motionSubject;

  @NonNull
  public final TextView time;

  private MonitoringSensorActionRecordListSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionRecordArea, @NonNull TextView electricitySubject,
      @NonNull LinearLayout heatStrokeRiskItem, @NonNull TextView luminanceSubject,
      @NonNull TextView motionSubject, @NonNull TextView time) {
    this.rootView = rootView;
    this.actionRecordArea = actionRecordArea;
    this.electricitySubject = electricitySubject;
    this.heatStrokeRiskItem = heatStrokeRiskItem;
    this.luminanceSubject = luminanceSubject;
    this.motionSubject = motionSubject;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringSensorActionRecordListSubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringSensorActionRecordListSubjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; when attachToParent is true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.monitoring_sensor_action_record_list_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringSensorActionRecordListSubjectBinding bind(@NonNull View rootView) {
    // Set before each lookup; a null result breaks out with id naming that view.
    int id;
    missingId: {
      id = R.id.action_record_area;
      LinearLayout actionRecordArea = ViewBindings.findChildViewById(rootView, id);
      if (actionRecordArea == null) {
        break missingId;
      }

      id = R.id.electricity_subject;
      TextView electricitySubject = ViewBindings.findChildViewById(rootView, id);
      if (electricitySubject == null) {
        break missingId;
      }

      // The root layout itself is the heat stroke risk item.
      LinearLayout heatStrokeRiskItem = (LinearLayout) rootView;

      // The root assignment above leaves id unchanged, so a missing luminance_subject yields a
      // message ending id/luminance_subject after action_record_area and electricity_subject were
      // found.
      id = R.id.luminance_subject;
      TextView luminanceSubject = ViewBindings.findChildViewById(rootView, id);
      if (luminanceSubject == null) {
        break missingId;
      }

      id = R.id.motion_subject;
      TextView motionSubject = ViewBindings.findChildViewById(rootView, id);
      if (motionSubject == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five lookups found views; the root is cast to LinearLayout twice,
      // and a root of another type already failed at the earlier cast.
      return new MonitoringSensorActionRecordListSubjectBinding((LinearLayout) rootView,
          actionRecordArea, electricitySubject, heatStrokeRiskItem, luminanceSubject, motionSubject,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
