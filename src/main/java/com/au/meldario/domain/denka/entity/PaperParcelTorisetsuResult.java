/*
 * Parcels a TorisetsuResult by passing its only field, a TorisetsuError, through a shared
 * Parcelable adapter in both directions. The adapter is a static field, so every read and write
 * uses the same instance.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link TorisetsuResult}
 */
final class PaperParcelTorisetsuResult {
  static final TypeAdapter<TorisetsuError> TORISETSU_ERROR_PARCELABLE_ADAPTER
      = new ParcelableAdapter<TorisetsuError>(null);

  static final Parcelable.Creator<TorisetsuResult> CREATOR = new Parcelable.Creator<TorisetsuResult>() {
    @Override
    public TorisetsuResult createFromParcel(Parcel source) {
      return new TorisetsuResult(
          TORISETSU_ERROR_PARCELABLE_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public TorisetsuResult[] newArray(int size) {
      return new TorisetsuResult[size];
    }
  };

  private PaperParcelTorisetsuResult() {
  }

  /**
   * Writes nothing besides the error object, so createFromParcel needs exactly one read to restore
   * the result.
   */
  static void writeToParcel(TorisetsuResult value, Parcel dest, int flags) {
    TORISETSU_ERROR_PARCELABLE_ADAPTER.writeToParcel(value.getError(), dest, flags);
  }
}
