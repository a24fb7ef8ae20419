/*
 * Parcels MonitoringSensorDetailData as two strings, two stopping flags, a list of DayMeasurement
 * objects and an optional summary timestamp. writeToParcel writes them in that order and CREATOR
 * reads them back the same way. The list goes through a ListAdapter that hands each element to a
 * DayMeasurement parcelable adapter, so each day's own parcelling nests inside this one.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelMonitoringSensorDetailData {

  static final TypeAdapter<DayMeasurement> DAY_MEASUREMENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<DayMeasurement>(null);

  /**
   * This is declared after its element adapter because static initialisers run in textual order.
   */
  static final TypeAdapter<List<DayMeasurement>> DAY_MEASUREMENT_LIST_ADAPTER =
      new ListAdapter<DayMeasurement>(DAY_MEASUREMENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<MonitoringSensorDetailData> CREATOR = new Parcelable.Creator<MonitoringSensorDetailData>() {
    @Override
    public MonitoringSensorDetailData createFromParcel(Parcel parcel) {
      String userDeviceId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Each stopping flag is true only when the stored int is exactly 1.
      boolean noMeasurementStopping = parcel.readInt() == 1;
      boolean overCurrentStopping = parcel.readInt() == 1;
      List<DayMeasurement> measurements = DAY_MEASUREMENT_LIST_ADAPTER.readFromParcel(parcel);
      // The timestamp is a boxed Long that may be null, so it uses the nullable helper instead of
      // readLong. writeToParcel pairs this with writeNullable and the same long adapter.
      Long summaryLatestTimestamp = Utils.readNullable(parcel, StaticAdapters.LONG_ADAPTER);
      return new MonitoringSensorDetailData(userDeviceId, name, noMeasurementStopping, overCurrentStopping, measurements, summaryLatestTimestamp);
    }

    @Override
    public MonitoringSensorDetailData[] newArray(int size) {
      return new MonitoringSensorDetailData[size];
    }
  };

  private PaperParcelMonitoringSensorDetailData() {
  }

  static void writeToParcel(MonitoringSensorDetailData value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserDeviceId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.isNoMeasurementStopping() ? 1 : 0);
    dest.writeInt(value.isOverCurrentStopping() ? 1 : 0);
    DAY_MEASUREMENT_LIST_ADAPTER.writeToParcel(value.getMeasurements(), dest, flags);
    Utils.writeNullable(value.getSummaryLatestTimestamp(), dest, flags, StaticAdapters.LONG_ADAPTER);
  }
}
