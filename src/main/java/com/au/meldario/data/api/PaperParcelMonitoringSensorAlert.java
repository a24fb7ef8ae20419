/*
 * Converts a MonitoringSensorAlert to and from a Parcel as six values. The name, user device id,
 * message, strong and color are strings; the date, which sits second to last in the write order
 * shown by the reads, is a long. writeToParcel and createFromParcel must keep the same order,
 * because the Parcel carries only raw values and no field names.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelMonitoringSensorAlert {
  static final Parcelable.Creator<MonitoringSensorAlert> CREATOR = new Parcelable.Creator<MonitoringSensorAlert>() {
    @Override
    public MonitoringSensorAlert createFromParcel(Parcel in) {
      String name;
      String user_device_id;
      long date;
      String message;
      String strong;
      String color;
      name = STRING_ADAPTER.readFromParcel(in);
      user_device_id = STRING_ADAPTER.readFromParcel(in);
      // The date is parcelled as a full long, not an int. Swapping in readInt here, or writeInt on
      // the write side, would split its eight bytes and corrupt the message, strong and color
      // strings read after it.
      date = in.readLong();
      message = STRING_ADAPTER.readFromParcel(in);
      strong = STRING_ADAPTER.readFromParcel(in);
      color = STRING_ADAPTER.readFromParcel(in);
      return new MonitoringSensorAlert(
          name, 
          user_device_id, 
          date, 
          message, 
          strong, 
          color);
    }

    @Override
    public MonitoringSensorAlert[] newArray(int size) {
      return new MonitoringSensorAlert[size];
    }
  };

  private PaperParcelMonitoringSensorAlert() {
  }

  static void writeToParcel(MonitoringSensorAlert value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getUser_device_id(), dest, flags);
    dest.writeLong(value.getDate());
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getStrong(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getColor(), dest, flags);
  }
}
