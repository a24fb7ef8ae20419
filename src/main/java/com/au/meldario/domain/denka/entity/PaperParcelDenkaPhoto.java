/*
 * Converts a DenkaPhoto to and from an Android Parcel: writeToParcel stores its type string and
 * then its long id, and CREATOR reads them back in that same order into the constructor.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link DenkaPhoto}
 */
final class PaperParcelDenkaPhoto {
  static final Parcelable.Creator<DenkaPhoto> CREATOR = new Parcelable.Creator<DenkaPhoto>() {
    @Override
    public DenkaPhoto createFromParcel(Parcel source) {
      return new DenkaPhoto(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          source.readLong()
      );
    }

    @Override
    public DenkaPhoto[] newArray(int size) {
      return new DenkaPhoto[size];
    }
  };

  private PaperParcelDenkaPhoto() {
  }

  /**
   * The string must come before the long on both sides, because reversing either side would
   * misalign every later read.
   */
  static void writeToParcel(DenkaPhoto value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
    dest.writeLong(value.getId());
  }
}
