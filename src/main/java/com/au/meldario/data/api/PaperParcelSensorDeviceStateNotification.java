/*
 * Writes a SensorDeviceStateNotification to a Parcel as two SensorDeviceStateValue objects,
 * access_control and then home_security, and CREATOR reads them back in that order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorDeviceStateNotification {
  /**
   * One adapter serves both fields because they share a type; only their position in the parcel
   * tells them apart.
   */
  static final TypeAdapter<SensorDeviceStateValue> SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SensorDeviceStateNotification> CREATOR = new Parcelable.Creator<SensorDeviceStateNotification>() {
    @Override
    public SensorDeviceStateNotification createFromParcel(Parcel source) {
      // Swapping these two reads, or the two writes below, would raise no error but would quietly
      // exchange access_control and home_security.
      SensorDeviceStateValue access_control = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);
      SensorDeviceStateValue home_security = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);

      return new SensorDeviceStateNotification(access_control, home_security);
    }

    @Override
    public SensorDeviceStateNotification[] newArray(int size) {
      return new SensorDeviceStateNotification[size];
    }
  };

  private PaperParcelSensorDeviceStateNotification() {}

  static void writeToParcel(SensorDeviceStateNotification value, Parcel dest, int flags) {
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getAccess_control(), dest, flags);
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getHome_security(), dest, flags);
  }
}
