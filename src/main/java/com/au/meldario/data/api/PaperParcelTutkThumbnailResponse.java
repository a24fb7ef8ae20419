/*
 * Parcels a TutkThumbnailResponse as its single URL string; writeToParcel writes it and CREATOR
 * reads it back into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link TutkThumbnailResponse}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelTutkThumbnailResponse {
  static final Parcelable.Creator<TutkThumbnailResponse> CREATOR = new Parcelable.Creator<TutkThumbnailResponse>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public TutkThumbnailResponse createFromParcel(Parcel source) {
      // This one read consumes the one string that writeToParcel writes from getUrl; both sides
      // must change together.
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new TutkThumbnailResponse(
          url
      );
    }

    @Override
    public TutkThumbnailResponse[] newArray(int size) {
      return new TutkThumbnailResponse[size];
    }
  };

  /**
   * Private, so the class serves only as a holder for CREATOR and writeToParcel.
   */
  private PaperParcelTutkThumbnailResponse() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(TutkThumbnailResponse value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
  }
}
