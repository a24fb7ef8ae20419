/*
 * Parcels an UpdateDeviceNotification's single boolean flag as an int, using writeInt and readInt.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paper parcels for {@link UpdateDeviceNotification}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelUpdateDeviceNotification {
  static final Parcelable.Creator<UpdateDeviceNotification> CREATOR = new Parcelable.Creator<UpdateDeviceNotification>() {
    @Override
    public UpdateDeviceNotification createFromParcel(Parcel source) {
      // Any int other than 1 decodes as false, so 1 gives true while 0, or for example 2, gives
      // false. writeToParcel writes only 1 or 0.
      boolean notification = source.readInt() == 1;
      return new UpdateDeviceNotification(
          notification
      );
    }

    @Override
    public UpdateDeviceNotification[] newArray(int size) {
      return new UpdateDeviceNotification[size];
    }
  };

  private PaperParcelUpdateDeviceNotification() {
  }

  static void writeToParcel(UpdateDeviceNotification value, Parcel dest, int flags) {
    dest.writeInt(value.getNotification() ? 1 : 0);
  }
}
