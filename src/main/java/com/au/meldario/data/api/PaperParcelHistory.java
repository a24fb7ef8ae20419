/*
 * Serializes a History record into a Parcel and rebuilds it. The record holds the device id as a
 * long, the device type id as an int, three strings for name, icon URL and graph type, and a list
 * of Measurements. The list goes through a ListAdapter that hands each element to a Parcelable
 * adapter, and both adapters are static and shared by reading and writing.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelHistory {

  private PaperParcelHistory() { }

  static final TypeAdapter<Measurements> MEASUREMENTS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Static fields initialize in textual order, so the element adapter above must be declared
   * before this list adapter can use it.
   */
  static final TypeAdapter<List<Measurements>> MEASUREMENTS_LIST_ADAPTER = new ListAdapter<>(MEASUREMENTS_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
    @Override
    public History createFromParcel(Parcel parcel) {
      // The reads mirror writeToParcel exactly: long, int, three strings, then the list. The three
      // strings look the same in the parcel, so a mismatch would silently swap name, icon URL and
      // graph type.
      History value = new History(
        parcel.readLong(),
        parcel.readInt(),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        MEASUREMENTS_LIST_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public History[] newArray(int size) {
      return new History[size];
    }
  };

  static void writeToParcel(History $$value,
      Parcel $$parcel,
      int $$flags) {
    $$parcel.writeLong($$value.getDevice_id());
    $$parcel.writeInt($$value.getDevice_type_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getIcon_url(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getGraph_type(), $$parcel, $$flags);
    MEASUREMENTS_LIST_ADAPTER.writeToParcel($$value.getMeasurements(), $$parcel, $$flags);
  }
}
