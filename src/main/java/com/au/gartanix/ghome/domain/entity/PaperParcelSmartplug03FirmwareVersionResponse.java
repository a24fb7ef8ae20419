/*
 * Parcels Smartplug03FirmwareVersionResponse as a single string, its version. writeToParcel writes
 * that string, and CREATOR reads it and passes it to the constructor.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSmartplug03FirmwareVersionResponse {
  static final Parcelable.Creator<Smartplug03FirmwareVersionResponse> CREATOR = new Parcelable.Creator<Smartplug03FirmwareVersionResponse>() {
    @Override
    public Smartplug03FirmwareVersionResponse createFromParcel(Parcel parcel) {
      // This is the only value in the parcel for this type, so writeToParcel must also write
      // exactly one string.
      String version = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new Smartplug03FirmwareVersionResponse(version);
    }

    @Override
    public Smartplug03FirmwareVersionResponse[] newArray(int size) {
      return new Smartplug03FirmwareVersionResponse[size];
    }
  };

  /**
   * Holds only static members, so it is never instantiated.
   */
  private PaperParcelSmartplug03FirmwareVersionResponse() {
  }

  static void writeToParcel(Smartplug03FirmwareVersionResponse value, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersion(), parcel, flags);
  }
}
