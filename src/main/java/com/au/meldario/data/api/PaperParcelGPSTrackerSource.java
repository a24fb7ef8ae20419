/*
 * Packs a GPSTrackerSource into a Parcel and restores it. The layout is two strings, two optional
 * doubles for latitude and longitude, an int battery value, two booleans encoded as ints, and a
 * long notification timestamp. CREATOR reads these eight slots in the same sequence writeToParcel
 * writes them.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelGPSTrackerSource {

  private PaperParcelGPSTrackerSource() { }

  static final Parcelable.Creator<GPSTrackerSource> CREATOR = new Parcelable.Creator<GPSTrackerSource>() {
    @Override
    public GPSTrackerSource createFromParcel(Parcel parcel) {
      // Booleans travel as ints, and only a stored 1 reads back as true, so any other int decodes
      // as false. The two nullable doubles must be read with the same helper that wrote them.
      GPSTrackerSource value = new GPSTrackerSource(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        Utils.readNullable(parcel, StaticAdapters.DOUBLE_ADAPTER),
        Utils.readNullable(parcel, StaticAdapters.DOUBLE_ADAPTER),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readLong()
      );
      return value;
    }

    @Override public GPSTrackerSource[] newArray(int size) {
      return new GPSTrackerSource[size];
    }
  };

  static void writeToParcel(GPSTrackerSource $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getUserDeviceId(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
    // Latitude and longitude can be absent, so they go through the nullable helpers instead of
    // writeDouble. Latitude is written before longitude here, and the read side follows that
    // order.
    Utils.writeNullable($$value.getLat(), $$parcel, $$flags, StaticAdapters.DOUBLE_ADAPTER);
    Utils.writeNullable($$value.getLon(), $$parcel, $$flags, StaticAdapters.DOUBLE_ADAPTER);
    $$parcel.writeInt($$value.getBattery());
    // A true isSuccess is written as 1 and false as 0, which the read side's == 1 check maps back
    // to true and false.
    $$parcel.writeInt($$value.isSuccess() ? 1 : 0);
    $$parcel.writeInt($$value.getNotificationIsConfirmed() ? 1 : 0);
    $$parcel.writeLong($$value.getNotificationTimestamp());
  }
}
