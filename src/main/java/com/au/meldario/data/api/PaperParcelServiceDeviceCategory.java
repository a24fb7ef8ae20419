/*
 * Moves a ServiceDeviceCategory into and out of an Android Parcel as its name, its description and
 * then its list of ServiceDevice entries. The list adapter wraps the Parcelable adapter declared
 * before it, so each device in the list is written and read through that element adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelServiceDeviceCategory {
  private PaperParcelServiceDeviceCategory() {
  }

  static final TypeAdapter<ServiceDevice> SERVICE_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter <ServiceDevice>(null);

  static final TypeAdapter<List<ServiceDevice>> SERVICE_DEVICE_LIST_ADAPTER = new ListAdapter <ServiceDevice>(SERVICE_DEVICE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ServiceDeviceCategory> CREATOR = new Parcelable.Creator<ServiceDeviceCategory>() {
    @Override
    public ServiceDeviceCategory createFromParcel(Parcel in) {
      String categoryName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String categoryDescription = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The device list comes last in both directions, after the two strings; reading it earlier
      // would treat string data as list content.
      List<ServiceDevice> devices = SERVICE_DEVICE_LIST_ADAPTER.readFromParcel(in);
      return new ServiceDeviceCategory(categoryName, categoryDescription, devices);
    }

    @Override
    public ServiceDeviceCategory[] newArray(int size) {
      return new ServiceDeviceCategory[size];
    }
  };

  static void writeToParcel(final ServiceDeviceCategory value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCategory_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCategory_description(), dest, flags);
    SERVICE_DEVICE_LIST_ADAPTER.writeToParcel(value.getDevices(), dest, flags);
  }
}
