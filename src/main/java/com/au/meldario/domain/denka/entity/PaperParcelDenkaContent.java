/*
 * Parcels a DenkaContent: its nested DenkaContentCategory goes first through a Parcelable adapter,
 * followed by name, type and url as strings. CREATOR reads the same sequence back, so the
 * category's data must be fully read before the strings begin.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaContent {
  /**
   * Hands the category to its own Parcelable handling rather than writing its fields here, so this
   * class never lists the category's individual fields.
   */
  static final TypeAdapter<DenkaContentCategory> DENKA_CONTENT_CATEGORY_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaContentCategory>(null);

  static final Creator<DenkaContent> CREATOR = new Creator<DenkaContent>() {
    public DenkaContent createFromParcel(Parcel source) {
      DenkaContentCategory category = DENKA_CONTENT_CATEGORY_PARCELABLE_ADAPTER.readFromParcel(source);
      String name = STRING_ADAPTER.readFromParcel(source);
      String type = STRING_ADAPTER.readFromParcel(source);
      String url = STRING_ADAPTER.readFromParcel(source);
      return new DenkaContent(category, name, type, url);
    }

    public DenkaContent[] newArray(int size) {
      return new DenkaContent[size];
    }
  };

  private PaperParcelDenkaContent() {
  }

  static void writeToParcel(DenkaContent value, Parcel dest, int flags) {
    DENKA_CONTENT_CATEGORY_PARCELABLE_ADAPTER.writeToParcel(value.getCategory(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
  }
}
