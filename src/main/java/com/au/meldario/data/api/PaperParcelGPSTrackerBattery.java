/*
 * Writes a GPSTrackerBattery's single name string into a Parcel and reads it back into the
 * one-argument constructor. With one field there is no order to get wrong, but any field added
 * later must sit at the same position on both sides.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelGPSTrackerBattery {

  private PaperParcelGPSTrackerBattery() { }

  static final Parcelable.Creator<GPSTrackerBattery> CREATOR = new Parcelable.Creator<GPSTrackerBattery>() {
    @Override
    public GPSTrackerBattery createFromParcel(Parcel parcel) {
      GPSTrackerBattery value = new GPSTrackerBattery(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public GPSTrackerBattery[] newArray(int size) {
      return new GPSTrackerBattery[size];
    }
  };

  static void writeToParcel(GPSTrackerBattery $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
  }
}
