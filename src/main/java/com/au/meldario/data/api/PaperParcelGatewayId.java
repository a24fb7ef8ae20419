/*
 * Converts GatewayId values to and from a Parcel: CREATOR reads one string and builds a GatewayId
 * from it.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelGatewayId {
  static final Parcelable.Creator<GatewayId> CREATOR = new Parcelable.Creator<GatewayId>() {
    @Override public GatewayId createFromParcel(Parcel source) {
      String gatewayId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new GatewayId(gatewayId);
    }

    @Override public GatewayId[] newArray(int size) {
      return new GatewayId[size];
    }
  };

  private PaperParcelGatewayId() {
  }

  /**
   * It writes the same single string with the same adapter that CREATOR reads, keeping write and
   * read order matched.
   */
  static void writeToParcel(GatewayId value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getGatewayId(), dest, flags);
  }
}
