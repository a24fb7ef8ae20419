/*
 * Packs a LinoughSmartLockCardEditRequest into a Parcel as string, long, string, int, and rebuilds
 * it from the same sequence. Each read in the CREATOR must line up with its write in
 * writeToParcel, since values are taken by position.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCardEditRequest}.
 * @see LinoughSmartLockCardEditRequest
 */
final class PaperParcelLinoughSmartLockCardEditRequest {

  private PaperParcelLinoughSmartLockCardEditRequest() {}

  static final Parcelable.Creator<LinoughSmartLockCardEditRequest> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCardEditRequest>() {
        // The long sits between the two strings. If writeToParcel gains or reorders a field, this
        // method must change at the same spot, or every later value is read from the wrong place.
        @Override public LinoughSmartLockCardEditRequest createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          long card_id = source.readLong(); // card_id
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // label
          int enabled = source.readInt(); // enabled

          return new LinoughSmartLockCardEditRequest(
              device_serial,
              card_id,
              label,
              enabled
          );
        }

        @Override public LinoughSmartLockCardEditRequest[] newArray(int size) {
          return new LinoughSmartLockCardEditRequest[size];
        }
      };

  static void writeToParcel(LinoughSmartLockCardEditRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    dest.writeLong(value.getCard_id()); // card_id
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags); // label
    dest.writeInt(value.getEnabled()); // enabled
  }
}
