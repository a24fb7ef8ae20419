/*
 * Converts a PairingDeviceRes to and from a Parcel. The order is an int type id, a long device id,
 * the device name string, an int-encoded unsupported flag, and a nested DeviceModel. The nested
 * model goes through a shared ParcelableAdapter. createFromParcel mirrors writeToParcel step for
 * step, so the two must change together.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelPairingDeviceRes {
  /**
   * Shared by both directions to write and read the nested DeviceModel as the final value.
   */
  static final TypeAdapter<DeviceModel> DEVICE_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<PairingDeviceRes> CREATOR = new Parcelable.Creator<PairingDeviceRes>() {
    @Override
    public PairingDeviceRes createFromParcel(Parcel in) {
      int deviceTypeId;
      long deviceId;
      String deviceName;
      boolean unsupported;
      DeviceModel model;
      deviceTypeId = in.readInt();
      // Unlike deviceTypeId, deviceId is a long, so it must use readLong here and writeLong on the
      // write side.
      deviceId = in.readLong();
      deviceName = STRING_ADAPTER.readFromParcel(in);
      // The flag is encoded as 1 for true and 0 for false. Any value other than 1 reads back as
      // false.
      unsupported = in.readInt() == 1;
      model = DEVICE_MODEL_PARCELABLE_ADAPTER.readFromParcel(in);
      return new PairingDeviceRes(
          deviceTypeId, 
          deviceId, 
          deviceName, 
          unsupported, 
          model);
    }

    @Override
    public PairingDeviceRes[] newArray(int size) {
      return new PairingDeviceRes[size];
    }
  };

  private PaperParcelPairingDeviceRes() {
  }

  static void writeToParcel(PairingDeviceRes value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceTypeId());
    dest.writeLong(value.getDeviceId());
    STRING_ADAPTER.writeToParcel(value.getDeviceName(), dest, flags);
    dest.writeInt(value.getUnsupported() ? 1 : 0);
    DEVICE_MODEL_PARCELABLE_ADAPTER.writeToParcel(value.getModel(), dest, flags);
  }
}
