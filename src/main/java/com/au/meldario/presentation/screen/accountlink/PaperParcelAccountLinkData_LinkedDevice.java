/*
 * Reads and writes a linked device to an Android Parcel as two strings and then an int, in the
 * same order on both sides.
 */
package com.au.meldario.presentation.screen.accountlink;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Parcels an {@link AccountLinkData.LinkedDevice} using PaperParcel adapters.
 */
final class PaperParcelAccountLinkData_LinkedDevice {

  private PaperParcelAccountLinkData_LinkedDevice() {}

  static final Parcelable.Creator<AccountLinkData.LinkedDevice> CREATOR =
      new Parcelable.Creator<AccountLinkData.LinkedDevice>() {

        @Override
        public AccountLinkData.LinkedDevice createFromParcel(Parcel parcel) {
          // The order here must mirror writeToParcel: user device id, name, then type. The parcel
          // holds values only, so a mismatch would shift every later field.
          String userDeviceId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
          String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
          int type = parcel.readInt();
          return new AccountLinkData.LinkedDevice(userDeviceId, name, type);
        }

        @Override
        public AccountLinkData.LinkedDevice[] newArray(int size) {
          return new AccountLinkData.LinkedDevice[size];
        }
      };

  static void writeToParcel(AccountLinkData.LinkedDevice linkedDevice, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(linkedDevice.getUserDeviceId(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(linkedDevice.getName(), parcel, flags);
    // The type is a primitive int written directly, so it needs no adapter and is read back with
    // readInt.
    parcel.writeInt(linkedDevice.getType());
  }
}
