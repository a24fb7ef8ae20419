/*
 * Converts LinoughSmartLockDevicesStatusResult to and from a Parcel as two nested parcelables: the
 * meta info, then the devices status. writeToParcel writes them in that order, and CREATOR reads
 * them back in the same order through the same two static adapters. That shared order is the only
 * thing tying each stretch of bytes to its field.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelLinoughSmartLockDevicesStatusResult {

  static final TypeAdapter<LinoughMetaInfo> LINOUGH_META_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughMetaInfo>(null);

  static final TypeAdapter<LinoughSmartLockDevicesStatus> LINOUGH_SMART_LOCK_DEVICES_STATUS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockDevicesStatus>(null);

  static final Parcelable.Creator<LinoughSmartLockDevicesStatusResult> CREATOR = new Parcelable.Creator<LinoughSmartLockDevicesStatusResult>() {
    @Override
    public LinoughSmartLockDevicesStatusResult createFromParcel(Parcel parcel) {
      // Meta is read first because writeToParcel writes it first; a Parcel holds values by
      // position only, so swapping these reads would decode the devices status from the meta
      // bytes.
      LinoughMetaInfo meta = LINOUGH_META_INFO_PARCELABLE_ADAPTER.readFromParcel(parcel);
      LinoughSmartLockDevicesStatus response = LINOUGH_SMART_LOCK_DEVICES_STATUS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockDevicesStatusResult(meta, response);
    }

    @Override
    public LinoughSmartLockDevicesStatusResult[] newArray(int size) {
      return new LinoughSmartLockDevicesStatusResult[size];
    }
  };

  private PaperParcelLinoughSmartLockDevicesStatusResult() {

  }

  /**
   * Calls both getters on value, so a null value throws NullPointerException before anything is
   * written.
   */
  static void writeToParcel(LinoughSmartLockDevicesStatusResult value, Parcel dest, int flags) {
    LINOUGH_META_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags);
    LINOUGH_SMART_LOCK_DEVICES_STATUS_PARCELABLE_ADAPTER.writeToParcel(value.getResponse(), dest, flags);
  }
}
