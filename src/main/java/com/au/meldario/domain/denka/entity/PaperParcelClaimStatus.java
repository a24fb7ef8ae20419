/*
 * Sends a ClaimStatus through an Android Parcel as two strings, the certificate id and then the
 * claim begin date. CREATOR reads them in that order and passes them by position to the
 * constructor.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelClaimStatus {
  static final Creator<ClaimStatus> CREATOR = new Creator<ClaimStatus>() {
    public ClaimStatus createFromParcel(Parcel source) {
      String cert_id = STRING_ADAPTER.readFromParcel(source);
      String claim_begin_date = STRING_ADAPTER.readFromParcel(source);
      return new ClaimStatus(cert_id, claim_begin_date);
    }

    public ClaimStatus[] newArray(int size) {
      return new ClaimStatus[size];
    }
  };

  private PaperParcelClaimStatus() {
  }

  static void writeToParcel(ClaimStatus value, Parcel dest, int flags) {
    // Written first because the reader's first value becomes cert_id.
    STRING_ADAPTER.writeToParcel(value.getCertificateId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getClaimBeginDate(), dest, flags);
  }
}
