/*
 * Parcels a TutkStreamUrlResponse as its single URL string; writeToParcel writes it and CREATOR
 * reads it back into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link TutkStreamUrlResponse}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelTutkStreamUrlResponse {
  static final Parcelable.Creator<TutkStreamUrlResponse> CREATOR = new Parcelable.Creator<TutkStreamUrlResponse>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public TutkStreamUrlResponse createFromParcel(Parcel source) {
      // This single read mirrors the single write in writeToParcel, so any added field needs a
      // matching read and write at the same position.
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new TutkStreamUrlResponse(
          url
      );
    }

    @Override
    public TutkStreamUrlResponse[] newArray(int size) {
      return new TutkStreamUrlResponse[size];
    }
  };

  private PaperParcelTutkStreamUrlResponse() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(TutkStreamUrlResponse value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
  }
}
