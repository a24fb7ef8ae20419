/*
 * Writes a DeviceBattery as two strings followed by an int, and reads it back in the same order
 * (value, unit, level) through the CREATOR and writeToParcel pair.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceBattery {

  static final Parcelable.Creator<DeviceBattery> CREATOR =
      new Parcelable.Creator<DeviceBattery>() {
        @Override
        public DeviceBattery createFromParcel(Parcel source) {
          String value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String unit = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // The level is a primitive written with writeInt after both strings, so it is read with
          // readInt in the same place. Reading it earlier would misalign both strings.
          int level = source.readInt();
          return new DeviceBattery(value, unit, level);
        }

        @Override
        public DeviceBattery[] newArray(int size) {
          return new DeviceBattery[size];
        }
      };

  private PaperParcelDeviceBattery() {
  }

  static void writeToParcel(DeviceBattery value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUnit(), dest, flags);
    dest.writeInt(value.getLevel());
  }
}
