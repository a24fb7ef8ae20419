/*
 * Parcels a MonitoringSensorHistory, which wraps a single MonitoringSensorDetailData.
 * writeToParcel hands that object to a parcelable adapter, and CREATOR reads it back through the
 * same adapter before wrapping it again. All of the detail data's own fields are written by its
 * own parcelling code, nested inside this parcel.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelMonitoringSensorHistory {

  static final TypeAdapter<MonitoringSensorDetailData> MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringSensorDetailData>(null);

  static final Parcelable.Creator<MonitoringSensorHistory> CREATOR = new Parcelable.Creator<MonitoringSensorHistory>() {
    @Override
    public MonitoringSensorHistory createFromParcel(Parcel parcel) {
      MonitoringSensorDetailData detailData = MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new MonitoringSensorHistory(detailData);
    }

    @Override
    public MonitoringSensorHistory[] newArray(int size) {
      return new MonitoringSensorHistory[size];
    }
  };

  private PaperParcelMonitoringSensorHistory() {
  }

  static void writeToParcel(MonitoringSensorHistory value, Parcel dest, int flags) {
    // Only the nested object is written, so this parcel holds nothing else before or after it.
    MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER.writeToParcel(value.getHistory(), dest, flags);
  }
}
