/*
 * Parcels an EasyRegisterDetectedElement as its detected text alone: writeToParcel writes one
 * string and CREATOR reads one string into the constructor.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link EasyRegisterDetectedElement}
 */
final class PaperParcelEasyRegisterDetectedElement {
  static final Parcelable.Creator<EasyRegisterDetectedElement> CREATOR = new Parcelable.Creator<EasyRegisterDetectedElement>() {
    @Override
    public EasyRegisterDetectedElement createFromParcel(Parcel source) {
      return new EasyRegisterDetectedElement(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    // newArray is part of the Parcelable.Creator contract and lets Android allocate correctly
    // typed arrays of these elements, for example through Parcel.createTypedArray.
    @Override
    public EasyRegisterDetectedElement[] newArray(int size) {
      return new EasyRegisterDetectedElement[size];
    }
  };

  private PaperParcelEasyRegisterDetectedElement() {
  }

  static void writeToParcel(EasyRegisterDetectedElement value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDetectedText(), dest, flags);
  }
}
