/*
 * Converts LinoughSmartLockPasswords to and from a Parcel as one list of passwords. Each element
 * passes through a parcelable adapter wrapped in a list adapter. The same list adapter serves both
 * CREATOR and writeToParcel, so the two encodings match.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelLinoughSmartLockPasswords {

  /**
   * Declared before the list adapter because that adapter takes it at initialisation; reversing
   * them would pass null into ListAdapter.
   */
  static final TypeAdapter<LinoughSmartLockPassword> LINOUGH_SMART_LOCK_PASSWORD_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockPassword>(null);

  static final TypeAdapter<List<LinoughSmartLockPassword>> LINOUGH_SMART_LOCK_PASSWORD_LIST_ADAPTER =
      new ListAdapter<LinoughSmartLockPassword>(LINOUGH_SMART_LOCK_PASSWORD_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LinoughSmartLockPasswords> CREATOR = new Parcelable.Creator<LinoughSmartLockPasswords>() {
    @Override
    public LinoughSmartLockPasswords createFromParcel(Parcel parcel) {
      // The list returned by the adapter is passed straight to the constructor.
      List<LinoughSmartLockPassword> passwords = LINOUGH_SMART_LOCK_PASSWORD_LIST_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockPasswords(passwords);
    }

    @Override
    public LinoughSmartLockPasswords[] newArray(int size) {
      return new LinoughSmartLockPasswords[size];
    }
  };

  private PaperParcelLinoughSmartLockPasswords() {

  }

  /**
   * value must be non-null, since getPasswords is called on it directly.
   */
  static void writeToParcel(LinoughSmartLockPasswords value, Parcel dest, int flags) {
    LINOUGH_SMART_LOCK_PASSWORD_LIST_ADAPTER.writeToParcel(value.getPasswords(), dest, flags);
  }
}
