/*
 * Parcels a SecomOnetime as a single string, its url. writeToParcel writes it, and
 * createFromParcel reads it back and passes it to the one-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelSecomOnetime {
  static final Parcelable.Creator<SecomOnetime> CREATOR = new Parcelable.Creator<SecomOnetime>() {
    @Override
    public SecomOnetime createFromParcel(Parcel in) {
      String url;
      url = STRING_ADAPTER.readFromParcel(in);
      return new SecomOnetime(
          url);
    }

    @Override
    public SecomOnetime[] newArray(int size) {
      return new SecomOnetime[size];
    }
  };

  private PaperParcelSecomOnetime() {
  }

  static void writeToParcel(SecomOnetime value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
  }
}
