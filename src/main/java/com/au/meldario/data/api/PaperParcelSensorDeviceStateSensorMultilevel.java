/*
 * Round-trips a SensorDeviceStateSensorMultilevel through a Parcel as three SensorDeviceStateValue
 * objects, written and read in the order air_temperature, humidity, luminance, all through one
 * shared adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorDeviceStateSensorMultilevel {
  /**
   * Declared separately from the same-typed adapter in PaperParcelSensorDeviceStateNotification;
   * both are built with null rather than a named creator.
   */
  static final TypeAdapter<SensorDeviceStateValue> SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SensorDeviceStateSensorMultilevel> CREATOR = new Parcelable.Creator<SensorDeviceStateSensorMultilevel>() {
    @Override
    public SensorDeviceStateSensorMultilevel createFromParcel(Parcel source) {
      // Position alone identifies each reading, so this order must match writeToParcel; a mismatch
      // would show humidity as air temperature with no error raised.
      SensorDeviceStateValue air_temperature = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);
      SensorDeviceStateValue humidity = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);
      SensorDeviceStateValue luminance = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);

      return new SensorDeviceStateSensorMultilevel(air_temperature, humidity, luminance);
    }

    @Override
    public SensorDeviceStateSensorMultilevel[] newArray(int size) {
      return new SensorDeviceStateSensorMultilevel[size];
    }
  };

  private PaperParcelSensorDeviceStateSensorMultilevel() {}

  /**
   * value itself must be non-null because its getters are called directly; whether each nested
   * value may be null is left to the adapter.
   */
  static void writeToParcel(SensorDeviceStateSensorMultilevel value, Parcel dest, int flags) {
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getAir_temperature(), dest, flags);
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getHumidity(), dest, flags);
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getLuminance(), dest, flags);
  }
}
