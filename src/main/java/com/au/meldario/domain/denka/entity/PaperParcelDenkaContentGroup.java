/*
 * Parcels a DenkaContentGroup as its id and name strings followed by its list of DenkaContent
 * items. The list goes through a ListAdapter that hands each element to a Parcelable adapter, so
 * each item is written and read with DenkaContent's own parceling. CREATOR reads id, name and list
 * in the same order writeToParcel writes them.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaContentGroup {
  static final TypeAdapter<DenkaContent> DENKA_CONTENT_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaContent>(null);

  /**
   * Built from the element adapter declared just above. Java initializes static fields in textual
   * order, so that adapter must stay above this one.
   */
  static final TypeAdapter<List<DenkaContent>> DENKA_CONTENT_LIST_ADAPTER = new ListAdapter<DenkaContent>(DENKA_CONTENT_PARCELABLE_ADAPTER);

  static final Creator<DenkaContentGroup> CREATOR = new Creator<DenkaContentGroup>() {
    public DenkaContentGroup createFromParcel(Parcel source) {
      String id = STRING_ADAPTER.readFromParcel(source);
      String name = STRING_ADAPTER.readFromParcel(source);
      List<DenkaContent> contents = DENKA_CONTENT_LIST_ADAPTER.readFromParcel(source);
      return new DenkaContentGroup(id, name, contents);
    }

    public DenkaContentGroup[] newArray(int size) {
      return new DenkaContentGroup[size];
    }
  };

  private PaperParcelDenkaContentGroup() {
  }

  static void writeToParcel(DenkaContentGroup value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    DENKA_CONTENT_LIST_ADAPTER.writeToParcel(value.getContents(), dest, flags);
  }
}
