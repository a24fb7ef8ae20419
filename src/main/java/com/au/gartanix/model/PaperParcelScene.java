/*
 * Parcels a Scene as three strings, a nested SceneCondition, a nested SceneAction and a
 * smart-speaker flag. writeToParcel and CREATOR.createFromParcel follow that one order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScene {

  /**
   * Each nested type gets its own Parcelable adapter, used in the same slot on both the write and
   * read side.
   */
  static final TypeAdapter<SceneCondition> SCENE_CONDITION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SceneAction> SCENE_ACTION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<Scene> CREATOR = new Parcelable.Creator<Scene>() {
    @Override
    public Scene createFromParcel(Parcel source) {
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String icon_image_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      SceneCondition condition = SCENE_CONDITION_PARCELABLE_ADAPTER.readFromParcel(source);
      SceneAction action = SCENE_ACTION_PARCELABLE_ADAPTER.readFromParcel(source);
      // The flag is stored as an int: writeToParcel writes 1 for true and 0 for false, and only 1
      // reads back as true.
      boolean is_smart_speaker = source.readInt() == 1;
      return new Scene(name, id, icon_image_url, condition, action, is_smart_speaker);
    }

    @Override
    public Scene[] newArray(int size) {
      return new Scene[size];
    }
  };

  private PaperParcelScene() {
  }

  /**
   * The boolean is written last, so any field added after it here must also be read after the flag
   * in createFromParcel.
   */
  static void writeToParcel(Scene value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
    SCENE_CONDITION_PARCELABLE_ADAPTER.writeToParcel(value.getCondition(), dest, flags);
    SCENE_ACTION_PARCELABLE_ADAPTER.writeToParcel(value.getAction(), dest, flags);
    dest.writeInt(value.is_smart_speaker() ? 1 : 0);
  }
}
