/*
 * Serializes an Event into a Parcel and rebuilds it. writeToParcel writes the id, type, timestamp
 * and the nested DeviceAndStatus source in that order, and CREATOR reads the same four slots in
 * the same order into the constructor. One static adapter handles the nested source on both the
 * read and write paths.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelEvent {

  private PaperParcelEvent() { }

  static final TypeAdapter<DeviceAndStatus> DEVICE_AND_STATUS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
    @Override
    public Event createFromParcel(Parcel parcel) {
      // A Parcel stores no field names. If these reads are reordered without changing the writes
      // below, id and type, which are both strings, would swap silently.
      Event value = new Event(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        parcel.readLong(),
        DEVICE_AND_STATUS_PARCELABLE_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public Event[] newArray(int size) {
      return new Event[size];
    }
  };

  static void writeToParcel(Event $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getId(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getType(), $$parcel, $$flags);
    $$parcel.writeLong($$value.getTimestamp());
    DEVICE_AND_STATUS_PARCELABLE_ADAPTER.writeToParcel($$value.getSource(), $$parcel, $$flags);
  }
}
