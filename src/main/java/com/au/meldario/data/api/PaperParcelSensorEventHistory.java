/*
 * Moves a SensorEventHistory into and out of an Android Parcel. writeToParcel writes the device
 * id, the name and the event array, and CREATOR reads them back in that same order to rebuild the
 * object. The array adapter hands each element to the Parcelable adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ArrayAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSensorEventHistory {
  private PaperParcelSensorEventHistory() {
  }

  static final TypeAdapter<SensorEvent> SENSOR_EVENT_PARCELABLE_ADAPTER = new ParcelableAdapter<SensorEvent>(null);

  static final TypeAdapter<SensorEvent[]> SENSOR_EVENT_ARRAY_ADAPTER = new ArrayAdapter <SensorEvent>(SensorEvent.class, SENSOR_EVENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SensorEventHistory> CREATOR = new Parcelable.Creator<SensorEventHistory>() {
    @Override
    public SensorEventHistory createFromParcel(Parcel in) {
      int deviceId = in.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The history array may be null, so it goes through readNullable, which must pair with the
      // writeNullable call in writeToParcel.
      SensorEvent[] history = Utils.<SensorEvent[]>readNullable(in, SENSOR_EVENT_ARRAY_ADAPTER);
      return new SensorEventHistory(deviceId, name, history);
    }

    @Override
    public SensorEventHistory[] newArray(int size) {
      return new SensorEventHistory[size];
    }
  };

  static void writeToParcel(final SensorEventHistory value, Parcel dest, int flags) {
    dest.writeInt(value.getDeviceId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    Utils.writeNullable(value.getHistory(), dest, flags, SENSOR_EVENT_ARRAY_ADAPTER);
  }
}
