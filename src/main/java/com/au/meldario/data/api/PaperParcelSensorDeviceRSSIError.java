/*
 * Writes a SensorDeviceRSSIError to a Parcel as its int status and then its code string, and
 * CREATOR reads the two back in that order to call the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorDeviceRSSIError {
  static final Parcelable.Creator<SensorDeviceRSSIError> CREATOR = new Parcelable.Creator<SensorDeviceRSSIError>() {
    @Override
    public SensorDeviceRSSIError createFromParcel(Parcel source) {
      // status is a primitive int and cannot carry null; code goes through the string adapter and
      // is read second, matching writeToParcel.
      int status = source.readInt();
      String code = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      return new SensorDeviceRSSIError(status, code);
    }

    @Override
    public SensorDeviceRSSIError[] newArray(int size) {
      return new SensorDeviceRSSIError[size];
    }
  };

  private PaperParcelSensorDeviceRSSIError() {}

  static void writeToParcel(SensorDeviceRSSIError value, Parcel dest, int flags) {
    dest.writeInt(value.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCode(), dest, flags);
  }
}
