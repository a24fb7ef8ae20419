/*
 * Parcels an EasyRegisterResult, which holds a list of detected elements. A list adapter built on
 * a per-element Parcelable adapter handles the whole collection, so writeToParcel and CREATOR each
 * make a single call on it, and both sides stay in step by construction.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link EasyRegisterResult}
 */
final class PaperParcelEasyRegisterResult {
  static final TypeAdapter<EasyRegisterDetectedElement> EASY_REGISTER_DETECTED_ELEMENT_PARCELABLE_ADAPTER
      = new ParcelableAdapter<EasyRegisterDetectedElement>(null);

  /**
   * Depends on the element adapter above being initialised first, which the textual order of
   * static fields guarantees.
   */
  static final TypeAdapter<List<EasyRegisterDetectedElement>> EASY_REGISTER_DETECTED_ELEMENT_LIST_ADAPTER
      = new ListAdapter<EasyRegisterDetectedElement>(PaperParcelEasyRegisterResult.EASY_REGISTER_DETECTED_ELEMENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<EasyRegisterResult> CREATOR = new Parcelable.Creator<EasyRegisterResult>() {
    @Override
    public EasyRegisterResult createFromParcel(Parcel source) {
      return new EasyRegisterResult(
          EASY_REGISTER_DETECTED_ELEMENT_LIST_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public EasyRegisterResult[] newArray(int size) {
      return new EasyRegisterResult[size];
    }
  };

  private PaperParcelEasyRegisterResult() {
  }

  static void writeToParcel(EasyRegisterResult value, Parcel dest, int flags) {
    // Unlike the spec list in DenkaProduct, this list is passed without writeNullable, so no
    // presence marker is written before it.
    EASY_REGISTER_DETECTED_ELEMENT_LIST_ADAPTER.writeToParcel(value.getResults(), dest, flags);
  }
}
