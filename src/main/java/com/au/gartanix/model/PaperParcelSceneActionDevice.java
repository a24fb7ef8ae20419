/*
 * Converts a SceneActionDevice to and from a Parcel as a long id, five strings (command, command
 * value, name, product name, icon image URL) and an int task order. CREATOR reads the values in
 * exactly the sequence writeToParcel emits them, so the two must change together.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneActionDevice {

  static final Parcelable.Creator<SceneActionDevice> CREATOR = new Parcelable.Creator<SceneActionDevice>() {
    @Override
    public SceneActionDevice createFromParcel(Parcel parcel) {
      // The long id comes first because writeToParcel writes it first. The five strings then
      // follow in a fixed order, and since they share one type, swapping two of them on one side
      // only would not fail; it would silently exchange their values.
      long id = parcel.readLong();
      String command = STRING_ADAPTER.readFromParcel(parcel);
      String command_value = STRING_ADAPTER.readFromParcel(parcel);
      String name = STRING_ADAPTER.readFromParcel(parcel);
      String product_name = STRING_ADAPTER.readFromParcel(parcel);
      String icon_image_url = STRING_ADAPTER.readFromParcel(parcel);
      int taskOrder = parcel.readInt();
      return new SceneActionDevice(id, command, command_value, name, product_name, icon_image_url, taskOrder);
    }

    @Override public SceneActionDevice[] newArray(int size) {
      return new SceneActionDevice[size];
    }
  };

  private PaperParcelSceneActionDevice() {
  }

  static void writeToParcel(SceneActionDevice value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    STRING_ADAPTER.writeToParcel(value.getCommand(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getCommand_value(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getProduct_name(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), parcel, flags);
    // The task order is the last value, read after all five strings.
    parcel.writeInt(value.getTaskOrder());
  }
}
