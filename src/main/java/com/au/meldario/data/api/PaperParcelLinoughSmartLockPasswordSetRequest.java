/*
 * Serialises LinoughSmartLockPasswordSetRequest as five strings: device serial, password, label,
 * valid_from and valid_until. Unlike the edit request it has no password id and no enabled int, so
 * the parcel holds only strings. CREATOR reads them back in exactly the order they were written.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughSmartLockPasswordSetRequest {

  static final Parcelable.Creator<LinoughSmartLockPasswordSetRequest> CREATOR = new Parcelable.Creator<LinoughSmartLockPasswordSetRequest>() {
    @Override
    public LinoughSmartLockPasswordSetRequest createFromParcel(Parcel parcel) {
      // Because all five values are strings, a mismatched order would not fail to decode; it
      // would, for example, put the label into the password field.
      String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_from = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_until = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockPasswordSetRequest(device_serial, password, label, valid_from, valid_until);
    }

    @Override
    public LinoughSmartLockPasswordSetRequest[] newArray(int size) {
      return new LinoughSmartLockPasswordSetRequest[size];
    }
  };

  private PaperParcelLinoughSmartLockPasswordSetRequest() {

  }

  /**
   * value must be non-null; each getter is called on it directly.
   */
  static void writeToParcel(LinoughSmartLockPasswordSetRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_from(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_until(), dest, flags);
  }
}
