/*
 * Converts LinoughSmartLockPasswordsResult to and from a Parcel as meta info followed by the
 * password list wrapper. Both parts go through static parcelable adapters shared by CREATOR and
 * writeToParcel. The meta-then-response order is the only thing tying the bytes to the fields.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelLinoughSmartLockPasswordsResult {

  static final TypeAdapter<LinoughMetaInfo> LINOUGH_META_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughMetaInfo>(null);

  static final TypeAdapter<LinoughSmartLockPasswords> LINOUGH_SMART_LOCK_PASSWORDS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockPasswords>(null);

  static final Parcelable.Creator<LinoughSmartLockPasswordsResult> CREATOR = new Parcelable.Creator<LinoughSmartLockPasswordsResult>() {
    @Override
    public LinoughSmartLockPasswordsResult createFromParcel(Parcel parcel) {
      // Order mirrors writeToParcel: meta first, then the response.
      LinoughMetaInfo meta = LINOUGH_META_INFO_PARCELABLE_ADAPTER.readFromParcel(parcel);
      LinoughSmartLockPasswords response = LINOUGH_SMART_LOCK_PASSWORDS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockPasswordsResult(meta, response);
    }

    @Override
    public LinoughSmartLockPasswordsResult[] newArray(int size) {
      return new LinoughSmartLockPasswordsResult[size];
    }
  };

  private PaperParcelLinoughSmartLockPasswordsResult() {

  }

  /**
   * Writes getMeta() then getResponse(); value must be non-null.
   */
  static void writeToParcel(LinoughSmartLockPasswordsResult value, Parcel dest, int flags) {
    LINOUGH_META_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags);
    LINOUGH_SMART_LOCK_PASSWORDS_PARCELABLE_ADAPTER.writeToParcel(value.getResponse(), dest, flags);
  }
}
