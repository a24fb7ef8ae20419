/*
 * Wraps a single nested History and passes it through a static Parcelable adapter when writing a
 * HistoryResult to a Parcel and when reading it back.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelHistoryResult {

  private PaperParcelHistoryResult() { }

  static final TypeAdapter<History> HISTORY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<HistoryResult> CREATOR = new Parcelable.Creator<HistoryResult>() {
    @Override
    public HistoryResult createFromParcel(Parcel parcel) {
      // With one field there is nothing to reorder, but a field added later must be written and
      // read at the same position.
      HistoryResult value = new HistoryResult(
        HISTORY_PARCELABLE_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public HistoryResult[] newArray(int size) {
      return new HistoryResult[size];
    }
  };

  static void writeToParcel(HistoryResult $$value,
      Parcel $$parcel,
      int $$flags) {
    HISTORY_PARCELABLE_ADAPTER.writeToParcel($$value.getData(), $$parcel, $$flags);
  }
}
