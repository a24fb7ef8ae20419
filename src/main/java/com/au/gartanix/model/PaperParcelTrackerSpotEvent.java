/*
 * Converts a TrackerSpotEvent to and from a Parcel as an id string followed by a DetectTrackerInfo
 * object. The nested object goes through a static Parcelable adapter that writeToParcel and
 * CREATOR both use, which keeps the two directions symmetric.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelTrackerSpotEvent {
  static final TypeAdapter<DetectTrackerInfo> DETECT_TRACKER_INFO_PARCELABLE_ADAPTER =
      new ParcelableAdapter<DetectTrackerInfo>(null);

  static final Parcelable.Creator<TrackerSpotEvent> CREATOR = new Parcelable.Creator<TrackerSpotEvent>() {
    @Override
    public TrackerSpotEvent createFromParcel(Parcel source) {
      String id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Read after the id because writeToParcel writes the id first. Each reader takes its own
      // span of the Parcel, so order alone ties values to fields.
      DetectTrackerInfo detectTrackerInfo$value = DETECT_TRACKER_INFO_PARCELABLE_ADAPTER.readFromParcel(source);
      return new TrackerSpotEvent(id$value, detectTrackerInfo$value);
    }

    @Override
    public TrackerSpotEvent[] newArray(int size) {
      return new TrackerSpotEvent[size];
    }
  };

  private PaperParcelTrackerSpotEvent() {
  }

  static void writeToParcel(TrackerSpotEvent value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    DETECT_TRACKER_INFO_PARCELABLE_ADAPTER.writeToParcel(value.getDetectTrackerInfo(), dest, flags);
  }
}
