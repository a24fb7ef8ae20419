/*
 * Writes a MonitoringRecent to a Parcel as an int duration followed by a long updated timestamp,
 * and CREATOR reads the same two values back in that order to construct a new instance.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMonitoringRecent {

  static final Parcelable.Creator<MonitoringRecent> CREATOR = new Parcelable.Creator<MonitoringRecent>() {
    @Override
    public MonitoringRecent createFromParcel(Parcel parcel) {
      // Reading the long first would misalign both values.
      int duration = parcel.readInt();
      long updatedTimestamp = parcel.readLong();
      return new MonitoringRecent(duration, updatedTimestamp);
    }

    @Override
    public MonitoringRecent[] newArray(int size) {
      return new MonitoringRecent[size];
    }
  };

  private PaperParcelMonitoringRecent() {
  }

  static void writeToParcel(MonitoringRecent value, Parcel dest, int flags) {
    dest.writeInt(value.getDuration());
    dest.writeLong(value.getUpdatedTimestamp());
  }
}
