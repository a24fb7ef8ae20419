/*
 * Parcels a SmartLockStatusResult as two strings, state then timestamp; writeToParcel writes them
 * and CREATOR reads them back in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link SmartLockStatusResult}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelSmartLockStatusResult {
  static final Parcelable.Creator<SmartLockStatusResult> CREATOR = new Parcelable.Creator<SmartLockStatusResult>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public SmartLockStatusResult createFromParcel(Parcel source) {
      // Order matters here: both values are strings, so reading timestamp first would raise no
      // error but would silently swap the two fields.
      String state = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String timestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SmartLockStatusResult(
          state,
          timestamp
      );
    }

    @Override
    public SmartLockStatusResult[] newArray(int size) {
      return new SmartLockStatusResult[size];
    }
  };

  /**
   * Private, so the class serves only as a holder for CREATOR and writeToParcel.
   */
  private PaperParcelSmartLockStatusResult() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(SmartLockStatusResult value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getState(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTimestamp(), dest, flags);
  }
}
