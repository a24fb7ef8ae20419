/*
 * Parcels a DenkaResult by passing its single DenkaError field to a shared Parcelable adapter,
 * which is read in createFromParcel and written in writeToParcel.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link DenkaResult}
 */
final class PaperParcelDenkaResult {
  static final TypeAdapter<DenkaError> DENKA_ERROR_PARCELABLE_ADAPTER
      = new ParcelableAdapter<DenkaError>(null);

  static final Parcelable.Creator<DenkaResult> CREATOR = new Parcelable.Creator<DenkaResult>() {
    @Override
    public DenkaResult createFromParcel(Parcel source) {
      return new DenkaResult(
          DENKA_ERROR_PARCELABLE_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public DenkaResult[] newArray(int size) {
      return new DenkaResult[size];
    }
  };

  private PaperParcelDenkaResult() {
  }

  /**
   * Writes only the error, and CREATOR expects nothing after it, so any new field must be added to
   * both methods at the same position.
   */
  static void writeToParcel(DenkaResult value, Parcel dest, int flags) {
    DENKA_ERROR_PARCELABLE_ADAPTER.writeToParcel(value.getError(), dest, flags);
  }
}
