/*
 * Converts a ClaimAddImageResult to and from an Android Parcel as a single string, result.
 * writeToParcel and CREATOR must handle the same fields in the same order, or an object read back
 * will not match the one written.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelClaimAddImageResult {
  static final Creator<ClaimAddImageResult> CREATOR = new Creator<ClaimAddImageResult>() {
    public ClaimAddImageResult createFromParcel(Parcel source) {
      String result = STRING_ADAPTER.readFromParcel(source);
      return new ClaimAddImageResult(result);
    }

    public ClaimAddImageResult[] newArray(int size) {
      return new ClaimAddImageResult[size];
    }
  };

  private PaperParcelClaimAddImageResult() {
  }

  static void writeToParcel(ClaimAddImageResult value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getResult(), dest, flags);
  }
}
