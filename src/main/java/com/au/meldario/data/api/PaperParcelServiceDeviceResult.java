/*
 * Moves a ServiceDeviceResult into and out of an Android Parcel as a single list of
 * ServiceDeviceCategory values; that list is the whole payload, so reading and writing each make
 * exactly one adapter call.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelServiceDeviceResult {
  private PaperParcelServiceDeviceResult() {
  }

  /**
   * The element adapter must be declared before the list adapter that wraps it, since static
   * fields initialize in text order.
   */
  static final TypeAdapter<ServiceDeviceCategory> SERVICE_DEVICE_CATEGORY_PARCELABLE_ADAPTER = new ParcelableAdapter <ServiceDeviceCategory>(null);

  static final TypeAdapter<List<ServiceDeviceCategory>> SERVICE_DEVICE_CATEGORY_LIST_ADAPTER = new ListAdapter <ServiceDeviceCategory>(SERVICE_DEVICE_CATEGORY_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ServiceDeviceResult> CREATOR = new Parcelable.Creator<ServiceDeviceResult>() {
    @Override
    public ServiceDeviceResult createFromParcel(Parcel in) {
      List<ServiceDeviceCategory> data = SERVICE_DEVICE_CATEGORY_LIST_ADAPTER.readFromParcel(in);
      return new ServiceDeviceResult(data);
    }

    @Override
    public ServiceDeviceResult[] newArray(int size) {
      return new ServiceDeviceResult[size];
    }
  };

  static void writeToParcel(final ServiceDeviceResult value, Parcel dest, int flags) {
    SERVICE_DEVICE_CATEGORY_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
  }
}
