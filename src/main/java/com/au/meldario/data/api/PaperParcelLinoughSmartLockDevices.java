/*
 * Parcels a LinoughSmartLockDevices holder whose only field is a list of devices. A list adapter
 * writes the list and hands each element to a per-device parcelable adapter, and the CREATOR reads
 * it back the same way.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDevices}.
 * @see LinoughSmartLockDevices
 */
final class PaperParcelLinoughSmartLockDevices {

  private PaperParcelLinoughSmartLockDevices() {}

  /**
   * Must stay above the list adapter: static fields initialise in textual order, and the list
   * adapter takes this value when it is built.
   */
  static final TypeAdapter<LinoughSmartLockDevice> LINOUGH_SMART_LOCK_DEVICE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockDevice>(null);

  static final TypeAdapter<List<LinoughSmartLockDevice>> LINOUGH_SMART_LOCK_DEVICE_LIST_ADAPTER =
      new ListAdapter<LinoughSmartLockDevice>(LINOUGH_SMART_LOCK_DEVICE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LinoughSmartLockDevices> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDevices>() {
        @Override public LinoughSmartLockDevices createFromParcel(Parcel source) {
          List<LinoughSmartLockDevice> devices = LINOUGH_SMART_LOCK_DEVICE_LIST_ADAPTER.readFromParcel(source); // devices

          return new LinoughSmartLockDevices(
              devices
          );
        }

        @Override public LinoughSmartLockDevices[] newArray(int size) {
          return new LinoughSmartLockDevices[size];
        }
      };

  /**
   * The list, with each device nested inside it, is the entire parcel content for this type.
   */
  static void writeToParcel(LinoughSmartLockDevices value, Parcel dest, int flags) {
    LINOUGH_SMART_LOCK_DEVICE_LIST_ADAPTER.writeToParcel(value.getDevices(), dest, flags); // devices
  }
}
