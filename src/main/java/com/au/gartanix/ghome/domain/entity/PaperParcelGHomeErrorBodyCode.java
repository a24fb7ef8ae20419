/*
 * Parcels a GHomeErrorBodyCode as a single code string, which writeToParcel writes and CREATOR
 * reads back to build a new instance.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelGHomeErrorBodyCode {

  static final Parcelable.Creator<GHomeErrorBodyCode> CREATOR = new Parcelable.Creator<GHomeErrorBodyCode>() {
    @Override
    public GHomeErrorBodyCode createFromParcel(Parcel source) {
      String _code = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new GHomeErrorBodyCode(_code);
    }

    @Override
    public GHomeErrorBodyCode[] newArray(int size) {
      return new GHomeErrorBodyCode[size];
    }
  };

  private PaperParcelGHomeErrorBodyCode() {
  }

  static void writeToParcel(GHomeErrorBodyCode value, Parcel dest, int flags) {
    // The whole state of the object is this one string, so the reader expects exactly one string
    // entry at this position.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCode(), dest, flags);
  }
}
