/*
 * Stores a DenkaToken as three strings (token type, access token and expiry) and rebuilds it by
 * reading three strings into the constructor in that order.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link DenkaToken}
 */
final class PaperParcelDenkaToken {
  static final Parcelable.Creator<DenkaToken> CREATOR = new Parcelable.Creator<DenkaToken>() {
    @Override
    public DenkaToken createFromParcel(Parcel source) {
      return new DenkaToken(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public DenkaToken[] newArray(int size) {
      return new DenkaToken[size];
    }
  };

  private PaperParcelDenkaToken() {
  }

  /**
   * All three values are strings, so a reordering here would not fail on read but would pass the
   * access token to the wrong constructor argument.
   */
  static void writeToParcel(DenkaToken value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getToken_type(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAccess_token(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getExpires_in(), dest, flags);
  }
}
