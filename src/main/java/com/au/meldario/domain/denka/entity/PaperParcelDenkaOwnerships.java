/*
 * Parcels a DenkaOwnerships as one list of DenkaOwnership records. A ListAdapter walks the list
 * and passes each element to a Parcelable adapter, so each record is written and read with
 * DenkaOwnership's own parceling. The wrapper adds no other fields.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelDenkaOwnerships {
  static final TypeAdapter<DenkaOwnership> DENKA_OWNERSHIP_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaOwnership>(null);

  /**
   * Depends on the element adapter above being initialized first.
   */
  static final TypeAdapter<List<DenkaOwnership>> DENKA_OWNERSHIP_LIST_ADAPTER = new ListAdapter<DenkaOwnership>(DENKA_OWNERSHIP_PARCELABLE_ADAPTER);

  static final Creator<DenkaOwnerships> CREATOR = new Creator<DenkaOwnerships>() {
    public DenkaOwnerships createFromParcel(Parcel source) {
      List<DenkaOwnership> ownerships = DENKA_OWNERSHIP_LIST_ADAPTER.readFromParcel(source);
      return new DenkaOwnerships(ownerships);
    }

    public DenkaOwnerships[] newArray(int size) {
      return new DenkaOwnerships[size];
    }
  };

  private PaperParcelDenkaOwnerships() {
  }

  static void writeToParcel(DenkaOwnerships value, Parcel dest, int flags) {
    DENKA_OWNERSHIP_LIST_ADAPTER.writeToParcel(value.getOwnerships(), dest, flags);
  }
}
