/*
 * Moves a SensorMeasurements into and out of an Android Parcel as a date string followed by a list
 * of SensorMeasurement. The list adapter passes each element to the Parcelable adapter declared
 * above it, so that adapter must be set up first, which the text order of the static fields
 * ensures.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorMeasurements {
  private PaperParcelSensorMeasurements() {
  }

  static final TypeAdapter<SensorMeasurement> SENSOR_MEASUREMENT_PARCELABLE_ADAPTER = new ParcelableAdapter <SensorMeasurement>(null);

  static final TypeAdapter<List<SensorMeasurement>> SENSOR_MEASUREMENT_LIST_ADAPTER = new ListAdapter <SensorMeasurement>(SENSOR_MEASUREMENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SensorMeasurements> CREATOR = new Parcelable.Creator<SensorMeasurements>() {
    @Override
    public SensorMeasurements createFromParcel(Parcel in) {
      String date = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The list is read without a nullable wrapper, matching the plain list-adapter write in
      // writeToParcel.
      List<SensorMeasurement> history = SENSOR_MEASUREMENT_LIST_ADAPTER.readFromParcel(in);
      return new SensorMeasurements(date, history);
    }

    @Override
    public SensorMeasurements[] newArray(int size) {
      return new SensorMeasurements[size];
    }
  };

  static void writeToParcel(final SensorMeasurements value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, flags);
    SENSOR_MEASUREMENT_LIST_ADAPTER.writeToParcel(value.getHistory(), dest, flags);
  }
}
