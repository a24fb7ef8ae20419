/*
 * Parcels a MonitoringSensorSummaryLatest, a wrapper holding one
 * MonitoringSensorSummaryLatestData, by passing the whole payload to a parcelable adapter in both
 * directions. CREATOR reads the nested data and wraps it in a new instance. writeToParcel writes
 * the value from getHistory through the same adapter.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelMonitoringSensorSummaryLatest {

  static final TypeAdapter<MonitoringSensorSummaryLatestData> MONITORING_SENSOR_SUMMARY_LATEST_DATA_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringSensorSummaryLatestData>(null);

  static final Parcelable.Creator<MonitoringSensorSummaryLatest> CREATOR = new Parcelable.Creator<MonitoringSensorSummaryLatest>() {
    @Override
    public MonitoringSensorSummaryLatest createFromParcel(Parcel parcel) {
      MonitoringSensorSummaryLatestData latestData = MONITORING_SENSOR_SUMMARY_LATEST_DATA_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new MonitoringSensorSummaryLatest(latestData);
    }

    @Override
    public MonitoringSensorSummaryLatest[] newArray(int size) {
      return new MonitoringSensorSummaryLatest[size];
    }
  };

  private PaperParcelMonitoringSensorSummaryLatest() {
  }

  static void writeToParcel(MonitoringSensorSummaryLatest value, Parcel dest, int flags) {
    // getHistory supplies the nested latest data, and it is the only thing written, so CREATOR's
    // single read is all that follows.
    MONITORING_SENSOR_SUMMARY_LATEST_DATA_PARCELABLE_ADAPTER.writeToParcel(value.getHistory(), dest, flags);
  }
}
