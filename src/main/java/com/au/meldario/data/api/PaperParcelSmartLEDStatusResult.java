/*
 * Moves a SmartLEDStatusResult into and out of an Android Parcel as two strings, brightness then
 * color.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSmartLEDStatusResult {
  private PaperParcelSmartLEDStatusResult() {
  }

  static final Parcelable.Creator<SmartLEDStatusResult> CREATOR = new Parcelable.Creator<SmartLEDStatusResult>() {
    @Override
    public SmartLEDStatusResult createFromParcel(Parcel in) {
      // Brightness is carried as a string, not a number, and must be read first to match
      // writeToParcel; reversing the reads would swap brightness and color without any error.
      String brightness = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String color = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new SmartLEDStatusResult(brightness, color);
    }

    @Override
    public SmartLEDStatusResult[] newArray(int size) {
      return new SmartLEDStatusResult[size];
    }
  };

  static void writeToParcel(final SmartLEDStatusResult value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getBrightness(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getColor(), dest, flags);
  }
}
