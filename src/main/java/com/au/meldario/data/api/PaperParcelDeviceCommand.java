/*
 * Parcels a DeviceCommand as two strings, the command followed by its value, and the CREATOR reads
 * them back in that order to rebuild the object.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceCommand {

  static final Parcelable.Creator<DeviceCommand> CREATOR =
      new Parcelable.Creator<DeviceCommand>() {
        @Override
        public DeviceCommand createFromParcel(Parcel source) {
          String command = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // Both fields are strings, so swapping the two reads or the two writes would still run
          // but would exchange command and value. The order here must mirror writeToParcel.
          return new DeviceCommand(command, value);
        }

        @Override
        public DeviceCommand[] newArray(int size) {
          return new DeviceCommand[size];
        }
      };

  private PaperParcelDeviceCommand() {
  }

  static void writeToParcel(DeviceCommand value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCommand(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
  }
}
