/*
 * Writes a LinoughSmartLockCardSetRequest to a Parcel as three strings and reads it back through
 * the CREATOR into the three-argument constructor. All three use one string adapter, so only their
 * position tells them apart.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCardSetRequest}.
 * @see LinoughSmartLockCardSetRequest
 */
final class PaperParcelLinoughSmartLockCardSetRequest {

  private PaperParcelLinoughSmartLockCardSetRequest() {}

  static final Parcelable.Creator<LinoughSmartLockCardSetRequest> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCardSetRequest>() {
        // Because all three values are strings, reading them in another order would not fail. It
        // would quietly put the serial into label or idm, so this order must match writeToParcel
        // exactly.
        @Override public LinoughSmartLockCardSetRequest createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // label
          String idm = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // idm

          return new LinoughSmartLockCardSetRequest(
              device_serial,
              label,
              idm
          );
        }

        // Part of the Parcelable.Creator contract. The array holds only nulls until it is filled.
        @Override public LinoughSmartLockCardSetRequest[] newArray(int size) {
          return new LinoughSmartLockCardSetRequest[size];
        }
      };

  static void writeToParcel(LinoughSmartLockCardSetRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags); // label
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIdm(), dest, flags); // idm
  }
}
