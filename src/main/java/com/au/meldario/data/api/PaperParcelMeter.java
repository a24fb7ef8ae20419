/*
 * Turns a Meter into a flat sequence of Parcel values and back. writeToParcel writes the device id
 * and device type id as ints, then the name, then the measurements list. CREATOR's
 * createFromParcel reads the same four values in the same order and passes them to the Meter
 * constructor. Both methods share the two static adapters. Adding, removing or reordering a field
 * on only one side shifts every later read onto the wrong bytes.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelMeter {
  static final TypeAdapter<DuplicatedMeasurements> DUPLICATED_MEASUREMENTS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Lets the whole measurements list be written or read with one call. Each element goes through
   * the parcelable adapter above, so that adapter must be initialised first, which the field order
   * here ensures.
   */
  static final TypeAdapter<List<DuplicatedMeasurements>> DUPLICATED_MEASUREMENTS_LIST_ADAPTER = new ListAdapter<>(DUPLICATED_MEASUREMENTS_PARCELABLE_ADAPTER
  );

  static final Parcelable.Creator<Meter> CREATOR = new Parcelable.Creator<Meter>() {
    @Override
    public Meter createFromParcel(Parcel in) {
      int deviceId;
      int deviceTypeId;
      String name;
      List<DuplicatedMeasurements> measurements;
      // These reads must follow writeToParcel field for field: int, int, string, list.
      deviceId = in.readInt();
      deviceTypeId = in.readInt();
      name = STRING_ADAPTER.readFromParcel(in);
      measurements = DUPLICATED_MEASUREMENTS_LIST_ADAPTER.readFromParcel(in);
      return new Meter(
          deviceId, 
          deviceTypeId, 
          name, 
          measurements);
    }

    @Override
    public Meter[] newArray(int size) {
      return new Meter[size];
    }
  };

  private PaperParcelMeter() {
  }

  /**
   * Writes four values in the fixed order that createFromParcel reads them back.
   */
  static void writeToParcel(Meter value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceId());
    dest.writeInt(value.getDeviceTypeId());
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    DUPLICATED_MEASUREMENTS_LIST_ADAPTER.writeToParcel(value.getMeasurements(), dest, flags);
  }
}
