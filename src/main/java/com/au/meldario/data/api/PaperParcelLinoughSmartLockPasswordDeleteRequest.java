/*
 * Writes and reads LinoughSmartLockPasswordDeleteRequest as a device serial string followed by a
 * password id long, in that fixed order on both sides.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughSmartLockPasswordDeleteRequest {

  static final Parcelable.Creator<LinoughSmartLockPasswordDeleteRequest> CREATOR = new Parcelable.Creator<LinoughSmartLockPasswordDeleteRequest>() {
    @Override
    public LinoughSmartLockPasswordDeleteRequest createFromParcel(Parcel parcel) {
      // The serial is read before the id to match writeToParcel; reading the long first would
      // consume string bytes as the id.
      String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      long password_id = parcel.readLong();
      return new LinoughSmartLockPasswordDeleteRequest(device_serial, password_id);
    }

    @Override
    public LinoughSmartLockPasswordDeleteRequest[] newArray(int size) {
      return new LinoughSmartLockPasswordDeleteRequest[size];
    }
  };

  private PaperParcelLinoughSmartLockPasswordDeleteRequest() {

  }

  /**
   * value must be non-null; its two getters are called on it directly.
   */
  static void writeToParcel(LinoughSmartLockPasswordDeleteRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags);
    dest.writeLong(value.getPassword_id());
  }
}
