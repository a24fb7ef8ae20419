/*
 * Parcels a LinoughSmartLockDeviceOperateResult, whose one field is a LinoughMetaInfo. That field
 * is written and read as a nested parcelable through a single static adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDeviceOperateResult}.
 * @see LinoughSmartLockDeviceOperateResult
 */
final class PaperParcelLinoughSmartLockDeviceOperateResult {

  private PaperParcelLinoughSmartLockDeviceOperateResult() {}

  /**
   * The CREATOR and writeToParcel both use this one instance. Any change to how meta is encoded
   * must be made here to keep both directions in step.
   */
  static final TypeAdapter<LinoughMetaInfo> LINOUGH_META_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughMetaInfo>(null);

  static final Parcelable.Creator<LinoughSmartLockDeviceOperateResult> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDeviceOperateResult>() {
        @Override public LinoughSmartLockDeviceOperateResult createFromParcel(Parcel source) {
          LinoughMetaInfo meta = LINOUGH_META_INFO_PARCELABLE_ADAPTER.readFromParcel(source); // meta

          return new LinoughSmartLockDeviceOperateResult(
              meta
          );
        }

        // Required by the Parcelable.Creator contract. The returned array holds nulls.
        @Override public LinoughSmartLockDeviceOperateResult[] newArray(int size) {
          return new LinoughSmartLockDeviceOperateResult[size];
        }
      };

  static void writeToParcel(LinoughSmartLockDeviceOperateResult value, Parcel dest, int flags) {
    LINOUGH_META_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags); // meta
  }
}
