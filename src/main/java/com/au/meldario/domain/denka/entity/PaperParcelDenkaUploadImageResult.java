/*
 * Moves DenkaUploadImageResult through an Android Parcel. CREATOR rebuilds an instance and
 * writeToParcel stores one, so the two must keep the same field order.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link DenkaUploadImageResult}: the long id, then the type string.
 */
final class PaperParcelDenkaUploadImageResult {
  static final Parcelable.Creator<DenkaUploadImageResult> CREATOR = new Parcelable.Creator<DenkaUploadImageResult>() {
    @Override
    public DenkaUploadImageResult createFromParcel(Parcel source) {
      // Reads in the order writeToParcel wrote: the long, then the string through the shared
      // string adapter.
      return new DenkaUploadImageResult(
          source.readLong(),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public DenkaUploadImageResult[] newArray(int size) {
      // Makes an array of the requested size with every slot null.
      return new DenkaUploadImageResult[size];
    }
  };

  /**
   * Never instantiated; only the static members are used.
   */
  private PaperParcelDenkaUploadImageResult() {
  }

  static void writeToParcel(DenkaUploadImageResult value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
