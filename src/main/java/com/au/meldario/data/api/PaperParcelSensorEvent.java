/*
 * Moves a SensorEvent through a Parcel: an optional Integer status comes first, then five strings,
 * and CREATOR reads them in the same order to call the six-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSensorEvent {
  static final Parcelable.Creator<SensorEvent> CREATOR = new Parcelable.Creator<SensorEvent>() {
    @Override
    public SensorEvent createFromParcel(Parcel source) {
      // status is a boxed Integer read through readNullable, matching the writeNullable call
      // below, so a SensorEvent with no status comes back with null rather than a number.
      Integer status = Utils.readNullable(source, StaticAdapters.INTEGER_ADAPTER);
      String displayTimestamp = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String statusLabel = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String airTemperature = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String humidity = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String luminance = StaticAdapters.STRING_ADAPTER.readFromParcel(source);

      return new SensorEvent(status, displayTimestamp, statusLabel, airTemperature, humidity, luminance);
    }

    @Override
    public SensorEvent[] newArray(int size) {
      return new SensorEvent[size];
    }
  };

  private PaperParcelSensorEvent() {}

  static void writeToParcel(SensorEvent value, Parcel dest, int flags) {
    // Written first, so it must stay first in createFromParcel; the five strings follow in the
    // order displayTimestamp, statusLabel, airTemperature, humidity, luminance.
    Utils.writeNullable(value.getStatus(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDisplayTimestamp(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatusLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAirTemperature(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHumidity(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLuminance(), dest, flags);
  }
}
