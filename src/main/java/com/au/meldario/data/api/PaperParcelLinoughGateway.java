/*
 * Serializes a LinoughGateway as the serial and firmware version strings followed by an int, and
 * CREATOR reads those three slots back in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughGateway {

  private PaperParcelLinoughGateway() { }

  static final Parcelable.Creator<LinoughGateway> CREATOR = new Parcelable.Creator<LinoughGateway>() {
    @Override
    public LinoughGateway createFromParcel(Parcel parcel) {
      LinoughGateway value = new LinoughGateway(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        parcel.readInt()
      );
      return value;
    }

    @Override public LinoughGateway[] newArray(int size) {
      return new LinoughGateway[size];
    }
  };

  static void writeToParcel(LinoughGateway $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getSerial(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getFirmware_version(), $$parcel, $$flags);
    // is_latest_firmware returns an int, which is stored as is rather than mapped to 1 or 0.
    // Whatever number it holds reads back unchanged as the constructor's third argument.
    $$parcel.writeInt($$value.is_latest_firmware());
  }
}
