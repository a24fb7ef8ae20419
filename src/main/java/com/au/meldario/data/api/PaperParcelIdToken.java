/*
 * Stores an IdToken's four strings in a Parcel in the order google, magi, oidc, auIdToken. It
 * rebuilds the token by reading four strings back in that same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelIdToken {

  private PaperParcelIdToken() { }

  static final Parcelable.Creator<IdToken> CREATOR = new Parcelable.Creator<IdToken>() {
    @Override
    public IdToken createFromParcel(Parcel parcel) {
      // All four slots are strings, so nothing in the parcel tells them apart, and the constructor
      // takes them purely by position. Reordering one side alone would put each token in the wrong
      // field without any error.
      IdToken value = new IdToken(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public IdToken[] newArray(int size) {
      return new IdToken[size];
    }
  };

  static void writeToParcel(IdToken $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getGoogle(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getMagi(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getOidc(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getAuIdToken(), $$parcel, $$flags);
  }
}
