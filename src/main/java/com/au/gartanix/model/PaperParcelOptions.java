/*
 * Parcels Options as a nullable list of day-of-week strings followed by a nested TimeRange.
 * writeToParcel and CREATOR handle those two values in step.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelOptions {

  /**
   * Builds the list adapter from the shared string adapter, so each element is written and read as
   * a single string.
   */
  static final TypeAdapter<List<String>> STRING_LIST_ADAPTER =
      new ListAdapter<>(StaticAdapters.STRING_ADAPTER);

  static final TypeAdapter<TimeRange> TIME_RANGE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
    @Override
    public Options createFromParcel(Parcel source) {
      // readNullable pairs with writeNullable, so a null day_of_week list comes back as null.
      List<String> day_of_week = Utils.readNullable(source, STRING_LIST_ADAPTER);
      TimeRange time_range = TIME_RANGE_PARCELABLE_ADAPTER.readFromParcel(source);
      return new Options(day_of_week, time_range);
    }

    @Override
    public Options[] newArray(int size) {
      return new Options[size];
    }
  };

  private PaperParcelOptions() {
  }

  static void writeToParcel(Options value, Parcel dest, int flags) {
    Utils.writeNullable(value.getDay_of_week(), dest, flags, STRING_LIST_ADAPTER);
    TIME_RANGE_PARCELABLE_ADAPTER.writeToParcel(value.getTime_range(), dest, flags);
  }
}
