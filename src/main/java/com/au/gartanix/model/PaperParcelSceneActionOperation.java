/*
 * Parcels a SceneActionOperation as four nested parcelable members (appliance, learning remocon,
 * action device, smart plug), then an int task order and a type string. Each nested member is
 * handed to its own adapter, so the layout of those types comes from their own Parcelable handling
 * rather than from here. createFromParcel reads the six values in the order writeToParcel writes
 * them.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneActionOperation {

  /**
   * Each of the four member adapters is built once and held statically, so CREATOR and
   * writeToParcel reuse the same instance per type.
   */
  static final TypeAdapter<SceneAppliance> SCENE_APPLIANCE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneLearningRemocon> SCENE_LEARNING_REMOCON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneActionDevice> SCENE_ACTION_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneSmartplug> SCENE_SMARTPLUG_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneActionOperation> CREATOR = new Parcelable.Creator<SceneActionOperation>() {
    @Override
    public SceneActionOperation createFromParcel(Parcel parcel) {
      // The four nested objects are read without a nullable wrapper, matching the direct adapter
      // writes in writeToParcel.
      SceneAppliance sceneAppliance = SCENE_APPLIANCE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SceneLearningRemocon sceneLearningRemocon = SCENE_LEARNING_REMOCON_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SceneActionDevice sceneActionDevice = SCENE_ACTION_DEVICE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      SceneSmartplug sceneSmartplug = SCENE_SMARTPLUG_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // taskOrder and type follow all four nested objects. If a nested type's own read and write
      // disagreed, these two values would be read from the wrong place.
      int taskOrder = parcel.readInt();
      String type = STRING_ADAPTER.readFromParcel(parcel);
      return new SceneActionOperation(sceneAppliance, sceneLearningRemocon, sceneActionDevice, sceneSmartplug, taskOrder, type);
    }

    @Override public SceneActionOperation[] newArray(int size) {
      return new SceneActionOperation[size];
    }
  };

  private PaperParcelSceneActionOperation() {
  }

  static void writeToParcel(SceneActionOperation value, Parcel parcel, int flags) {
    SCENE_APPLIANCE_PARCELABLE_ADAPTER.writeToParcel(value.getSceneAppliance(), parcel, flags);
    SCENE_LEARNING_REMOCON_PARCELABLE_ADAPTER.writeToParcel(value.getSceneLearningRemocon(), parcel, flags);
    SCENE_ACTION_DEVICE_PARCELABLE_ADAPTER.writeToParcel(value.getSceneActionDevice(), parcel, flags);
    SCENE_SMARTPLUG_PARCELABLE_ADAPTER.writeToParcel(value.getSceneSmartplug(), parcel, flags);
    parcel.writeInt(value.getTaskOrder());
    STRING_ADAPTER.writeToParcel(value.getType(), parcel, flags);
  }
}
