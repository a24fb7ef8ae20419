/*
 * Parcels a MobileEndpoint as four values in a fixed order: device token, uuid, the int OS type,
 * then partner code. createFromParcel reads them back in that order into the four-argument
 * constructor. Any change to the sequence must be made in both methods together.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelMobileEndpoint {
  static final Parcelable.Creator<MobileEndpoint> CREATOR = new Parcelable.Creator<MobileEndpoint>() {
    @Override
    public MobileEndpoint createFromParcel(Parcel in) {
      String deviceToken;
      String uuid;
      int osType;
      String partnerCode;
      deviceToken = STRING_ADAPTER.readFromParcel(in);
      uuid = STRING_ADAPTER.readFromParcel(in);
      // The OS type travels as a raw int between the second and third strings. Reading it in any
      // other position would misread the strings that follow it.
      osType = in.readInt();
      partnerCode = STRING_ADAPTER.readFromParcel(in);
      return new MobileEndpoint(
          deviceToken, 
          uuid, 
          osType, 
          partnerCode);
    }

    @Override
    public MobileEndpoint[] newArray(int size) {
      return new MobileEndpoint[size];
    }
  };

  private PaperParcelMobileEndpoint() {
  }

  static void writeToParcel(MobileEndpoint value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getDeviceToken(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getUuid(), dest, flags);
    dest.writeInt(value.getOsType());
    STRING_ADAPTER.writeToParcel(value.getPartnerCode(), dest, flags);
  }
}
