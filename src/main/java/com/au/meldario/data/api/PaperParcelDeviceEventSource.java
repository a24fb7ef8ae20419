/*
 * Writes a DeviceEventSource as a device name string, a long id and then four more strings. The
 * CREATOR reads those six values back in the same order and passes them to the constructor.
 * writeToParcel and createFromParcel define a single format, so any field change needs the same
 * edit on both sides and in the constructor call.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceEventSource {

  static final Parcelable.Creator<DeviceEventSource> CREATOR =
      new Parcelable.Creator<DeviceEventSource>() {
        @Override
        public DeviceEventSource createFromParcel(Parcel source) {
          String device_name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // The id is a primitive long, read with readLong between the first and second strings,
          // exactly where writeToParcel places it. Reading it as an int, or at another position,
          // would shift every string that follows.
          long device_id = source.readLong();
          String product_name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String icon_image_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String text_color = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new DeviceEventSource(device_name, device_id, product_name, icon_image_url, label, text_color);
        }

        @Override
        public DeviceEventSource[] newArray(int size) {
          return new DeviceEventSource[size];
        }
      };

  private PaperParcelDeviceEventSource() {
  }

  static void writeToParcel(DeviceEventSource value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_name(), dest, flags);
    dest.writeLong(value.getDevice_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText_color(), dest, flags);
  }
}
