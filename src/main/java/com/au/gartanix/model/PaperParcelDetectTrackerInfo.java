/*
 * Parcels DetectTrackerInfo as seven values in a fixed order: an inside flag, two doubles for the
 * coordinates, then strings and a timestamp. writeToParcel and CREATOR.createFromParcel mirror
 * each other, so any new field has to go in the same position in both.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDetectTrackerInfo {

  static final Parcelable.Creator<DetectTrackerInfo> CREATOR = new Parcelable.Creator<DetectTrackerInfo>() {
    @Override
    public DetectTrackerInfo createFromParcel(Parcel source) {
      // The flag travels as an int: writeToParcel sends 1 for true and 0 for false. Only 1 reads
      // back as true, so any other int decodes as false.
      boolean isInside = source.readInt() == 1;
      double latitude = source.readDouble();
      double longitude = source.readDouble();
      String spotName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long timestamp = source.readLong();
      String trackerName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String type = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new DetectTrackerInfo(isInside, latitude, longitude, spotName, timestamp, trackerName, type);
    }

    @Override
    public DetectTrackerInfo[] newArray(int size) {
      return new DetectTrackerInfo[size];
    }
  };

  private PaperParcelDetectTrackerInfo() {
  }

  static void writeToParcel(DetectTrackerInfo value, Parcel dest, int flags) {
    dest.writeInt(value.isInside() ? 1 : 0);
    dest.writeDouble(value.getLatitude());
    dest.writeDouble(value.getLongitude());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSpotName(), dest, flags);
    dest.writeLong(value.getTimestamp());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTrackerName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
