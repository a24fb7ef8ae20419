/*
 * Writes a ServiceOption to a Parcel as two strings, id then name. CREATOR reads them back in that
 * order to build a new ServiceOption.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelServiceOption {
  static final Parcelable.Creator<ServiceOption> CREATOR = new Parcelable.Creator<ServiceOption>() {
    @Override
    public ServiceOption createFromParcel(Parcel source) {
      // Both fields are strings, so only the order shared with writeToParcel keeps id and name
      // from trading places on the way back.
      String id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ServiceOption(id$value, name$value);
    }

    @Override
    public ServiceOption[] newArray(int size) {
      return new ServiceOption[size];
    }
  };

  private PaperParcelServiceOption() {
  }

  static void writeToParcel(ServiceOption value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
