/*
 * Parcels a SceneGeofence as a nested location, a name string, a nested phone and a status string,
 * alternating object and string values. Both directions use the same sequence, and the location
 * and phone are encoded by their own adapters.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneGeofence {

  static final TypeAdapter<SceneLocation> SCENE_LOCATION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<ScenePhone> SCENE_PHONE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneGeofence> CREATOR = new Parcelable.Creator<SceneGeofence>() {
    @Override
    public SceneGeofence createFromParcel(Parcel parcel) {
      SceneLocation location = SCENE_LOCATION_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // Name and status are both strings. Moving one of them on one side only would not fail at
      // runtime; it would exchange the two values.
      String name = STRING_ADAPTER.readFromParcel(parcel);
      ScenePhone phone = SCENE_PHONE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      String status = STRING_ADAPTER.readFromParcel(parcel);
      return new SceneGeofence(location, name, phone, status);
    }

    @Override public SceneGeofence[] newArray(int size) {
      return new SceneGeofence[size];
    }
  };

  private PaperParcelSceneGeofence() {
  }

  static void writeToParcel(SceneGeofence value, Parcel parcel, int flags) {
    SCENE_LOCATION_PARCELABLE_ADAPTER.writeToParcel(value.getLocation(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    SCENE_PHONE_PARCELABLE_ADAPTER.writeToParcel(value.getPhone(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getStatus(), parcel, flags);
  }
}
