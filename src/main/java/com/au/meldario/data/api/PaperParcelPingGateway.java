/*
 * Parcels a PingGateway as three strings: status, code and message, in that order.
 * createFromParcel reads them back in the same order into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelPingGateway {
  static final Parcelable.Creator<PingGateway> CREATOR = new Parcelable.Creator<PingGateway>() {
    @Override
    public PingGateway createFromParcel(Parcel in) {
      String status;
      String code;
      String message;
      status = STRING_ADAPTER.readFromParcel(in);
      code = STRING_ADAPTER.readFromParcel(in);
      message = STRING_ADAPTER.readFromParcel(in);
      return new PingGateway(
          status, 
          code, 
          message);
    }

    @Override
    public PingGateway[] newArray(int size) {
      return new PingGateway[size];
    }
  };

  private PaperParcelPingGateway() {
  }

  /**
   * The order of these three writes must match the reads in createFromParcel. Because all three
   * are strings, a mismatch would not fail; it would silently swap field values.
   */
  static void writeToParcel(PingGateway value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
