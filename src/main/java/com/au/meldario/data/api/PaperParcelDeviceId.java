/*
 * Parcels a DeviceId as a single long, written with writeLong and read back with readLong for the
 * one-argument constructor; no adapter is involved.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelDeviceId {

  static final Parcelable.Creator<DeviceId> CREATOR =
      new Parcelable.Creator<DeviceId>() {
        @Override
        public DeviceId createFromParcel(Parcel source) {
          long deviceId = source.readLong();
          return new DeviceId(deviceId);
        }

        @Override
        public DeviceId[] newArray(int size) {
          return new DeviceId[size];
        }
      };

  private PaperParcelDeviceId() {
  }

  static void writeToParcel(DeviceId value, Parcel dest, int flags) {
    dest.writeLong(value.getDeviceId());
  }
}
