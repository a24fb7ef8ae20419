/*
 * Flattens a SceneAction into an Android Parcel and rebuilds it as four nullable lists (devices,
 * appliances, learning remocons, smart plugs) followed by one notification. writeToParcel and
 * CREATOR.createFromParcel must visit these values in the same order, because the parcel holds
 * only positional values with no field names. Both directions share the static adapters, and each
 * list adapter wraps the matching element adapter, so each element type's encoding is defined in
 * one place.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

@SuppressWarnings("all")
final class PaperParcelSceneAction {

  static final TypeAdapter<SceneActionDevice> SCENE_ACTION_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Wraps the element adapter declared just above. Static fields initialise in textual order, so
   * this line must stay below its element adapter; moved above it, ListAdapter would receive null.
   */
  static final TypeAdapter<List<SceneActionDevice>> SCENE_ACTION_DEVICE_LIST_ADAPTER = new ListAdapter<>(SCENE_ACTION_DEVICE_PARCELABLE_ADAPTER);

  static final TypeAdapter<SceneAppliance> SCENE_APPLIANCE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<SceneAppliance>> SCENE_APPLIANCE_LIST_ADAPTER = new ListAdapter<>(SCENE_APPLIANCE_PARCELABLE_ADAPTER);

  static final TypeAdapter<SceneLearningRemocon> SCENE_LEARNING_REMOCON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<SceneLearningRemocon>> SCENE_LEARNING_REMOCON_LIST_ADAPTER = new ListAdapter<>(SCENE_LEARNING_REMOCON_PARCELABLE_ADAPTER);

  static final TypeAdapter<SceneSmartplug> SCENE_SMARTPLUG_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<SceneSmartplug>> SCENE_SMARTPLUG_LIST_ADAPTER = new ListAdapter<>(SCENE_SMARTPLUG_PARCELABLE_ADAPTER);

  static final TypeAdapter<SceneNotification> SCENE_NOTIFICATION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneAction> CREATOR = new Parcelable.Creator<SceneAction>() {
    @Override
    public SceneAction createFromParcel(Parcel parcel) {
      // Each list is read through readNullable to match writeNullable on the write side, so a list
      // that was null when written comes back as null rather than as an empty list.
      List<SceneActionDevice> devices = Utils.readNullable(parcel, SCENE_ACTION_DEVICE_LIST_ADAPTER);
      List<SceneAppliance> appliances = Utils.readNullable(parcel, SCENE_APPLIANCE_LIST_ADAPTER);
      List<SceneLearningRemocon> learning_remocons = Utils.readNullable(parcel, SCENE_LEARNING_REMOCON_LIST_ADAPTER);
      List<SceneSmartplug> smart_plugs = Utils.readNullable(parcel, SCENE_SMARTPLUG_LIST_ADAPTER);
      // The notification is read straight through its adapter with no nullable wrapper, mirroring
      // the final write in writeToParcel.
      SceneNotification notification = SCENE_NOTIFICATION_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new SceneAction(devices, appliances, learning_remocons, smart_plugs, notification);
    }

    // Required by Parcelable.Creator so the framework can allocate typed arrays; every slot starts
    // as null.
    @Override public SceneAction[] newArray(int size) {
      return new SceneAction[size];
    }
  };

  /**
   * No instances are made; the class only holds the static adapters, CREATOR and writeToParcel.
   */
  private PaperParcelSceneAction() {
  }

  static void writeToParcel(SceneAction value, Parcel parcel, int flags) {
    // The write order is devices, appliances, learning remocons, smart plugs, then notification.
    // Adding or reordering a field means changing createFromParcel the same way, or every later
    // read picks up the wrong value.
    Utils.writeNullable(value.getDevices(), parcel, flags, SCENE_ACTION_DEVICE_LIST_ADAPTER);
    Utils.writeNullable(value.getAppliances(), parcel, flags, SCENE_APPLIANCE_LIST_ADAPTER);
    Utils.writeNullable(value.getLearning_remocons(), parcel, flags, SCENE_LEARNING_REMOCON_LIST_ADAPTER);
    Utils.writeNullable(value.getSmart_plugs(), parcel, flags, SCENE_SMARTPLUG_LIST_ADAPTER);
    SCENE_NOTIFICATION_PARCELABLE_ADAPTER.writeToParcel(value.getNotification(), parcel, flags);
  }
}
