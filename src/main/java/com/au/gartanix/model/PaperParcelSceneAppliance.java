/*
 * Parcels a SceneAppliance as a name, a long id, an enabled flag, a nested command, a long kind id
 * and an int task order. Write and read use this same order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneAppliance {

  static final TypeAdapter<SceneApplianceCommand> SCENE_APPLIANCE_COMMAND_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneAppliance> CREATOR = new Parcelable.Creator<SceneAppliance>() {
    @Override
    public SceneAppliance createFromParcel(Parcel parcel) {
      String name = STRING_ADAPTER.readFromParcel(parcel);
      long id = parcel.readLong();
      // The boolean travels as an int: writeToParcel writes 1 for true and 0 for false, and this
      // read treats only 1 as true, so 0 or any other value yields false.
      boolean enabled = parcel.readInt() == 1;
      // The nested command is encoded by its own adapter. Only its position between the enabled
      // flag and kindId is fixed here.
      SceneApplianceCommand command = SCENE_APPLIANCE_COMMAND_PARCELABLE_ADAPTER.readFromParcel(parcel);
      long kindId = parcel.readLong();
      int taskOrder = parcel.readInt();
      return new SceneAppliance(name, id, enabled, command, kindId, taskOrder);
    }

    @Override public SceneAppliance[] newArray(int size) {
      return new SceneAppliance[size];
    }
  };

  private PaperParcelSceneAppliance() {
  }

  static void writeToParcel(SceneAppliance value, Parcel parcel, int flags) {
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    parcel.writeLong(value.getId());
    parcel.writeInt(value.getEnabled() ? 1 : 0);
    SCENE_APPLIANCE_COMMAND_PARCELABLE_ADAPTER.writeToParcel(value.getCommand(), parcel, flags);
    parcel.writeLong(value.getKindId());
    parcel.writeInt(value.getTaskOrder());
  }
}
