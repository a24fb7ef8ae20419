/*
 * Stores a SceneSensorStatus in a Parcel as three strings, label, value and message. CREATOR reads
 * them back in that order to build a new instance.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneSensorStatus {
  static final Parcelable.Creator<SceneSensorStatus> CREATOR = new Parcelable.Creator<SceneSensorStatus>() {
    @Override
    public SceneSensorStatus createFromParcel(Parcel source) {
      // All three fields have the same type, so nothing detects a reordering; the read order must
      // match the three writes in writeToParcel exactly.
      String label$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String value$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SceneSensorStatus(label$value, value$value, message$value);
    }

    @Override
    public SceneSensorStatus[] newArray(int size) {
      return new SceneSensorStatus[size];
    }
  };

  private PaperParcelSceneSensorStatus() {
  }

  static void writeToParcel(SceneSensorStatus value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
