/*
 * Parcels Location as six values, in the same order for both directions: latitude and longitude
 * strings, an int radius, name and trigger strings, and a nested SceneDevice.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelLocation {

  /**
   * Handles the nested SceneDevice as a Parcelable value, used in the last slot on both the write
   * and read side.
   */
  static final TypeAdapter<SceneDevice> SCENE_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
    @Override
    public Location createFromParcel(Parcel source) {
      String latitude = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String longitude = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The coordinates are strings but the radius is an int, so it is read with readInt between
      // the longitude string and the name string.
      int radius = source.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String trigger = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      SceneDevice device = SCENE_DEVICE_PARCELABLE_ADAPTER.readFromParcel(source);
      return new Location(latitude, longitude, radius, name, trigger, device);
    }

    @Override
    public Location[] newArray(int size) {
      return new Location[size];
    }
  };

  private PaperParcelLocation() {
  }

  static void writeToParcel(Location value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLatitude(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLongitude(), dest, flags);
    dest.writeInt(value.getRadius());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTrigger(), dest, flags);
    SCENE_DEVICE_PARCELABLE_ADAPTER.writeToParcel(value.getDevice(), dest, flags);
  }
}
