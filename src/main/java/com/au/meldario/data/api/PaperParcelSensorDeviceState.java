/*
 * Serialises a SensorDeviceState as two nested parcelable values, notification and then
 * sensor_multilevel, each through its own adapter field; CREATOR reads them back in that same
 * order, so both sides must change together when fields move.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorDeviceState {
  /**
   * Built with null rather than a specific creator; as static final fields, these adapters are
   * shared by CREATOR and writeToParcel.
   */
  static final TypeAdapter<SensorDeviceStateNotification> SENSOR_DEVICE_STATE_NOTIFICATION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SensorDeviceStateSensorMultilevel> SENSOR_DEVICE_STATE_SENSOR_MULTILEVEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SensorDeviceState> CREATOR = new Parcelable.Creator<SensorDeviceState>() {
    @Override
    public SensorDeviceState createFromParcel(Parcel source) {
      // notification is read first because writeToParcel writes it first; the parcel carries no
      // field names to tell the two values apart.
      SensorDeviceStateNotification notification = SENSOR_DEVICE_STATE_NOTIFICATION_PARCELABLE_ADAPTER.readFromParcel(source);
      SensorDeviceStateSensorMultilevel sensor_multilevel = SENSOR_DEVICE_STATE_SENSOR_MULTILEVEL_PARCELABLE_ADAPTER.readFromParcel(source);

      return new SensorDeviceState(notification, sensor_multilevel);
    }

    @Override
    public SensorDeviceState[] newArray(int size) {
      return new SensorDeviceState[size];
    }
  };

  private PaperParcelSensorDeviceState() {}

  static void writeToParcel(SensorDeviceState value, Parcel dest, int flags) {
    SENSOR_DEVICE_STATE_NOTIFICATION_PARCELABLE_ADAPTER.writeToParcel(value.getNotification(), dest, flags);
    SENSOR_DEVICE_STATE_SENSOR_MULTILEVEL_PARCELABLE_ADAPTER.writeToParcel(value.getSensor_multilevel(), dest, flags);
  }
}
