/*
 * Serializes a GPSTrackerMovingVehicleDetect in five slots: two strings (user device id and name),
 * two doubles (longitude and latitude) and a long measurement timestamp. CREATOR reads the five
 * slots back in that order into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelGPSTrackerMovingVehicleDetect {

  private PaperParcelGPSTrackerMovingVehicleDetect() { }

  static final Parcelable.Creator<GPSTrackerMovingVehicleDetect> CREATOR = new Parcelable.Creator<GPSTrackerMovingVehicleDetect>() {
    @Override
    public GPSTrackerMovingVehicleDetect createFromParcel(Parcel parcel) {
      // The first readDouble returns longitude and the second returns latitude, following the
      // write order below. So the constructor's third argument receives longitude and its fourth
      // receives latitude; changing the order on one side only would transpose the coordinates
      // with no error.
      GPSTrackerMovingVehicleDetect value = new GPSTrackerMovingVehicleDetect(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong()
      );
      return value;
    }

    @Override public GPSTrackerMovingVehicleDetect[] newArray(int size) {
      return new GPSTrackerMovingVehicleDetect[size];
    }
  };

  static void writeToParcel(GPSTrackerMovingVehicleDetect $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getUser_device_id(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
    $$parcel.writeDouble($$value.getLongitude());
    $$parcel.writeDouble($$value.getLatitude());
    $$parcel.writeLong($$value.getMeasurement_timestamp());
  }
}
