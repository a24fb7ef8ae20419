/*
 * Writes a DeviceModel as four strings (name, manufacturer id, product type id, product id) and
 * reads them back in that order to rebuild it.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceModel {

  static final Parcelable.Creator<DeviceModel> CREATOR =
      new Parcelable.Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel source) {
          String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String manufacturerId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String productTypeId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String productId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          // All four values are strings, so only their positions tell them apart. Reordering one
          // side without the other would still build an object, but with the identifiers stored in
          // the wrong fields.
          return new DeviceModel(name, manufacturerId, productTypeId, productId);
        }

        @Override
        public DeviceModel[] newArray(int size) {
          return new DeviceModel[size];
        }
      };

  private PaperParcelDeviceModel() {
  }

  static void writeToParcel(DeviceModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getManufacturerId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductTypeId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductId(), dest, flags);
  }
}
