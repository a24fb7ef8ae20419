/*
 * Parcels its type as a single string, the contract number. writeToParcel writes it, and
 * createFromParcel reads it back into the one-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelSecom {
  static final Parcelable.Creator<Secom> CREATOR = new Parcelable.Creator<Secom>() {
    @Override
    public Secom createFromParcel(Parcel in) {
      String contractNo;
      contractNo = STRING_ADAPTER.readFromParcel(in);
      return new Secom(
          contractNo);
    }

    @Override
    public Secom[] newArray(int size) {
      return new Secom[size];
    }
  };

  private PaperParcelSecom() {
  }

  static void writeToParcel(Secom value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getContractNo(), dest, flags);
  }
}
