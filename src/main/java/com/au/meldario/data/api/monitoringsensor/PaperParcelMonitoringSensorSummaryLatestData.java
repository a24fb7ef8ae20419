/*
 * Parcels MonitoringSensorSummaryLatestData as a device id string, a name string and one nested
 * DayMeasurement. writeToParcel writes the two strings and then hands the measurement to a
 * DayMeasurement parcelable adapter, and CREATOR reads them back in that order. This adapter field
 * is separate from the identically named one used for detail data, although both wrap
 * DayMeasurement.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMonitoringSensorSummaryLatestData {

  static final TypeAdapter<DayMeasurement> DAY_MEASUREMENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<DayMeasurement>(null);

  static final Parcelable.Creator<MonitoringSensorSummaryLatestData> CREATOR = new Parcelable.Creator<MonitoringSensorSummaryLatestData>() {
    @Override
    public MonitoringSensorSummaryLatestData createFromParcel(Parcel parcel) {
      // The two strings share an adapter, so swapping these reads would exchange the id and the
      // name without raising any error.
      String userDeviceId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      DayMeasurement measurement = DAY_MEASUREMENT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new MonitoringSensorSummaryLatestData(userDeviceId, name, measurement);
    }

    @Override
    public MonitoringSensorSummaryLatestData[] newArray(int size) {
      return new MonitoringSensorSummaryLatestData[size];
    }
  };

  private PaperParcelMonitoringSensorSummaryLatestData() {
  }

  static void writeToParcel(MonitoringSensorSummaryLatestData value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserDeviceId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    DAY_MEASUREMENT_PARCELABLE_ADAPTER.writeToParcel(value.getMeasurement(), dest, flags);
  }
}
