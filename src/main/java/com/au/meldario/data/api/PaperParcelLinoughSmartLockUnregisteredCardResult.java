/*
 * Converts LinoughSmartLockUnregisteredCardResult to and from a Parcel as meta info followed by
 * the unregistered card. Two static parcelable adapters do the nested work. CREATOR and
 * writeToParcel use them in the same meta-then-card order, so each value lands back in its own
 * field.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelLinoughSmartLockUnregisteredCardResult {

  static final TypeAdapter<LinoughMetaInfo> LINOUGH_META_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughMetaInfo>(null);

  static final TypeAdapter<LinoughSmartLockUnregisteredCard> LINOUGH_SMART_LOCK_UNREGISTERED_CARD_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockUnregisteredCard>(null);

  static final Parcelable.Creator<LinoughSmartLockUnregisteredCardResult> CREATOR = new Parcelable.Creator<LinoughSmartLockUnregisteredCardResult>() {
    @Override
    public LinoughSmartLockUnregisteredCardResult createFromParcel(Parcel parcel) {
      // Meta must be read before the card because it was written first.
      LinoughMetaInfo meta = LINOUGH_META_INFO_PARCELABLE_ADAPTER.readFromParcel(parcel);
      LinoughSmartLockUnregisteredCard response = LINOUGH_SMART_LOCK_UNREGISTERED_CARD_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockUnregisteredCardResult(meta, response);
    }

    @Override
    public LinoughSmartLockUnregisteredCardResult[] newArray(int size) {
      return new LinoughSmartLockUnregisteredCardResult[size];
    }
  };

  private PaperParcelLinoughSmartLockUnregisteredCardResult() {

  }

  /**
   * value must be non-null; both getters are called on it directly.
   */
  static void writeToParcel(LinoughSmartLockUnregisteredCardResult value, Parcel dest, int flags) {
    LINOUGH_META_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags);
    LINOUGH_SMART_LOCK_UNREGISTERED_CARD_PARCELABLE_ADAPTER.writeToParcel(value.getResponse(), dest, flags);
  }
}
