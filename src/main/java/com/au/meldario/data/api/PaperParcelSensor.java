/*
 * Flattens a Sensor into a Parcel and rebuilds it from one, writing and reading its three strings
 * in one fixed order so that CREATOR undoes what writeToParcel wrote.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSensor {
  static final Parcelable.Creator<Sensor> CREATOR = new Parcelable.Creator<Sensor>() {
    @Override
    public Sensor createFromParcel(Parcel source) {
      // These reads must follow the write order in writeToParcel exactly, because the parcel holds
      // bare values with no field names; swapping two lines here would silently swap two readings.
      String airTemperature = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String humidity = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String luminance = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      return new Sensor(airTemperature, humidity, luminance);
    }

    @Override
    public Sensor[] newArray(int size) {
      return new Sensor[size];
    }
  };

  private PaperParcelSensor() {}

  static void writeToParcel(Sensor value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAirTemperature(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHumidity(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLuminance(), dest, flags);
  }
}
