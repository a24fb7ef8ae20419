/*
 * Converts a LinoughSmartLockDevice to a Parcel as two strings and then two ints, and back through
 * the CREATOR into the four-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDevice}.
 * @see LinoughSmartLockDevice
 */
final class PaperParcelLinoughSmartLockDevice {

  private PaperParcelLinoughSmartLockDevice() {}

  static final Parcelable.Creator<LinoughSmartLockDevice> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDevice>() {
        // Here label comes before device_serial, unlike the request classes in this package that
        // start with device_serial. Each class has its own layout, and only its own writeToParcel
        // decides the order.
        @Override public LinoughSmartLockDevice createFromParcel(Parcel source) {
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // label
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          int space_type = source.readInt(); // space_type
          int device_type = source.readInt(); // device_type

          return new LinoughSmartLockDevice(
              label,
              device_serial,
              space_type,
              device_type
          );
        }

        @Override public LinoughSmartLockDevice[] newArray(int size) {
          return new LinoughSmartLockDevice[size];
        }
      };

  /**
   * space_type and device_type follow the strings. Swapping them here without swapping the reads
   * would silently exchange their values, since both are plain ints.
   */
  static void writeToParcel(LinoughSmartLockDevice value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags); // label
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    dest.writeInt(value.getSpace_type()); // space_type
    dest.writeInt(value.getDevice_type()); // device_type
  }
}
