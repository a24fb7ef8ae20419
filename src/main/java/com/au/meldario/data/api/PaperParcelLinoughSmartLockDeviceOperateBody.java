/*
 * Parcels a LinoughSmartLockDeviceOperateBody as a device serial string followed by a key_action
 * int. The CREATOR rebuilds it from the same two values in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDeviceOperateBody}.
 * @see LinoughSmartLockDeviceOperateBody
 */
final class PaperParcelLinoughSmartLockDeviceOperateBody {

  private PaperParcelLinoughSmartLockDeviceOperateBody() {}

  static final Parcelable.Creator<LinoughSmartLockDeviceOperateBody> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDeviceOperateBody>() {
        // The int is read after the string because writeToParcel writes it after. The Parcel holds
        // only a sequence of values, with no names.
        @Override public LinoughSmartLockDeviceOperateBody createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          int key_action = source.readInt(); // key_action

          return new LinoughSmartLockDeviceOperateBody(
              device_serial,
              key_action
          );
        }

        @Override public LinoughSmartLockDeviceOperateBody[] newArray(int size) {
          return new LinoughSmartLockDeviceOperateBody[size];
        }
      };

  /**
   * flags is passed through to the string adapter; the int write does not use it.
   */
  static void writeToParcel(LinoughSmartLockDeviceOperateBody value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    dest.writeInt(value.getKey_action()); // key_action
  }
}
