/*
 * Moves a SimpleResponse into and out of an Android Parcel as its single message string, read by
 * createFromParcel and written by writeToParcel through the same string adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSimpleResponse {
  private PaperParcelSimpleResponse() {
  }

  static final Parcelable.Creator<SimpleResponse> CREATOR = new Parcelable.Creator<SimpleResponse>() {
    @Override
    public SimpleResponse createFromParcel(Parcel in) {
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new SimpleResponse(message);
    }

    @Override
    public SimpleResponse[] newArray(int size) {
      return new SimpleResponse[size];
    }
  };

  static void writeToParcel(final SimpleResponse value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
