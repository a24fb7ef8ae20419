/*
 * Moves a SensorMultiLevelSourceItem into and out of an Android Parcel as three strings in the
 * order label, timestamp, value.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorMultiLevelSourceItem {
  private PaperParcelSensorMultiLevelSourceItem() {
  }

  static final Parcelable.Creator<SensorMultiLevelSourceItem> CREATOR = new Parcelable.Creator<SensorMultiLevelSourceItem>() {
    @Override
    public SensorMultiLevelSourceItem createFromParcel(Parcel in) {
      // All three fields have the same string type, so a mismatch between this read order and the
      // write order in writeToParcel would not fail but would return fields holding each other's
      // text.
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String timestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new SensorMultiLevelSourceItem(label, timestamp, value);
    }

    @Override
    public SensorMultiLevelSourceItem[] newArray(int size) {
      return new SensorMultiLevelSourceItem[size];
    }
  };

  static void writeToParcel(final SensorMultiLevelSourceItem value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTimestamp(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
  }
}
