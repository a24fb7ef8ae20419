/*
 * Moves a ClaimHistory through an Android Parcel as seven strings. writeToParcel writes them in a
 * fixed order, and CREATOR reads them back in that same order and passes them by position to the
 * ClaimHistory constructor. Any field added, removed or reordered must change the same way on both
 * sides, or every later value is read into the wrong slot.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelClaimHistory {
  static final Creator<ClaimHistory> CREATOR = new Creator<ClaimHistory>() {
    public ClaimHistory createFromParcel(Parcel source) {
      String claim_id = STRING_ADAPTER.readFromParcel(source);
      String device_type = STRING_ADAPTER.readFromParcel(source);
      String make = STRING_ADAPTER.readFromParcel(source);
      String model = STRING_ADAPTER.readFromParcel(source);
      String claim_accepted_date = STRING_ADAPTER.readFromParcel(source);
      String status_code = STRING_ADAPTER.readFromParcel(source);
      String additional_status = STRING_ADAPTER.readFromParcel(source);
      // The arguments follow the read order, which mirrors the write order below, from claim id
      // through additional status.
      return new ClaimHistory(claim_id, device_type, make, model, claim_accepted_date, status_code, additional_status);
    }

    public ClaimHistory[] newArray(int size) {
      return new ClaimHistory[size];
    }
  };

  private PaperParcelClaimHistory() {
  }

  static void writeToParcel(ClaimHistory value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getClaimId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getDeviceType(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getMake(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getModel(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getClaimAcceptedDate(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getStatusCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getAdditionalStatus(), dest, flags);
  }
}
