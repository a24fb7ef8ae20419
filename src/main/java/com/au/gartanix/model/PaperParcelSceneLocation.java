/*
 * Parcels a SceneLocation as latitude and longitude strings followed by an int radius, and reads
 * them back in that order. The coordinates travel as strings, so their text is passed through
 * without any numeric conversion.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneLocation {

  static final Parcelable.Creator<SceneLocation> CREATOR = new Parcelable.Creator<SceneLocation>() {
    @Override
    public SceneLocation createFromParcel(Parcel parcel) {
      String latitude = STRING_ADAPTER.readFromParcel(parcel);
      String longitude = STRING_ADAPTER.readFromParcel(parcel);
      // The radius is the last value written, so it is read only after both coordinate strings.
      int radius = parcel.readInt();
      return new SceneLocation(latitude, longitude, radius);
    }

    @Override public SceneLocation[] newArray(int size) {
      return new SceneLocation[size];
    }
  };

  private PaperParcelSceneLocation() {
  }

  static void writeToParcel(SceneLocation value, Parcel parcel, int flags) {
    STRING_ADAPTER.writeToParcel(value.getLatitude(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getLongitude(), parcel, flags);
    parcel.writeInt(value.getRadius());
  }
}
