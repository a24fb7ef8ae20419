/*
 * Parcels a StatusSource as three strings, value, label and text colour; writeToParcel writes them
 * and CREATOR reads them back in that same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link StatusSource}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelStatusSource {
  static final Parcelable.Creator<StatusSource> CREATOR = new Parcelable.Creator<StatusSource>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public StatusSource createFromParcel(Parcel source) {
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Read third to match getText_color, which is written last; the values are then passed to
      // the constructor by position as value, label, text_color.
      String text_color = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new StatusSource(
          value,
          label,
          text_color
      );
    }

    @Override
    public StatusSource[] newArray(int size) {
      return new StatusSource[size];
    }
  };

  private PaperParcelStatusSource() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(StatusSource value, Parcel dest, int flags) {
    // Each write appends one string to dest, so the write order here fixes the layout that CREATOR
    // depends on.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText_color(), dest, flags);
  }
}
