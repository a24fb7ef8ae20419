/*
 * Parcels a SceneCondition as a type string, an enable flag and five nested objects: geofence,
 * options, sensor, timer and tracker spot event. createFromParcel and writeToParcel walk these
 * seven values in the same order, and each nested object is encoded by its own adapter. The last
 * value is fetched with getGpsTracker but passed to the constructor as gps_tracker, so a rename
 * has to keep both sides pointing at the same field.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneCondition {

  static final TypeAdapter<SceneGeofence> SCENE_GEOFENCE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<Options> OPTIONS_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneSensor> SCENE_SENSOR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneTimer> SCENE_TIMER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<TrackerSpotEvent> TRACKER_SPOT_EVENT_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneCondition> CREATOR = new Parcelable.Creator<SceneCondition>() {
    @Override
    public SceneCondition createFromParcel(Parcel parcel) {
      String type = STRING_ADAPTER.readFromParcel(parcel);
      // The enable flag is written as 1 or 0 and reads back true only when the int equals 1.
      boolean enable = parcel.readInt() == 1;
      // The five nested objects are read in the order geofence, options, sensor, timer, tracker.
      // Reordering either side would hand each object's data to the wrong type's reader.
      SceneGeofence geofence = SCENE_GEOFENCE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      Options options = OPTIONS_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SceneSensor sensor = SCENE_SENSOR_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SceneTimer timer = SCENE_TIMER_PARCELABLE_ADAPTER.readFromParcel(parcel);
      TrackerSpotEvent gps_tracker = TRACKER_SPOT_EVENT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new SceneCondition(type, enable, geofence, options, sensor, timer, gps_tracker);
    }

    @Override public SceneCondition[] newArray(int size) {
      return new SceneCondition[size];
    }
  };

  private PaperParcelSceneCondition() {
  }

  static void writeToParcel(SceneCondition value, Parcel parcel, int flags) {
    STRING_ADAPTER.writeToParcel(value.getType(), parcel, flags);
    parcel.writeInt(value.getEnable() ? 1 : 0);
    SCENE_GEOFENCE_PARCELABLE_ADAPTER.writeToParcel(value.getGeofence(), parcel, flags);
    OPTIONS_PARCELABLE_ADAPTER.writeToParcel(value.getOptions(), parcel, flags);
    SCENE_SENSOR_PARCELABLE_ADAPTER.writeToParcel(value.getSensor(), parcel, flags);
    SCENE_TIMER_PARCELABLE_ADAPTER.writeToParcel(value.getTimer(), parcel, flags);
    // The tracker spot event is written last, matching the final read before the constructor call.
    TRACKER_SPOT_EVENT_PARCELABLE_ADAPTER.writeToParcel(value.getGpsTracker(), parcel, flags);
  }
}
