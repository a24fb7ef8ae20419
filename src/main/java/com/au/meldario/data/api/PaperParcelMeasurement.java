/*
 * Converts Measurement to and from a Parcel as four strings: timestamp, value, label and
 * text_color. Both methods walk the fields in that order, and because every field is a string, a
 * mismatch would swap values rather than fail.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMeasurement {

  static final Parcelable.Creator<Measurement> CREATOR = new Parcelable.Creator<Measurement>() {
    @Override
    public Measurement createFromParcel(Parcel parcel) {
      String timestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String text_color = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new Measurement(timestamp, value, label, text_color);
    }

    @Override
    public Measurement[] newArray(int size) {
      return new Measurement[size];
    }
  };

  /**
   * Only the static members are meant for use; the private constructor stops instances.
   */
  private PaperParcelMeasurement() {

  }

  /**
   * Any new field must be written here and read at the same position in createFromParcel.
   */
  static void writeToParcel(Measurement value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTimestamp(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText_color(), dest, flags);
  }
}
