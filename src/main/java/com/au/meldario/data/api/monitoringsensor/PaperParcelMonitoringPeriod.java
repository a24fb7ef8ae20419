/*
 * Round-trips a MonitoringPeriod through a Parcel as a string start, an int duration and a long
 * updated timestamp. writeToParcel writes them and CREATOR reads them back in exactly that order.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMonitoringPeriod {

  static final Parcelable.Creator<MonitoringPeriod> CREATOR = new Parcelable.Creator<MonitoringPeriod>() {
    @Override
    public MonitoringPeriod createFromParcel(Parcel parcel) {
      // The start string is read with the same string adapter that writeToParcel uses, so both
      // sides agree on how the string is encoded.
      String start = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int duration = parcel.readInt();
      long updatedTimestamp = parcel.readLong();
      return new MonitoringPeriod(start, duration, updatedTimestamp);
    }

    @Override
    public MonitoringPeriod[] newArray(int size) {
      return new MonitoringPeriod[size];
    }
  };

  private PaperParcelMonitoringPeriod() {
  }

  static void writeToParcel(MonitoringPeriod value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStart(), dest, flags);
    dest.writeInt(value.getDuration());
    dest.writeLong(value.getUpdatedTimestamp());
  }
}
