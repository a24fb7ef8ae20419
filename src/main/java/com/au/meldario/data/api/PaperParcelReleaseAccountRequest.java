/*
 * Parcels a ReleaseAccountRequest as its one string, the service contract id. writeToParcel writes
 * it, and createFromParcel reads it back into the single-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelReleaseAccountRequest {
  static final Parcelable.Creator<ReleaseAccountRequest> CREATOR = new Parcelable.Creator<ReleaseAccountRequest>() {
    @Override
    public ReleaseAccountRequest createFromParcel(Parcel in) {
      String serviceContractId;
      serviceContractId = STRING_ADAPTER.readFromParcel(in);
      return new ReleaseAccountRequest(
          serviceContractId);
    }

    @Override
    public ReleaseAccountRequest[] newArray(int size) {
      return new ReleaseAccountRequest[size];
    }
  };

  private PaperParcelReleaseAccountRequest() {
  }

  /**
   * This single write is the entire Parcel layout for the request, so createFromParcel must read
   * exactly one string.
   */
  static void writeToParcel(ReleaseAccountRequest value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getServiceContractId(), dest, flags);
  }
}
