/*
 * Carries a DenkaErrorCode through an Android Parcel as its single code string. CREATOR reads back
 * exactly the one value that writeToParcel writes, so any added field must be added on both sides.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaErrorCode {
  static final Creator<DenkaErrorCode> CREATOR = new Creator<DenkaErrorCode>() {
    public DenkaErrorCode createFromParcel(Parcel source) {
      String code = STRING_ADAPTER.readFromParcel(source);
      return new DenkaErrorCode(code);
    }

    public DenkaErrorCode[] newArray(int size) {
      return new DenkaErrorCode[size];
    }
  };

  private PaperParcelDenkaErrorCode() {
  }

  static void writeToParcel(DenkaErrorCode value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getCode(), dest, flags);
  }
}
