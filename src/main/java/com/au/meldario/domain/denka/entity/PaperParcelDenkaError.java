/*
 * Parcels a DenkaError as a message string, a boxed Integer code and a type string. The code goes
 * through the writeNullable and readNullable pair rather than a plain integer write.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.INTEGER_ADAPTER;
import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaError {
  static final Creator<DenkaError> CREATOR = new Creator<DenkaError>() {
    public DenkaError createFromParcel(Parcel source) {
      String message = STRING_ADAPTER.readFromParcel(source);
      // Must stay readNullable to match writeNullable in writeToParcel, because the two share one
      // layout for the boxed code.
      Integer code = Utils.<Integer>readNullable(source, INTEGER_ADAPTER);
      String type = STRING_ADAPTER.readFromParcel(source);
      return new DenkaError(message, code, type);
    }

    public DenkaError[] newArray(int size) {
      return new DenkaError[size];
    }
  };

  private PaperParcelDenkaError() {
  }

  static void writeToParcel(DenkaError value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    Utils.writeNullable(value.getCode(), dest, flags, INTEGER_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
