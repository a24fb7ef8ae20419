/*
 * Parcels a PushNotificationPeriod as two strings, start and then end. The same write and read
 * pair is also used when PutCamera nests one of these through its ParcelableAdapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelPushNotificationPeriod {
  static final Parcelable.Creator<PushNotificationPeriod> CREATOR = new Parcelable.Creator<PushNotificationPeriod>() {
    @Override
    public PushNotificationPeriod createFromParcel(Parcel in) {
      String start;
      String end;
      start = STRING_ADAPTER.readFromParcel(in);
      end = STRING_ADAPTER.readFromParcel(in);
      return new PushNotificationPeriod(
          start, 
          end);
    }

    @Override
    public PushNotificationPeriod[] newArray(int size) {
      return new PushNotificationPeriod[size];
    }
  };

  private PaperParcelPushNotificationPeriod() {
  }

  /**
   * Writing end before start here without changing createFromParcel would silently swap the two
   * bounds.
   */
  static void writeToParcel(PushNotificationPeriod value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getStart(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getEnd(), dest, flags);
  }
}
