/*
 * Converts an ErrorResult to and from an Android Parcel. writeToParcel writes the code string and
 * then the message string, and CREATOR reads the two strings back in that same order to rebuild
 * the object.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelErrorResult {

  private PaperParcelErrorResult() { }

  static final Parcelable.Creator<ErrorResult> CREATOR = new Parcelable.Creator<ErrorResult>() {
    @Override
    public ErrorResult createFromParcel(Parcel parcel) {
      // Each readFromParcel call consumes the next string in the parcel, so the first one read
      // fills the constructor's first argument, which matches the getCode write below.
      ErrorResult value = new ErrorResult(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public ErrorResult[] newArray(int size) {
      return new ErrorResult[size];
    }
  };

  static void writeToParcel(ErrorResult $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getCode(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getMessage(), $$parcel, $$flags);
  }
}
