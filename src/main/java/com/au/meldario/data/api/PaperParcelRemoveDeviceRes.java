/*
 * Converts a RemoveDeviceRes to and from a Parcel as three strings: message, code and device name.
 * createFromParcel reads them in the same order and passes them to the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelRemoveDeviceRes {
  static final Parcelable.Creator<RemoveDeviceRes> CREATOR = new Parcelable.Creator<RemoveDeviceRes>() {
    @Override
    public RemoveDeviceRes createFromParcel(Parcel in) {
      String message;
      String code;
      String deviceName;
      message = STRING_ADAPTER.readFromParcel(in);
      code = STRING_ADAPTER.readFromParcel(in);
      deviceName = STRING_ADAPTER.readFromParcel(in);
      return new RemoveDeviceRes(
          message, 
          code, 
          deviceName);
    }

    @Override
    public RemoveDeviceRes[] newArray(int size) {
      return new RemoveDeviceRes[size];
    }
  };

  private PaperParcelRemoveDeviceRes() {
  }

  /**
   * The order here must match the reads in createFromParcel. All three fields are strings, so a
   * mismatch would swap values silently instead of failing.
   */
  static void writeToParcel(RemoveDeviceRes value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getDeviceName(), dest, flags);
  }
}
