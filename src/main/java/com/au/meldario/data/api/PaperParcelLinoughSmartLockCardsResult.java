/*
 * Parcels a LinoughSmartLockCardsResult as two nested parcelables, meta first and response second,
 * each through its own adapter. The CREATOR reads them in that same order and passes both to the
 * two-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCardsResult}.
 * @see LinoughSmartLockCardsResult
 */
final class PaperParcelLinoughSmartLockCardsResult {

  private PaperParcelLinoughSmartLockCardsResult() {}

  static final TypeAdapter<LinoughMetaInfo> LINOUGH_META_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughMetaInfo>(null);

  static final TypeAdapter<LinoughSmartLockCards> LINOUGH_SMART_LOCK_CARDS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockCards>(null);

  static final Parcelable.Creator<LinoughSmartLockCardsResult> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCardsResult>() {
        // The nested objects are written as whole blocks by their adapters. Reading response
        // before meta would decode meta's bytes with the cards adapter, so the two reads must keep
        // writeToParcel's order.
        @Override public LinoughSmartLockCardsResult createFromParcel(Parcel source) {
          LinoughMetaInfo meta = LINOUGH_META_INFO_PARCELABLE_ADAPTER.readFromParcel(source); // meta
          LinoughSmartLockCards response = LINOUGH_SMART_LOCK_CARDS_PARCELABLE_ADAPTER.readFromParcel(source); // response

          return new LinoughSmartLockCardsResult(
              meta,
              response
          );
        }

        @Override public LinoughSmartLockCardsResult[] newArray(int size) {
          return new LinoughSmartLockCardsResult[size];
        }
      };

  /**
   * value must be non-null, since its getters are called directly. Handling of the nested values
   * is left to the two adapters.
   */
  static void writeToParcel(LinoughSmartLockCardsResult value, Parcel dest, int flags) {
    LINOUGH_META_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags); // meta
    LINOUGH_SMART_LOCK_CARDS_PARCELABLE_ADAPTER.writeToParcel(value.getResponse(), dest, flags); // response
  }
}
