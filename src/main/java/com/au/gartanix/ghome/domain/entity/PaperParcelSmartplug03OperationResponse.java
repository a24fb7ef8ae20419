/*
 * Parcels Smartplug03OperationResponse as one int flag. writeToParcel writes 1 for on and 0 for
 * off, and createFromParcel turns the int back into the boolean.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelSmartplug03OperationResponse {
  static final Parcelable.Creator<Smartplug03OperationResponse> CREATOR = new Parcelable.Creator<Smartplug03OperationResponse>() {
    @Override
    public Smartplug03OperationResponse createFromParcel(Parcel parcel) {
      // Only the exact value 1 means on; 0 or any other int reads as off, so true written as 1
      // comes back as true.
      boolean isOn = parcel.readInt() == 1;
      return new Smartplug03OperationResponse(isOn);
    }

    @Override
    public Smartplug03OperationResponse[] newArray(int size) {
      return new Smartplug03OperationResponse[size];
    }
  };

  private PaperParcelSmartplug03OperationResponse() {
  }

  static void writeToParcel(Smartplug03OperationResponse value, Parcel parcel, int flags) {
    parcel.writeInt(value.isOn() ? 1 : 0);
  }
}
