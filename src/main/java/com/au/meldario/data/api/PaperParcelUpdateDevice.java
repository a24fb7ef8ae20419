/*
 * Parcels an UpdateDevice as a long device id followed by the name string; CREATOR reads them in
 * that order and passes them to the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link UpdateDevice}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelUpdateDevice {
  static final Parcelable.Creator<UpdateDevice> CREATOR = new Parcelable.Creator<UpdateDevice>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public UpdateDevice createFromParcel(Parcel source) {
      // The long must be read first because writeToParcel writes it first; reading the string
      // first would misread both values.
      long deviceId = source.readLong();
      String deviceName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new UpdateDevice(
          deviceId,
          deviceName
      );
    }

    @Override
    public UpdateDevice[] newArray(int size) {
      return new UpdateDevice[size];
    }
  };

  private PaperParcelUpdateDevice() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(UpdateDevice value, Parcel dest, int flags) {
    dest.writeLong(value.getDeviceId());
    // The value of getName lands in the slot that CREATOR reads as deviceName, and only position
    // links the two.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
