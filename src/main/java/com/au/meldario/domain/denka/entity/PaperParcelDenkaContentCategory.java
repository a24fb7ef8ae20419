/*
 * Parcels a DenkaContentCategory as five strings in the order display name, group, icon path,
 * large icon path, name. The reader and writer mirror each other step for step. The camel-case
 * locals in CREATOR and the underscore getter names refer to the same fields.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaContentCategory {
  static final Creator<DenkaContentCategory> CREATOR = new Creator<DenkaContentCategory>() {
    public DenkaContentCategory createFromParcel(Parcel source) {
      String displayName = STRING_ADAPTER.readFromParcel(source);
      String group = STRING_ADAPTER.readFromParcel(source);
      String iconPath = STRING_ADAPTER.readFromParcel(source);
      String largeIconPath = STRING_ADAPTER.readFromParcel(source);
      String name = STRING_ADAPTER.readFromParcel(source);
      // Values reach the constructor parameters purely by position, so the local names here need
      // not match the getters below.
      return new DenkaContentCategory(displayName, group, iconPath, largeIconPath, name);
    }

    public DenkaContentCategory[] newArray(int size) {
      return new DenkaContentCategory[size];
    }
  };

  private PaperParcelDenkaContentCategory() {
  }

  static void writeToParcel(DenkaContentCategory value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getDisplay_name(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getGroup(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getIcon_path(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getLarge_icon_path(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
