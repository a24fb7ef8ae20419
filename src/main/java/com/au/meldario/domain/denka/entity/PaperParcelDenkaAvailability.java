/*
 * Parcels a DenkaAvailability as six strings: image, message, name, options, then the two
 * fill-request fields. writeToParcel and CREATOR share that order exactly, and the constructor
 * takes the values by position. Any change to the field list must be made in both places and in
 * the constructor's parameter order.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaAvailability {
  static final Creator<DenkaAvailability> CREATOR = new Creator<DenkaAvailability>() {
    public DenkaAvailability createFromParcel(Parcel source) {
      String image = STRING_ADAPTER.readFromParcel(source);
      String message = STRING_ADAPTER.readFromParcel(source);
      String name = STRING_ADAPTER.readFromParcel(source);
      String options = STRING_ADAPTER.readFromParcel(source);
      String fill_request_message = STRING_ADAPTER.readFromParcel(source);
      String fill_request_image = STRING_ADAPTER.readFromParcel(source);
      return new DenkaAvailability(image, message, name, options, fill_request_message, fill_request_image);
    }

    // Gives the Parcelable machinery a typed array of the requested length with every slot null,
    // used when a whole array of these objects is unparceled.
    public DenkaAvailability[] newArray(int size) {
      return new DenkaAvailability[size];
    }
  };

  private PaperParcelDenkaAvailability() {
  }

  static void writeToParcel(DenkaAvailability value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getImage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getOptions(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getFill_request_message(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getFill_request_image(), dest, flags);
  }
}
