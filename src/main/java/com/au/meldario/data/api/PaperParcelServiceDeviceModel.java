/*
 * Moves a ServiceDeviceModel into and out of an Android Parcel as four strings: name, manufacturer
 * id, product type id and product id.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelServiceDeviceModel {
  private PaperParcelServiceDeviceModel() {
  }

  static final Parcelable.Creator<ServiceDeviceModel> CREATOR = new Parcelable.Creator<ServiceDeviceModel>() {
    @Override
    public ServiceDeviceModel createFromParcel(Parcel in) {
      // These four reads must follow the write order in writeToParcel; because every field is a
      // string, a mismatch would not throw but would quietly swap ids, such as a product id read
      // into the manufacturer id.
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String manufacturerId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String productTypeId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String productId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new ServiceDeviceModel(name, manufacturerId, productTypeId, productId);
    }

    @Override
    public ServiceDeviceModel[] newArray(int size) {
      return new ServiceDeviceModel[size];
    }
  };

  static void writeToParcel(final ServiceDeviceModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getManufacturer_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_type_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_id(), dest, flags);
  }
}
