/*
 * Writes a SmartLock02LowBattery into a Parcel as its single name string, and CREATOR rebuilds it
 * from that string.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link SmartLock02LowBattery}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelSmartLock02LowBattery {
  static final Parcelable.Creator<SmartLock02LowBattery> CREATOR = new Parcelable.Creator<SmartLock02LowBattery>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public SmartLock02LowBattery createFromParcel(Parcel source) {
      // Only one value is stored, so this read takes exactly what writeToParcel wrote. Adding a
      // field means adding a read and a write at the same position on both sides.
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SmartLock02LowBattery(
          name
      );
    }

    @Override
    public SmartLock02LowBattery[] newArray(int size) {
      return new SmartLock02LowBattery[size];
    }
  };

  private PaperParcelSmartLock02LowBattery() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(SmartLock02LowBattery value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
