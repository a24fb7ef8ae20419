/*
 * Parcels a DeviceCommandResult as two strings, message then status, and reads them back in the
 * same order for its two-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceCommandResult {

  static final Parcelable.Creator<DeviceCommandResult> CREATOR =
      new Parcelable.Creator<DeviceCommandResult>() {
        @Override
        public DeviceCommandResult createFromParcel(Parcel source) {
          String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // Status is the second string written, so it must be the second string read. Because
          // both values are strings, a mismatch would not fail; it would quietly swap message and
          // status.
          String status = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new DeviceCommandResult(message, status);
        }

        @Override
        public DeviceCommandResult[] newArray(int size) {
          return new DeviceCommandResult[size];
        }
      };

  private PaperParcelDeviceCommandResult() {
  }

  static void writeToParcel(DeviceCommandResult value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
  }
}
