/*
 * Parcels a StatusInfo as four strings in the order order, label, value, message. writeToParcel
 * writes them and CREATOR reads them back by position into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link StatusInfo}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelStatusInfo {
  static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public StatusInfo createFromParcel(Parcel source) {
      // All four values share the string adapter, so nothing in the parcel tells them apart.
      // Changing the order on one side only would shift each value into the wrong field without
      // any error.
      String order = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new StatusInfo(
          order,
          label,
          value,
          message
      );
    }

    // Returns an array of the requested size that holds only nulls, for callers that unparcel
    // StatusInfo arrays.
    @Override
    public StatusInfo[] newArray(int size) {
      return new StatusInfo[size];
    }
  };

  private PaperParcelStatusInfo() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(StatusInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOrder(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValue(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
