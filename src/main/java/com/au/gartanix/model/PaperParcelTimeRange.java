/*
 * Packs a TimeRange into a Parcel as end, start and a not_work_notification flag, and CREATOR
 * reads them back in that order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelTimeRange {
  static final Parcelable.Creator<TimeRange> CREATOR = new Parcelable.Creator<TimeRange>() {
    @Override
    public TimeRange createFromParcel(Parcel source) {
      // The layout puts end before start. Both are strings, so swapping only one side would
      // silently exchange the two times.
      String end$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String start$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The flag travels as an int: writeToParcel stores 1 for true and 0 for false, and only 1
      // reads back as true.
      boolean not_work_notification$value = source.readInt() == 1;
      return new TimeRange(end$value, start$value, not_work_notification$value);
    }

    @Override
    public TimeRange[] newArray(int size) {
      return new TimeRange[size];
    }
  };

  private PaperParcelTimeRange() {
  }

  static void writeToParcel(TimeRange value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getEnd(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStart(), dest, flags);
    dest.writeInt(value.getNot_work_notification() ? 1 : 0);
  }
}
