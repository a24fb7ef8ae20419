/*
 * Flattens a DayMeasurement into a Parcel and rebuilds it. writeToParcel emits the date as a long,
 * then the raw-data list, then the summary, and CREATOR reads those three slots in the same
 * sequence. Nested objects go through the adapters held in the static fields, and the list adapter
 * hands each element to the raw-data parcelable adapter.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelDayMeasurement {

  static final TypeAdapter<MonitoringSensorRawData> MONITORING_SENSOR_RAW_DATA_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringSensorRawData>(null);

  /**
   * This must stay declared after the element adapter it wraps, because static fields are
   * initialised from top to bottom.
   */
  static final TypeAdapter<List<MonitoringSensorRawData>> MONITORING_SENSOR_RAW_DATA_LIST_ADAPTER =
      new ListAdapter<MonitoringSensorRawData>(MONITORING_SENSOR_RAW_DATA_PARCELABLE_ADAPTER);

  static final TypeAdapter<MonitoringSensorSummaryRawData> MONITORING_SENSOR_SUMMARY_RAW_DATA_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringSensorSummaryRawData>(null);

  static final Parcelable.Creator<DayMeasurement> CREATOR = new Parcelable.Creator<DayMeasurement>() {
    @Override
    public DayMeasurement createFromParcel(Parcel parcel) {
      // Changing the position of any read here without changing its write shifts every field that
      // follows.
      long date = parcel.readLong();
      List<MonitoringSensorRawData> raw = MONITORING_SENSOR_RAW_DATA_LIST_ADAPTER.readFromParcel(parcel);
      MonitoringSensorSummaryRawData summary = MONITORING_SENSOR_SUMMARY_RAW_DATA_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new DayMeasurement(date, raw, summary);
    }

    @Override
    public DayMeasurement[] newArray(int size) {
      return new DayMeasurement[size];
    }
  };

  private PaperParcelDayMeasurement() {
  }

  static void writeToParcel(DayMeasurement value, Parcel dest, int flags) {
    dest.writeLong(value.getDate());
    MONITORING_SENSOR_RAW_DATA_LIST_ADAPTER.writeToParcel(value.getRaw(), dest, flags);
    MONITORING_SENSOR_SUMMARY_RAW_DATA_PARCELABLE_ADAPTER.writeToParcel(value.getSummary(), dest, flags);
  }
}
