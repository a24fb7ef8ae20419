/*
 * Parcels MonitoringSensorSummaryRawData as one boolean flag followed by seven optional Integers.
 * writeToParcel encodes the flag as 1 or 0 and writes each Integer through the nullable helper,
 * and CREATOR reads the same slots in the same order. Unlike the per-sample raw data, temp and
 * humid here are Integers, not Floats.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelMonitoringSensorSummaryRawData {

  static final Parcelable.Creator<MonitoringSensorSummaryRawData> CREATOR = new Parcelable.Creator<MonitoringSensorSummaryRawData>() {
    @Override
    public MonitoringSensorSummaryRawData createFromParcel(Parcel parcel) {
      // The flag is a plain boolean, so it is stored as a bare int; only exactly 1 reads as true.
      boolean shouldNotifyHeatStroke = parcel.readInt() == 1;
      // Every field from here on may be null and each uses the integer adapter, so a misordered
      // read still decodes without error but lands in the wrong field.
      Integer heatStrokeNotificationSource = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer motion = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer lux = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer pCons = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer wbgt = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer temp = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer humid = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      return new MonitoringSensorSummaryRawData(shouldNotifyHeatStroke, heatStrokeNotificationSource, motion, lux, pCons, wbgt, temp, humid);
    }

    @Override
    public MonitoringSensorSummaryRawData[] newArray(int size) {
      return new MonitoringSensorSummaryRawData[size];
    }
  };

  private PaperParcelMonitoringSensorSummaryRawData() {
  }

  static void writeToParcel(MonitoringSensorSummaryRawData value, Parcel dest, int flags) {
    // The write order must match the read order in CREATOR field for field.
    dest.writeInt(value.getShouldNotifyHeatStroke() ? 1 : 0);
    Utils.writeNullable(value.getHeatStrokeNotificationSource(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getMotion(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getLux(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getPCons(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getWbgt(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getTemp(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getHumid(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
  }
}
