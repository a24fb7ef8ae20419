/*
 * Carries a ClaimRegisterResult through an Android Parcel. Its one field, the claim id, is written
 * as a string by writeToParcel and read back by CREATOR to rebuild the object.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelClaimRegisterResult {
  static final Creator<ClaimRegisterResult> CREATOR = new Creator<ClaimRegisterResult>() {
    public ClaimRegisterResult createFromParcel(Parcel source) {
      String claimId = STRING_ADAPTER.readFromParcel(source);
      return new ClaimRegisterResult(claimId);
    }

    public ClaimRegisterResult[] newArray(int size) {
      return new ClaimRegisterResult[size];
    }
  };

  /**
   * Private so the class serves only as a holder of its static helpers.
   */
  private PaperParcelClaimRegisterResult() {
  }

  static void writeToParcel(ClaimRegisterResult value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getClaimId(), dest, flags);
  }
}
