/*
 * Writes an EventSource into a Parcel and restores it. The record holds two strings (id and type),
 * a long timestamp and a nested DeviceAndStatus, which goes through one shared static adapter.
 * CREATOR must consume the slots in exactly the order writeToParcel produced them.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelEventSource {

  private PaperParcelEventSource() { }

  static final TypeAdapter<DeviceAndStatus> DEVICE_AND_STATUS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<EventSource> CREATOR = new Parcelable.Creator<EventSource>() {
    @Override
    public EventSource createFromParcel(Parcel parcel) {
      EventSource value = new EventSource(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        parcel.readLong(),
        DEVICE_AND_STATUS_PARCELABLE_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public EventSource[] newArray(int size) {
      return new EventSource[size];
    }
  };

  static void writeToParcel(EventSource $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getId(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getType(), $$parcel, $$flags);
    // The timestamp is written as a raw long with no null marker. It sits between the two strings
    // and the nested source, so the read side must call readLong at that same point.
    $$parcel.writeLong($$value.getTimestamp());
    DEVICE_AND_STATUS_PARCELABLE_ADAPTER.writeToParcel($$value.getSource(), $$parcel, $$flags);
  }
}
