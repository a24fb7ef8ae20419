/*
 * Parcels an EntranceInfo as two strings, label then serial code, and reads them back in the same
 * order for its two-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelEntranceInfo {

  static final Parcelable.Creator<EntranceInfo> CREATOR =
      new Parcelable.Creator<EntranceInfo>() {
        @Override
        public EntranceInfo createFromParcel(Parcel source) {
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String serialCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // Both fields are strings, so their order is the only thing that pairs each read with
          // its write in writeToParcel. The two sides must change together.
          return new EntranceInfo(label, serialCode);
        }

        @Override
        public EntranceInfo[] newArray(int size) {
          return new EntranceInfo[size];
        }
      };

  private PaperParcelEntranceInfo() {
  }

  static void writeToParcel(EntranceInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerialCode(), dest, flags);
  }
}
