/*
 * Parcels a DeviceName as one string through the shared string adapter, and the CREATOR passes
 * that string to the single-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceName {

  static final Parcelable.Creator<DeviceName> CREATOR =
      new Parcelable.Creator<DeviceName>() {
        @Override
        public DeviceName createFromParcel(Parcel source) {
          String deviceName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new DeviceName(deviceName);
        }

        @Override
        public DeviceName[] newArray(int size) {
          return new DeviceName[size];
        }
      };

  /**
   * The constructor is private because the class only holds static members.
   */
  private PaperParcelDeviceName() {
  }

  static void writeToParcel(DeviceName value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDeviceName(), dest, flags);
  }
}
