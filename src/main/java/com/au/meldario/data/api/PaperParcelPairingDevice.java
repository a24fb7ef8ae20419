/*
 * Parcels a PairingDevice as a single int, its device type id. writeToParcel writes that int, and
 * createFromParcel reads it back into the one-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelPairingDevice {
  static final Parcelable.Creator<PairingDevice> CREATOR = new Parcelable.Creator<PairingDevice>() {
    @Override
    public PairingDevice createFromParcel(Parcel in) {
      int deviceTypeId;
      deviceTypeId = in.readInt();
      return new PairingDevice(
          deviceTypeId);
    }

    @Override
    public PairingDevice[] newArray(int size) {
      return new PairingDevice[size];
    }
  };

  private PaperParcelPairingDevice() {
  }

  static void writeToParcel(PairingDevice value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceTypeId());
  }
}
