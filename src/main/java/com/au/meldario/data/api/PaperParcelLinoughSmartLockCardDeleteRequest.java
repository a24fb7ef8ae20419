/*
 * Turns a LinoughSmartLockCardDeleteRequest into a Parcel and back, as one string followed by one
 * long. writeToParcel and the CREATOR share that layout, so the read side takes the string first
 * and the long second.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCardDeleteRequest}.
 * @see LinoughSmartLockCardDeleteRequest
 */
final class PaperParcelLinoughSmartLockCardDeleteRequest {

  private PaperParcelLinoughSmartLockCardDeleteRequest() {}

  static final Parcelable.Creator<LinoughSmartLockCardDeleteRequest> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCardDeleteRequest>() {
        // Reading the long before the string would consume bytes meant for the string, so this
        // order must follow writeToParcel.
        @Override public LinoughSmartLockCardDeleteRequest createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          long card_id = source.readLong(); // card_id

          return new LinoughSmartLockCardDeleteRequest(
              device_serial,
              card_id
          );
        }

        // Required by the Parcelable.Creator contract for building typed arrays. Entries start as
        // null.
        @Override public LinoughSmartLockCardDeleteRequest[] newArray(int size) {
          return new LinoughSmartLockCardDeleteRequest[size];
        }
      };

  static void writeToParcel(LinoughSmartLockCardDeleteRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    dest.writeLong(value.getCard_id()); // card_id
  }
}
