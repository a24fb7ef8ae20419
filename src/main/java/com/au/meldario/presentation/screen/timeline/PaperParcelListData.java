/*
 * Flattens a ListData into a Parcel as title, icon image URL, an optional resource id and an
 * OpeType, and CREATOR rebuilds it by reading the same four values in the same order.
 */
package com.au.meldario.presentation.screen.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.INTEGER_ADAPTER;
import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelListData {
  static final TypeAdapter<OpeType> OPE_TYPE_ENUM_ADAPTER = new EnumAdapter<>(OpeType.class);
  static final Parcelable.Creator<ListData> CREATOR
      = new Parcelable.Creator<ListData>() {
    @Override
    public ListData createFromParcel(Parcel source) {
      String title = STRING_ADAPTER.readFromParcel(source);
      String iconImageUrl = STRING_ADAPTER.readFromParcel(source);
      // The resource id is a boxed Integer that may be null, so it goes through readNullable with
      // INTEGER_ADAPTER and pairs with writeNullable in writeToParcel.
      Integer resourceId = Utils.readNullable(source, INTEGER_ADAPTER);
      OpeType type = OPE_TYPE_ENUM_ADAPTER.readFromParcel(source);
      return new ListData(
          title,
          iconImageUrl,
          resourceId,
          type
      );
    }
    @Override
    public ListData[] newArray(int size) {
      return new ListData[size];
    }
  };

  private PaperParcelListData() {}

  static void writeToParcel(ListData value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getIconImageUrl(), dest, flags);
    Utils.writeNullable(value.getResourceId(), dest, flags, INTEGER_ADAPTER);
    // Written last, matching the final read in createFromParcel.
    OPE_TYPE_ENUM_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
