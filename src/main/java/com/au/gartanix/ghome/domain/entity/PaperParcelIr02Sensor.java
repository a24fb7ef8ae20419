/*
 * Serializes Ir02Sensor readings through a Parcel: the remocon id and name first, then
 * temperature, humidity, luminance and elapsed minutes. Those last four are boxed types handled by
 * the nullable read and write helpers, so a missing reading can travel as null. CREATOR reads all
 * six values in the order writeToParcel writes them.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

@SuppressWarnings("all")
final class PaperParcelIr02Sensor {

  static final Parcelable.Creator<Ir02Sensor> CREATOR = new Parcelable.Creator<Ir02Sensor>() {
    @Override
    public Ir02Sensor createFromParcel(Parcel source) {
      long _remoconId = source.readLong();
      String _remoconName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Temperature and humidity use the double adapter, while luminance and elapsed minutes use
      // the integer adapter. The adapter passed on each read must match the one used for the same
      // field on the write side.
      Double _temperature = Utils.readNullable(source, StaticAdapters.DOUBLE_ADAPTER);
      Double _humidity = Utils.readNullable(source, StaticAdapters.DOUBLE_ADAPTER);
      Integer _luminance = Utils.readNullable(source, StaticAdapters.INTEGER_ADAPTER);
      Integer _elapsedMinutes = Utils.readNullable(source, StaticAdapters.INTEGER_ADAPTER);
      return new Ir02Sensor(_remoconId, _remoconName, _temperature, _humidity, _luminance, _elapsedMinutes);
    }

    @Override
    public Ir02Sensor[] newArray(int size) {
      return new Ir02Sensor[size];
    }
  };

  private PaperParcelIr02Sensor() {
  }

  static void writeToParcel(Ir02Sensor value, Parcel dest, int flags) {
    dest.writeLong(value.getRemoconId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRemoconName(), dest, flags);
    Utils.writeNullable(value.getTemperature(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
    Utils.writeNullable(value.getHumidity(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
    Utils.writeNullable(value.getLuminance(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getElapsedMinutes(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
  }
}
