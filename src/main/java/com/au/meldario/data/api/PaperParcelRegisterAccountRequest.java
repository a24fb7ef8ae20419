/*
 * Parcels a RegisterAccountRequest as its single string field, vtkt. writeToParcel writes it, and
 * createFromParcel reads it back into the one-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelRegisterAccountRequest {
  static final Parcelable.Creator<RegisterAccountRequest> CREATOR = new Parcelable.Creator<RegisterAccountRequest>() {
    @Override
    public RegisterAccountRequest createFromParcel(Parcel in) {
      String vtkt;
      vtkt = STRING_ADAPTER.readFromParcel(in);
      return new RegisterAccountRequest(
          vtkt);
    }

    @Override
    public RegisterAccountRequest[] newArray(int size) {
      return new RegisterAccountRequest[size];
    }
  };

  private PaperParcelRegisterAccountRequest() {
  }

  /**
   * The only value in the Parcel. Any field added to the request must be written here and read in
   * createFromParcel in the same position.
   */
  static void writeToParcel(RegisterAccountRequest value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getVtkt(), dest, flags);
  }
}
