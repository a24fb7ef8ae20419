/*
 * Moves a SensorMeasurement into and out of an Android Parcel as a long timestamp followed by two
 * strings, value then label; createFromParcel must read in exactly the order writeToParcel writes,
 * since a Parcel carries no field names.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorMeasurement {
  private PaperParcelSensorMeasurement() {
  }

  static final Parcelable.Creator<SensorMeasurement> CREATOR = new Parcelable.Creator<SensorMeasurement>() {
    @Override
    public SensorMeasurement createFromParcel(Parcel in) {
      // readLong pairs with writeLong in writeToParcel; reading an int here would shift every
      // later field.
      long timestamp = in.readLong();
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new SensorMeasurement(timestamp, value, label);
    }

    @Override
    public SensorMeasurement[] newArray(int size) {
      return new SensorMeasurement[size];
    }
  };

  static void writeToParcel(final SensorMeasurement value, Parcel dest, int flags) {
    dest.writeLong(value.getTimestamp());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
  }
}
