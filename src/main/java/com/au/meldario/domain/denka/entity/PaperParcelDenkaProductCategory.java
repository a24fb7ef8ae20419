/*
 * Writes a DenkaProductCategory's name and display name as two consecutive strings and reads them
 * back into the constructor in the same order; since both are strings, swapping them on one side
 * would still parse but would silently exchange the values.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link DenkaProductCategory}
 */
final class PaperParcelDenkaProductCategory {
  static final Parcelable.Creator<DenkaProductCategory> CREATOR = new Parcelable.Creator<DenkaProductCategory>() {
    @Override
    public DenkaProductCategory createFromParcel(Parcel source) {
      return new DenkaProductCategory(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public DenkaProductCategory[] newArray(int size) {
      return new DenkaProductCategory[size];
    }
  };

  private PaperParcelDenkaProductCategory() {
  }

  /**
   * Name first, display name second, mirroring createFromParcel.
   */
  static void writeToParcel(DenkaProductCategory value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDisplay_name(), dest, flags);
  }
}
