/*
 * Parcels LockDevice as two strings, serial then address, and rebuilds it from the same pair in
 * the same order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLockDevice {

  static final Parcelable.Creator<LockDevice> CREATOR = new Parcelable.Creator<LockDevice>() {
    @Override
    public LockDevice createFromParcel(Parcel source) {
      // Both values are strings, so reversing these two reads would swap serial and address
      // silently instead of failing.
      String serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String address = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new LockDevice(serial, address);
    }

    @Override
    public LockDevice[] newArray(int size) {
      return new LockDevice[size];
    }
  };

  private PaperParcelLockDevice() {
  }

  static void writeToParcel(LockDevice value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerial(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddress(), dest, flags);
  }
}
