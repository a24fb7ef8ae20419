/*
 * Moves a GHomeErrorMessage through a Parcel as one message string; writeToParcel stores it and
 * CREATOR reads it back into a new object.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelGHomeErrorMessage {

  static final Parcelable.Creator<GHomeErrorMessage> CREATOR = new Parcelable.Creator<GHomeErrorMessage>() {
    @Override
    public GHomeErrorMessage createFromParcel(Parcel source) {
      // Only one string is read here, so any field added on the write side must also be read here,
      // at the same position.
      String _message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new GHomeErrorMessage(_message);
    }

    @Override
    public GHomeErrorMessage[] newArray(int size) {
      return new GHomeErrorMessage[size];
    }
  };

  private PaperParcelGHomeErrorMessage() {
  }

  static void writeToParcel(GHomeErrorMessage value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
