/*
 * Writes a LinoughBattery's one name string into a Parcel and reads it back into the one-argument
 * constructor. The parcel carries no field names, so any field added later must be written and
 * read at the same position on both sides.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughBattery {

  private PaperParcelLinoughBattery() { }

  static final Parcelable.Creator<LinoughBattery> CREATOR = new Parcelable.Creator<LinoughBattery>() {
    @Override
    public LinoughBattery createFromParcel(Parcel parcel) {
      LinoughBattery value = new LinoughBattery(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public LinoughBattery[] newArray(int size) {
      return new LinoughBattery[size];
    }
  };

  static void writeToParcel(LinoughBattery $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
  }
}
