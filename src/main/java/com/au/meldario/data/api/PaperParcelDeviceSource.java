/*
 * Writes a DeviceSource as a long id, an int type and three strings, and reads them back in
 * exactly that order for the five-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceSource {

  static final Parcelable.Creator<DeviceSource> CREATOR =
      new Parcelable.Creator<DeviceSource>() {
        @Override
        public DeviceSource createFromParcel(Parcel source) {
          // The two primitives come first: id as a long, then type as an int. Reading them with
          // the wrong width or in swapped order would shift every string that follows.
          long id = source.readLong();
          int type = source.readInt();
          String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String product_name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String icon_image_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new DeviceSource(id, type, name, product_name, icon_image_url);
        }

        @Override
        public DeviceSource[] newArray(int size) {
          return new DeviceSource[size];
        }
      };

  private PaperParcelDeviceSource() {
  }

  static void writeToParcel(DeviceSource value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    dest.writeInt(value.getType());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
  }
}
