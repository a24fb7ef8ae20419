/*
 * Parcels a RegistrationState as one int, the register state, which createFromParcel reads back
 * unchanged into the constructor. No range check is applied in either direction.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelRegistrationState {
  static final Parcelable.Creator<RegistrationState> CREATOR = new Parcelable.Creator<RegistrationState>() {
    @Override
    public RegistrationState createFromParcel(Parcel in) {
      int registerState;
      registerState = in.readInt();
      return new RegistrationState(
          registerState);
    }

    @Override
    public RegistrationState[] newArray(int size) {
      return new RegistrationState[size];
    }
  };

  private PaperParcelRegistrationState() {
  }

  static void writeToParcel(RegistrationState value, Parcel dest, int flags) {
    dest.writeInt(value.getRegisterState());
  }
}
