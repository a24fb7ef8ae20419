/*
 * Converts Measurements to and from a Parcel as a date string, a list of Measurement entries, and
 * then five strings: unit, value, label, label_desc and text_color. A list adapter built on a
 * per-element parcelable adapter handles the list, while the strings use the shared string
 * adapter. CREATOR reads in exactly the order writeToParcel writes.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMeasurements {

  /**
   * Must be declared before MEASUREMENT_LIST_ADAPTER, which receives it at class initialisation;
   * otherwise the list adapter would get null.
   */
  static final TypeAdapter<Measurement> MEASUREMENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Measurement>(null);

  static final TypeAdapter<List<Measurement>> MEASUREMENT_LIST_ADAPTER =
      new ListAdapter<Measurement>(MEASUREMENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<Measurements> CREATOR = new Parcelable.Creator<Measurements>() {
    @Override
    public Measurements createFromParcel(Parcel parcel) {
      String date = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // The history list sits between date and unit, so where the unit string begins depends on
      // the list's encoded length. The list must therefore be read with the same adapter that
      // wrote it.
      List<Measurement> history = MEASUREMENT_LIST_ADAPTER.readFromParcel(parcel);
      String unit = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String label_desc = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String text_color = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new Measurements(date, history, unit, value, label, label_desc, text_color);
    }

    @Override
    public Measurements[] newArray(int size) {
      // Returns an array of the requested size holding only nulls.
      return new Measurements[size];
    }
  };

  private PaperParcelMeasurements() {

  }

  /**
   * value must be non-null; its getters are called on it directly.
   */
  static void writeToParcel(Measurements value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, flags);
    MEASUREMENT_LIST_ADAPTER.writeToParcel(value.getHistory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUnit(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel_desc(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText_color(), dest, flags);
  }
}
