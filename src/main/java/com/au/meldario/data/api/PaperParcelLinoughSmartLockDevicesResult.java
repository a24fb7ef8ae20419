/*
 * Parcels a LinoughSmartLockDevicesResult, whose only field is a nested LinoughSmartLockDevices
 * written and read through one parcelable adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDevicesResult}.
 * @see LinoughSmartLockDevicesResult
 */
final class PaperParcelLinoughSmartLockDevicesResult {

  private PaperParcelLinoughSmartLockDevicesResult() {}

  /**
   * The same instance serves both writeToParcel and the CREATOR, keeping the encoding and decoding
   * of response in step.
   */
  static final TypeAdapter<LinoughSmartLockDevices> LINOUGH_SMART_LOCK_DEVICES_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockDevices>(null);

  static final Parcelable.Creator<LinoughSmartLockDevicesResult> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDevicesResult>() {
        @Override public LinoughSmartLockDevicesResult createFromParcel(Parcel source) {
          // Unlike the cards result, this type has no meta field, so response is the first and
          // only value in the parcel.
          LinoughSmartLockDevices response = LINOUGH_SMART_LOCK_DEVICES_PARCELABLE_ADAPTER.readFromParcel(source); // response

          return new LinoughSmartLockDevicesResult(
              response
          );
        }

        // Required by Parcelable.Creator. Array entries start as null.
        @Override public LinoughSmartLockDevicesResult[] newArray(int size) {
          return new LinoughSmartLockDevicesResult[size];
        }
      };

  static void writeToParcel(LinoughSmartLockDevicesResult value, Parcel dest, int flags) {
    LINOUGH_SMART_LOCK_DEVICES_PARCELABLE_ADAPTER.writeToParcel(value.getResponse(), dest, flags); // response
  }
}
