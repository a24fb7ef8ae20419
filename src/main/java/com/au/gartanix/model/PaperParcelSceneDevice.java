/*
 * Parcels a SceneDevice as two strings, id then name, and createFromParcel reads them back in that
 * order. Because both values are strings, swapping the order on one side only would not fail; it
 * would silently exchange id and name.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneDevice {

  static final Parcelable.Creator<SceneDevice> CREATOR = new Parcelable.Creator<SceneDevice>() {
    @Override
    public SceneDevice createFromParcel(Parcel parcel) {
      String id = STRING_ADAPTER.readFromParcel(parcel);
      String name = STRING_ADAPTER.readFromParcel(parcel);
      return new SceneDevice(id, name);
    }

    @Override public SceneDevice[] newArray(int size) {
      return new SceneDevice[size];
    }
  };

  private PaperParcelSceneDevice() {
  }

  static void writeToParcel(SceneDevice value, Parcel parcel, int flags) {
    STRING_ADAPTER.writeToParcel(value.getId(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
  }
}
