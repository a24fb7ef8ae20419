/*
 * Rebuilds a GHomeResult from a Parcel by reading back the single result string that writeToParcel
 * wrote, in the same position.
 */
package com.au.gartanix.ghome.domain;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelGHomeResult {

  static final Parcelable.Creator<GHomeResult> CREATOR = new Parcelable.Creator<GHomeResult>() {
    @Override
    public GHomeResult createFromParcel(Parcel source) {
      // This reads exactly the one value that writeToParcel wrote, so a new field has to be added
      // at the same position on both sides.
      String _result = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new GHomeResult(_result);
    }

    @Override
    public GHomeResult[] newArray(int size) {
      return new GHomeResult[size];
    }
  };

  private PaperParcelGHomeResult() {
  }

  static void writeToParcel(GHomeResult value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getResult(), dest, flags);
  }
}
