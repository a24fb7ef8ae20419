/*
 * Parcels one MonitoringSensorRawData sample as a long timestamp followed by nine optional
 * readings: two Floats and seven Integers. writeToParcel and CREATOR handle them in the same fixed
 * order. Every reading passes through the nullable helpers, so a reading that is null on the
 * writing side comes back null after the round trip.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelMonitoringSensorRawData {

  static final Parcelable.Creator<MonitoringSensorRawData> CREATOR = new Parcelable.Creator<MonitoringSensorRawData>() {
    @Override
    public MonitoringSensorRawData createFromParcel(Parcel parcel) {
      // The timestamp is a primitive long and is read without the nullable helper, unlike every
      // field after it.
      long timestamp = parcel.readLong();
      // temp and humid are Floats while the remaining readings are Integers. Reading a Float slot
      // with the integer adapter would misread the stored bytes.
      Float temp = Utils.readNullable(parcel, StaticAdapters.FLOAT_ADAPTER);
      Float humid = Utils.readNullable(parcel, StaticAdapters.FLOAT_ADAPTER);
      Integer wbgt = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer luxCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer luxAbnormalCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer pConsCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer pConsAbnormalCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer motionCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      Integer motionAbnormalCategory = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      return new MonitoringSensorRawData(timestamp, temp, humid, wbgt, luxCategory, luxAbnormalCategory, pConsCategory, pConsAbnormalCategory, motionCategory, motionAbnormalCategory);
    }

    @Override
    public MonitoringSensorRawData[] newArray(int size) {
      return new MonitoringSensorRawData[size];
    }
  };

  private PaperParcelMonitoringSensorRawData() {
  }

  static void writeToParcel(MonitoringSensorRawData value, Parcel dest, int flags) {
    // The write side mirrors the read order exactly, so a new reading must be inserted at the same
    // position in both methods.
    dest.writeLong(value.getTimestamp());
    Utils.writeNullable(value.getTemp(), dest, flags, StaticAdapters.FLOAT_ADAPTER);
    Utils.writeNullable(value.getHumid(), dest, flags, StaticAdapters.FLOAT_ADAPTER);
    Utils.writeNullable(value.getWbgt(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getLuxCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getLuxAbnormalCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getPConsCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getPConsAbnormalCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getMotionCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getMotionAbnormalCategory(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
  }
}
