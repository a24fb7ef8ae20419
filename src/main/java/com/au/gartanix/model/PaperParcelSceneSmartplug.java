/*
 * Flattens a SceneSmartplug into a Parcel as a long id, three strings (name, product_name,
 * command) and an int task order. CREATOR reads the same sequence back into the five-argument
 * constructor.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneSmartplug {
  static final Parcelable.Creator<SceneSmartplug> CREATOR = new Parcelable.Creator<SceneSmartplug>() {
    @Override
    public SceneSmartplug createFromParcel(Parcel source) {
      // The id is read with readLong to match writeLong. Reading it as an int would take only four
      // of its eight bytes and shift every later field.
      long id$value = source.readLong();
      String name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String product_name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String command$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int task_order$value = source.readInt();
      return new SceneSmartplug(id$value, name$value, product_name$value, command$value, task_order$value);
    }

    @Override
    public SceneSmartplug[] newArray(int size) {
      return new SceneSmartplug[size];
    }
  };

  private PaperParcelSceneSmartplug() {
  }

  static void writeToParcel(SceneSmartplug value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCommand(), dest, flags);
    dest.writeInt(value.getTaskOrder());
  }
}
