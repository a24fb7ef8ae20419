/*
 * Converts LinoughSmartLockDevicesStatus to and from an Android Parcel by flattening its single
 * list of device statuses. The element adapter feeds the list adapter. CREATOR reads with that
 * list adapter and writeToParcel writes with it, so both directions share one static adapter chain
 * and stay in step.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelLinoughSmartLockDevicesStatus {

  /**
   * Declared before the list adapter, which takes it at initialisation; static fields initialise
   * top to bottom, so reversing the two would hand null to ListAdapter.
   */
  static final TypeAdapter<LinoughSmartLockDeviceStatus> LINOUGH_SMART_LOCK_DEVICE_STATUS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockDeviceStatus>(null);

  static final TypeAdapter<List<LinoughSmartLockDeviceStatus>> LINOUGH_SMART_LOCK_DEVICE_STATUS_LIST_ADAPTER =
      new ListAdapter<LinoughSmartLockDeviceStatus>(LINOUGH_SMART_LOCK_DEVICE_STATUS_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LinoughSmartLockDevicesStatus> CREATOR = new Parcelable.Creator<LinoughSmartLockDevicesStatus>() {
    @Override
    public LinoughSmartLockDevicesStatus createFromParcel(Parcel parcel) {
      // Reads the list back with the same adapter writeToParcel used, so the byte layout matches
      // on both sides.
      List<LinoughSmartLockDeviceStatus> devices = LINOUGH_SMART_LOCK_DEVICE_STATUS_LIST_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockDevicesStatus(devices);
    }

    @Override
    public LinoughSmartLockDevicesStatus[] newArray(int size) {
      return new LinoughSmartLockDevicesStatus[size];
    }
  };

  /**
   * Only the static members are meant for use; the private constructor stops instances.
   */
  private PaperParcelLinoughSmartLockDevicesStatus() {

  }

  /**
   * value must be non-null, because its getter is called on it directly.
   */
  static void writeToParcel(LinoughSmartLockDevicesStatus value, Parcel dest, int flags) {
    LINOUGH_SMART_LOCK_DEVICE_STATUS_LIST_ADAPTER.writeToParcel(value.getDevices(), dest, flags);
  }
}
