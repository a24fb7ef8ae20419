/*
 * Flattens a SensorDeviceStateValue into a Parcel as four strings, timestamp, value, label and
 * text_color, and rebuilds it by reading those strings back in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorDeviceStateValue {
  static final Parcelable.Creator<SensorDeviceStateValue> CREATOR = new Parcelable.Creator<SensorDeviceStateValue>() {
    @Override
    public SensorDeviceStateValue createFromParcel(Parcel source) {
      // All four fields are strings with no type check on read, so any difference in field order
      // between the two methods would yield a valid but wrong object, for example a label in the
      // timestamp slot.
      String timestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String text_color = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      return new SensorDeviceStateValue(timestamp, value, label, text_color);
    }

    @Override
    public SensorDeviceStateValue[] newArray(int size) {
      return new SensorDeviceStateValue[size];
    }
  };

  private PaperParcelSensorDeviceStateValue() {}

  /**
   * The name value refers both to the object being written and, through getValue, to one of its
   * fields.
   */
  static void writeToParcel(SensorDeviceStateValue value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTimestamp(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText_color(), dest, flags);
  }
}
