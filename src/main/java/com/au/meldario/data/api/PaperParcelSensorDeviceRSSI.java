/*
 * Round-trips a SensorDeviceRSSI through a Parcel as an int value followed by its nested error
 * object, which goes through its own parcelable adapter; CREATOR reads in the order that
 * writeToParcel writes.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorDeviceRSSI {
  static final TypeAdapter<SensorDeviceRSSIError> SENSOR_DEVICE_R_S_S_I_ERROR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SensorDeviceRSSI> CREATOR = new Parcelable.Creator<SensorDeviceRSSI>() {
    @Override
    public SensorDeviceRSSI createFromParcel(Parcel source) {
      // The int must be read before the error because writeToParcel writes value first; reversing
      // either side would misread both fields.
      int value = source.readInt();
      SensorDeviceRSSIError error = SENSOR_DEVICE_R_S_S_I_ERROR_PARCELABLE_ADAPTER.readFromParcel(source);

      return new SensorDeviceRSSI(value, error);
    }

    @Override
    public SensorDeviceRSSI[] newArray(int size) {
      return new SensorDeviceRSSI[size];
    }
  };

  private PaperParcelSensorDeviceRSSI() {}

  static void writeToParcel(SensorDeviceRSSI value, Parcel dest, int flags) {
    dest.writeInt(value.getValue());
    SENSOR_DEVICE_R_S_S_I_ERROR_PARCELABLE_ADAPTER.writeToParcel(value.getError(), dest, flags);
  }
}
