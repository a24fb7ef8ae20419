/*
 * Carries a DenkaErrorMessage through an Android Parcel as one message string. writeToParcel
 * writes the string, and CREATOR reads it back into a new instance.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaErrorMessage {
  static final Creator<DenkaErrorMessage> CREATOR = new Creator<DenkaErrorMessage>() {
    public DenkaErrorMessage createFromParcel(Parcel source) {
      String message = STRING_ADAPTER.readFromParcel(source);
      return new DenkaErrorMessage(message);
    }

    public DenkaErrorMessage[] newArray(int size) {
      return new DenkaErrorMessage[size];
    }
  };

  /**
   * Private because every member is static, so no instance is needed.
   */
  private PaperParcelDenkaErrorMessage() {
  }

  static void writeToParcel(DenkaErrorMessage value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
  }
}
