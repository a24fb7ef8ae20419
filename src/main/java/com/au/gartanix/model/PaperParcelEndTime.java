/*
 * Parcels EndTime as two ints, hour then minutes, and rebuilds it by reading them back in that
 * order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelEndTime {

  static final Parcelable.Creator<EndTime> CREATOR = new Parcelable.Creator<EndTime>() {
    @Override
    public EndTime createFromParcel(Parcel source) {
      // Order matters: if hour 9 and minutes 30 were written, swapping these two reads would give
      // hour 30 and minutes 9 with no error.
      int hour = source.readInt();
      int minutes = source.readInt();
      return new EndTime(hour, minutes);
    }

    @Override
    public EndTime[] newArray(int size) {
      return new EndTime[size];
    }
  };

  private PaperParcelEndTime() {
  }

  static void writeToParcel(EndTime value, Parcel dest, int flags) {
    dest.writeInt(value.getHour());
    dest.writeInt(value.getMinutes());
  }
}
