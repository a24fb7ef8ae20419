/*
 * Holds direct references to the views of the sensor event timeline item, so callers skip repeated
 * lookups. inflate builds the tree from timeline_item_sensor_event and passes it to bind. bind
 * looks up each of the nineteen child views by id in a fixed order. It either builds the binding
 * from all of them or throws on the first one it cannot find. Every field is final and set once in
 * the private constructor, so each binding stays tied to the one tree it was built from.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class TimelineItemSensorEventBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout of the item. It is private and reached only through getRoot, unlike
   * the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view below is non-null once construction finishes, because bind refuses to
   * construct the binding while any lookup is null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final CardView deviceOverview;

  @NonNull
  public final ImageView iconSensorEvent;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView notifyAction;

  @NonNull
  public final TextView sensorEventAirTemperatureLabel;

  @NonNull
  public final TextView sensorEventHumidityLabel;

  @NonNull
  public final TextView sensorEventLuminanceLabel;

  @NonNull
  public final TextView sensorEventTimestamp;

  @NonNull
  public final ConstraintLayout sensorInfo;

  private TimelineItemSensorEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout13, @NonNull ConstraintLayout constraintLayout14,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout21,
      @NonNull ConstraintLayout constraintLayout22, @NonNull ConstraintLayout constraintLayout23,
      @NonNull TextView deviceName, @NonNull CardView deviceOverview,
      @NonNull ImageView iconSensorEvent, @NonNull ImageView imageView2,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView indicator,
      @NonNull TextView notifyAction, @NonNull TextView sensorEventAirTemperatureLabel,
      @NonNull TextView sensorEventHumidityLabel, @NonNull TextView sensorEventLuminanceLabel,
      @NonNull TextView sensorEventTimestamp, @NonNull ConstraintLayout sensorInfo) {
    this.rootView = rootView;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayout23 = constraintLayout23;
    this.deviceName = deviceName;
    this.deviceOverview = deviceOverview;
    this.iconSensorEvent = iconSensorEvent;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.indicator = indicator;
    this.notifyAction = notifyAction;
    this.sensorEventAirTemperatureLabel = sensorEventAirTemperatureLabel;
    this.sensorEventHumidityLabel = sensorEventHumidityLabel;
    this.sensorEventLuminanceLabel = sensorEventLuminanceLabel;
    this.sensorEventTimestamp = sensorEventTimestamp;
    this.sensorInfo = sensorInfo;
  }

  /**
   * Returns the same view bind received, which for an inflated item is the top of the layout tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemSensorEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree, and the layout parameters of
    // its top view in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemSensorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // adding is done explicitly below. parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.timeline_item_sensor_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception comes after root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static TimelineItemSensorEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id still holding the lookup that
    // failed. For example, if device_name is absent, the six layout lookups succeed, id becomes
    // R.id.device_name, and the break skips straight to the throw.
    missingId: {
      id = R.id.constraintLayout13;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id.
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout21;
      ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.constraintLayout23;
      ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout23 == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_overview;
      // The result is assigned as a CardView, so a view of another type under this id fails with
      // ClassCastException instead of being reported as missing.
      CardView deviceOverview = ViewBindings.findChildViewById(rootView, id);
      if (deviceOverview == null) {
        break missingId;
      }

      id = R.id.icon_sensor_event;
      ImageView iconSensorEvent = ViewBindings.findChildViewById(rootView, id);
      if (iconSensorEvent == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.notify_action;
      TextView notifyAction = ViewBindings.findChildViewById(rootView, id);
      if (notifyAction == null) {
        break missingId;
      }

      id = R.id.sensor_event_air_temperature_label;
      TextView sensorEventAirTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorEventAirTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.sensor_event_humidity_label;
      TextView sensorEventHumidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorEventHumidityLabel == null) {
        break missingId;
      }

      id = R.id.sensor_event_luminance_label;
      TextView sensorEventLuminanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorEventLuminanceLabel == null) {
        break missingId;
      }

      id = R.id.sensor_event_timestamp;
      TextView sensorEventTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (sensorEventTimestamp == null) {
        break missingId;
      }

      // sensor_info is the last lookup. Getting past it means all nineteen views exist.
      id = R.id.sensor_info;
      ConstraintLayout sensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (sensorInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other view type throws
      // ClassCastException even when every child was found.
      return new TimelineItemSensorEventBinding((ConstraintLayout) rootView, constraintLayout13,
          constraintLayout14, constraintLayout15, constraintLayout21, constraintLayout22,
          constraintLayout23, deviceName, deviceOverview, iconSensorEvent, imageView2, imageView4,
          imageView5, indicator, notifyAction, sensorEventAirTemperatureLabel,
          sensorEventHumidityLabel, sensorEventLuminanceLabel, sensorEventTimestamp, sensorInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. Only the first
    // missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
