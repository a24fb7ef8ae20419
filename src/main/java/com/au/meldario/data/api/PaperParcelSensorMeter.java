/*
 * Moves a SensorMeter into and out of an Android Parcel as a long device id, an int device type
 * id, a name string and a list of SensorMeasurements; the list adapter passes each element to the
 * Parcelable adapter declared just above it.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSensorMeter {
  private PaperParcelSensorMeter() {
  }

  static final TypeAdapter<SensorMeasurements> SENSOR_MEASUREMENTS_PARCELABLE_ADAPTER = new ParcelableAdapter <SensorMeasurements>(null);

  static final TypeAdapter<List<SensorMeasurements>> SENSOR_MEASUREMENTS_LIST_ADAPTER = new ListAdapter <SensorMeasurements>(SENSOR_MEASUREMENTS_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SensorMeter> CREATOR = new Parcelable.Creator<SensorMeter>() {
    @Override
    public SensorMeter createFromParcel(Parcel in) {
      // Order and widths here mirror writeToParcel, a long then an int, so swapping either read
      // would misalign the name and the list that follow.
      long deviceId = in.readLong();
      int deviceTypeId = in.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      List<SensorMeasurements> measurements = SENSOR_MEASUREMENTS_LIST_ADAPTER.readFromParcel(in);
      return new SensorMeter(deviceId, deviceTypeId, name, measurements);
    }

    @Override
    public SensorMeter[] newArray(int size) {
      return new SensorMeter[size];
    }
  };

  static void writeToParcel(final SensorMeter value, Parcel dest, int flags) {
    dest.writeLong(value.getDeviceId());
    dest.writeInt(value.getDeviceTypeId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    SENSOR_MEASUREMENTS_LIST_ADAPTER.writeToParcel(value.getMeasurements(), dest, flags);
  }
}
