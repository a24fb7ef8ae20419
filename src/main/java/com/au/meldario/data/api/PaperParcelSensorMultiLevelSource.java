/*
 * Moves a SensorMultiLevelSource into and out of an Android Parcel as three
 * SensorMultiLevelSourceItem values: air temperature, humidity and luminance. A single Parcelable
 * adapter serves all three, so only their position in the Parcel tells them apart.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorMultiLevelSource {
  private PaperParcelSensorMultiLevelSource() {
  }

  static final TypeAdapter<SensorMultiLevelSourceItem> SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER = new ParcelableAdapter<SensorMultiLevelSourceItem>(null);

  static final Parcelable.Creator<SensorMultiLevelSource> CREATOR = new Parcelable.Creator<SensorMultiLevelSource>() {
    @Override
    public SensorMultiLevelSource createFromParcel(Parcel in) {
      // The three reads follow the exact order of the three writes in writeToParcel; reordering
      // either side would silently swap readings, for example humidity landing in air temperature,
      // without any error.
      SensorMultiLevelSourceItem airTemperature = SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.readFromParcel(in);
      SensorMultiLevelSourceItem humidity = SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.readFromParcel(in);
      SensorMultiLevelSourceItem luminance = SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.readFromParcel(in);
      return new SensorMultiLevelSource(airTemperature, humidity, luminance);
    }

    @Override
    public SensorMultiLevelSource[] newArray(int size) {
      return new SensorMultiLevelSource[size];
    }
  };

  static void writeToParcel(final SensorMultiLevelSource value, Parcel dest, int flags) {
    SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.writeToParcel(value.getAir_temperature(), dest, flags);
    SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.writeToParcel(value.getHumidity(), dest, flags);
    SENSOR_MULTI_LEVEL_SOURCE_ITEM_PARCELABLE_ADAPTER.writeToParcel(value.getLuminance(), dest, flags);
  }
}
