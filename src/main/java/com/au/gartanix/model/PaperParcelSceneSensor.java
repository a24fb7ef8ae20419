/*
 * Serialises a SceneSensor into a Parcel and back. writeToParcel emits five fields in a fixed
 * order: id as an int, the model, name as a string, status, then meta. CREATOR reads them in that
 * same order before calling the five-argument constructor. Each of the three nested objects goes
 * through its own Parcelable adapter held in a static field, and both directions use the same
 * adapters.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneSensor {
  /**
   * One adapter per nested Parcelable type; each handles both the write and the read of its field,
   * which keeps the two sides symmetric.
   */
  static final TypeAdapter<SceneSensorModel> SCENE_SENSOR_MODEL_PARCELABLE_ADAPTER =
      new ParcelableAdapter<SceneSensorModel>(null);

  static final TypeAdapter<SceneSensorStatus> SCENE_SENSOR_STATUS_PARCELABLE_ADAPTER =
      new ParcelableAdapter<SceneSensorStatus>(null);

  static final TypeAdapter<SceneSensorMeta> SCENE_SENSOR_META_PARCELABLE_ADAPTER =
      new ParcelableAdapter<SceneSensorMeta>(null);

  static final Parcelable.Creator<SceneSensor> CREATOR = new Parcelable.Creator<SceneSensor>() {
    @Override
    public SceneSensor createFromParcel(Parcel source) {
      // This order must match writeToParcel field for field: int, model, string, status, meta.
      // Reading a Parcelable where a string was written would misread every field after it.
      int id$value = source.readInt();
      SceneSensorModel model$value = SCENE_SENSOR_MODEL_PARCELABLE_ADAPTER.readFromParcel(source);
      String name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      SceneSensorStatus status$value = SCENE_SENSOR_STATUS_PARCELABLE_ADAPTER.readFromParcel(source);
      SceneSensorMeta meta$value = SCENE_SENSOR_META_PARCELABLE_ADAPTER.readFromParcel(source);
      return new SceneSensor(id$value, model$value, name$value, status$value, meta$value);
    }

    @Override
    public SceneSensor[] newArray(int size) {
      return new SceneSensor[size];
    }
  };

  private PaperParcelSceneSensor() {
  }

  static void writeToParcel(SceneSensor value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    SCENE_SENSOR_MODEL_PARCELABLE_ADAPTER.writeToParcel(value.getModel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    SCENE_SENSOR_STATUS_PARCELABLE_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    SCENE_SENSOR_META_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags);
  }
}
