/*
 * Moves a Task through a Parcel as a notification flag stored as an int, then an optional list of
 * SceneAppliance items. The list adapter wraps the per-item Parcelable adapter. writeToParcel and
 * CREATOR both call it through the Utils nullable helpers, so a null list survives the round trip.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelTask {
  static final TypeAdapter<SceneAppliance> SCENE_APPLIANCE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<SceneAppliance>(null);

  /**
   * Relies on SCENE_APPLIANCE_PARCELABLE_ADAPTER above being initialised first, since static
   * initialisers run in declaration order.
   */
  static final TypeAdapter<List<SceneAppliance>> SCENE_APPLIANCE_LIST_ADAPTER =
      new ListAdapter<SceneAppliance>(SCENE_APPLIANCE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
    @Override
    public Task createFromParcel(Parcel source) {
      // Any int other than 1 reads as false, matching the 1 or 0 that writeToParcel stores.
      boolean notification$value = source.readInt() == 1;
      List<SceneAppliance> appliances$value = Utils.readNullable(source, SCENE_APPLIANCE_LIST_ADAPTER);
      return new Task(notification$value, appliances$value);
    }

    @Override
    public Task[] newArray(int size) {
      return new Task[size];
    }
  };

  private PaperParcelTask() {
  }

  static void writeToParcel(Task value, Parcel dest, int flags) {
    dest.writeInt(value.getNotification() ? 1 : 0);
    Utils.writeNullable(value.getAppliances(), dest, flags, SCENE_APPLIANCE_LIST_ADAPTER);
  }
}
