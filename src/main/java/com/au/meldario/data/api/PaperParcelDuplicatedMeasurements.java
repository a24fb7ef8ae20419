/*
 * Writes a DuplicatedMeasurements as a date string, a list of Measurement objects and two more
 * strings, and the CREATOR reads them back in the same order. The list goes through a ListAdapter
 * that wraps the per-element Measurement adapter, so one static field depends on the other.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDuplicatedMeasurements {

  static final TypeAdapter<Measurement>
      MEASUREMENT_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  /**
   * This adapter is built from MEASUREMENT_PARCELABLE_ADAPTER and must stay below that
   * declaration. Static initialisers run in textual order, and a forward reference by simple name
   * does not compile.
   */
  static final TypeAdapter<List<Measurement>>
      MEASUREMENT_LIST_ADAPTER =
          new ListAdapter<>(MEASUREMENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<DuplicatedMeasurements> CREATOR =
      new Parcelable.Creator<DuplicatedMeasurements>() {
        @Override
        public DuplicatedMeasurements createFromParcel(Parcel source) {
          String date = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // The list sits between the date and scale strings on both sides, so the element adapter
          // reads each Measurement before the scale string is reached.
          List<Measurement> history = MEASUREMENT_LIST_ADAPTER.readFromParcel(source);
          String scale = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String totalValue = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new DuplicatedMeasurements(date, history, scale, totalValue);
        }

        @Override
        public DuplicatedMeasurements[] newArray(int size) {
          return new DuplicatedMeasurements[size];
        }
      };

  private PaperParcelDuplicatedMeasurements() {
  }

  static void writeToParcel(DuplicatedMeasurements value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, flags);
    MEASUREMENT_LIST_ADAPTER.writeToParcel(value.getHistory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScale(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTotalValue(), dest, flags);
  }
}
