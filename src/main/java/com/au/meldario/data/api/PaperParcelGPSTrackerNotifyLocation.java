/*
 * Converts a GPSTrackerNotifyLocation to and from a Parcel using the same five-slot layout as the
 * moving-vehicle record. User device id and name are strings, longitude and latitude are doubles,
 * and the measurement timestamp is a long.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelGPSTrackerNotifyLocation {

  private PaperParcelGPSTrackerNotifyLocation() { }

  static final Parcelable.Creator<GPSTrackerNotifyLocation> CREATOR = new Parcelable.Creator<GPSTrackerNotifyLocation>() {
    @Override
    public GPSTrackerNotifyLocation createFromParcel(Parcel parcel) {
      GPSTrackerNotifyLocation value = new GPSTrackerNotifyLocation(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong()
      );
      return value;
    }

    @Override public GPSTrackerNotifyLocation[] newArray(int size) {
      return new GPSTrackerNotifyLocation[size];
    }
  };

  static void writeToParcel(GPSTrackerNotifyLocation $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getUser_device_id(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
    // Longitude is written before latitude. A point at longitude 139.7 and latitude 35.6 is
    // written as 139.7 then 35.6, and it is read back into the constructor's third and fourth
    // arguments in that order.
    $$parcel.writeDouble($$value.getLongitude());
    $$parcel.writeDouble($$value.getLatitude());
    $$parcel.writeLong($$value.getMeasurement_timestamp());
  }
}
