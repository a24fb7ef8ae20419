/*
 * Parcels a TorisetsuError as a message string, an optional Integer code and a type string, with
 * CREATOR reading them in the same sequence.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

/**
 * PaperParcel adapter for {@link TorisetsuError}
 */
final class PaperParcelTorisetsuError {
  static final Parcelable.Creator<TorisetsuError> CREATOR = new Parcelable.Creator<TorisetsuError>() {
    @Override
    public TorisetsuError createFromParcel(Parcel source) {
      return new TorisetsuError(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          Utils.<Integer>readNullable(source, StaticAdapters.INTEGER_ADAPTER),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public TorisetsuError[] newArray(int size) {
      return new TorisetsuError[size];
    }
  };

  private PaperParcelTorisetsuError() {
  }

  static void writeToParcel(TorisetsuError value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    // The code is boxed and may be null, so it goes through writeNullable with the integer
    // adapter; the matching readNullable in CREATOR returns null when no value was stored.
    Utils.writeNullable(value.getCode(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
