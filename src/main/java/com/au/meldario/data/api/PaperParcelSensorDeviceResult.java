/*
 * Parcels a SensorDeviceResult by handing its single data list to a list adapter that applies a
 * SensorDevice parcelable adapter to each element; CREATOR reads the list back through the same
 * adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorDeviceResult {
  static final TypeAdapter<SensorDevice> SENSOR_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Unlike the list fields wrapped in readNullable and writeNullable elsewhere in this package,
   * this list goes straight through the list adapter in both directions.
   */
  static final TypeAdapter<List<SensorDevice>> SENSOR_DEVICE_LIST_ADAPTER = new ListAdapter<>(SENSOR_DEVICE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SensorDeviceResult> CREATOR = new Parcelable.Creator<SensorDeviceResult>() {
    @Override
    public SensorDeviceResult createFromParcel(Parcel source) {
      List<SensorDevice> data = SENSOR_DEVICE_LIST_ADAPTER.readFromParcel(source);

      return new SensorDeviceResult(data);
    }

    @Override
    public SensorDeviceResult[] newArray(int size) {
      return new SensorDeviceResult[size];
    }
  };

  private PaperParcelSensorDeviceResult() {}

  static void writeToParcel(SensorDeviceResult value, Parcel dest, int flags) {
    SENSOR_DEVICE_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
  }
}
