/*
 * Parcels a LinoughSmartLockDeviceSerial, a wrapper around one device serial string, writing and
 * reading it through the shared string adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDeviceSerial}.
 * @see LinoughSmartLockDeviceSerial
 */
final class PaperParcelLinoughSmartLockDeviceSerial {

  private PaperParcelLinoughSmartLockDeviceSerial() {}

  static final Parcelable.Creator<LinoughSmartLockDeviceSerial> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDeviceSerial>() {
        // With a single field there is no order to keep yet. Any field added must be read at the
        // same position writeToParcel writes it.
        @Override public LinoughSmartLockDeviceSerial createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial

          return new LinoughSmartLockDeviceSerial(
              device_serial
          );
        }

        @Override public LinoughSmartLockDeviceSerial[] newArray(int size) {
          return new LinoughSmartLockDeviceSerial[size];
        }
      };

  static void writeToParcel(LinoughSmartLockDeviceSerial value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
  }
}
