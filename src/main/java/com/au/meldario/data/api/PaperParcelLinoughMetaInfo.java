/*
 * Writes a LinoughMetaInfo's single message string into a Parcel and reads it back into the
 * one-argument constructor. A field added later must go at the same position in both writeToParcel
 * and createFromParcel.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughMetaInfo {

  private PaperParcelLinoughMetaInfo() { }

  static final Parcelable.Creator<LinoughMetaInfo> CREATOR = new Parcelable.Creator<LinoughMetaInfo>() {
    @Override
    public LinoughMetaInfo createFromParcel(Parcel parcel) {
      LinoughMetaInfo value = new LinoughMetaInfo(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public LinoughMetaInfo[] newArray(int size) {
      return new LinoughMetaInfo[size];
    }
  };

  static void writeToParcel(LinoughMetaInfo $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getMessage(), $$parcel, $$flags);
  }
}
