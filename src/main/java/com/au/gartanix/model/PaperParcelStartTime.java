/*
 * Round-trips a StartTime through a Parcel as two ints, hour then minutes, and CREATOR restores
 * them in that order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelStartTime {
  static final Parcelable.Creator<StartTime> CREATOR = new Parcelable.Creator<StartTime>() {
    @Override
    public StartTime createFromParcel(Parcel source) {
      // The values are copied as stored, with no range check on hour or minutes.
      int hour$value = source.readInt();
      int minutes$value = source.readInt();
      return new StartTime(hour$value, minutes$value);
    }

    @Override
    public StartTime[] newArray(int size) {
      return new StartTime[size];
    }
  };

  private PaperParcelStartTime() {
  }

  static void writeToParcel(StartTime value, Parcel dest, int flags) {
    dest.writeInt(value.getHour());
    dest.writeInt(value.getMinutes());
  }
}
