/*
 * Binds the heatstroke-risk list subject layout. The inflate overloads create its views and pass
 * the root to bind, which resolves the subject text, risk area and time children by ID. It then
 * wraps them with the root in an immutable holder. bind throws if any of those children is absent,
 * so every public field is non-null once a holder exists.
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

public final class MonitoringSensorHeatstrokeRiskListSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertSubject;

  @NonNull
  public final LinearLayout heatStrokeRiskArea;

  /**
   * This is not a separate child: bind casts the root to LinearLayout for this field, so it and
   * getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout heatStrokeRiskItem;

  @NonNull
  public final TextView time;

  private MonitoringSensorHeatstrokeRiskListSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertSubject, @NonNull LinearLayout heatStrokeRiskArea,
      @NonNull LinearLayout heatStrokeRiskItem, @NonNull TextView time) {
    this.rootView = rootView;
    this.alertSubject = alertSubject;
    this.heatStrokeRiskArea = heatStrokeRiskArea;
    this.heatStrokeRiskItem = heatStrokeRiskItem;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListSubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListSubjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached only by the addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.monitoring_sensor_heatstroke_risk_list_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitoringSensorHeatstrokeRiskListSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order alert_subject, heat_stroke_risk_area, time. The first null breaks
    // out with id left at that ID for the error message. A child of the wrong widget type throws
    // ClassCastException at its typed assignment instead.
    missingId: {
      id = R.id.alert_subject;
      TextView alertSubject = ViewBindings.findChildViewById(rootView, id);
      if (alertSubject == null) {
        break missingId;
      }

      id = R.id.heat_stroke_risk_area;
      LinearLayout heatStrokeRiskArea = ViewBindings.findChildViewById(rootView, id);
      if (heatStrokeRiskArea == null) {
        break missingId;
      }

      LinearLayout heatStrokeRiskItem = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MonitoringSensorHeatstrokeRiskListSubjectBinding((LinearLayout) rootView,
          alertSubject, heatStrokeRiskArea, heatStrokeRiskItem, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
