/*
 * Moves a SignInRes into and out of an Android Parcel as four strings: message, contractor id,
 * partner code and pack code.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSignInRes {
  private PaperParcelSignInRes() {
  }

  static final Parcelable.Creator<SignInRes> CREATOR = new Parcelable.Creator<SignInRes>() {
    @Override
    public SignInRes createFromParcel(Parcel in) {
      // Read order must match the write order in writeToParcel exactly; with four fields of the
      // same type, swapping two lines on one side would, for example, hand the constructor the
      // partner code as the contractor id.
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String contractorId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String partnerCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String packCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new SignInRes(message, contractorId, partnerCode, packCode);
    }

    @Override
    public SignInRes[] newArray(int size) {
      return new SignInRes[size];
    }
  };

  static void writeToParcel(final SignInRes value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContractorId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPartnerCode(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPackCode(), dest, flags);
  }
}
