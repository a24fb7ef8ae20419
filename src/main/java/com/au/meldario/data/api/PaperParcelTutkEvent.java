/*
 * Parcels a TutkEvent as three strings: timestamp, pk and thumbnail URL. writeToParcel writes them
 * and CREATOR reads them back by position into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link TutkEvent}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelTutkEvent {
  static final Parcelable.Creator<TutkEvent> CREATOR = new Parcelable.Creator<TutkEvent>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public TutkEvent createFromParcel(Parcel source) {
      String timestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String pk = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The value read here is the one written from getThumbnail_url. The accessor and the
      // constructor parameter have different names, so only position links them.
      String thumbnailUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new TutkEvent(
          timestamp,
          pk,
          thumbnailUrl
      );
    }

    @Override
    public TutkEvent[] newArray(int size) {
      return new TutkEvent[size];
    }
  };

  private PaperParcelTutkEvent() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(TutkEvent value, Parcel dest, int flags) {
    // The writes follow the constructor's argument order, so CREATOR can pass the values straight
    // through.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTimestamp(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPk(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getThumbnail_url(), dest, flags);
  }
}
