/*
 * Flattens a DenkaProduct into a Parcel and rebuilds it: writeToParcel emits a long id, five
 * strings, a category and an optional spec list, and CREATOR reads the same sequence back straight
 * into the constructor's arguments. Nested category and spec objects go through the shared
 * Parcelable adapters declared at the top, and the list adapter reuses the spec adapter for each
 * element. Field order is the only thing tying the two sides together, so both must change in
 * step.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

/**
 * PaperParcel adapter for {@link DenkaProduct}
 */
final class PaperParcelDenkaProduct {
  static final TypeAdapter<DenkaProductCategory> DENKA_PRODUCT_CATEGORY_PARCELABLE_ADAPTER
      = new ParcelableAdapter<DenkaProductCategory>(null);

  static final TypeAdapter<DenkaProductSpec> DENKA_PRODUCT_SPEC_PARCELABLE_ADAPTER
      = new ParcelableAdapter<DenkaProductSpec>(null);

  /**
   * Built from the spec adapter declared just above it; static initialisers run top to bottom, so
   * this field must stay below that one or it would capture a null element adapter.
   */
  static final TypeAdapter<List<DenkaProductSpec>> DENKA_PRODUCT_SPEC_LIST_ADAPTER
      = new ListAdapter<DenkaProductSpec>(PaperParcelDenkaProduct.DENKA_PRODUCT_SPEC_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<DenkaProduct> CREATOR = new Parcelable.Creator<DenkaProduct>() {
    @Override
    public DenkaProduct createFromParcel(Parcel source) {
      return new DenkaProduct(
          source.readLong(),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          DENKA_PRODUCT_CATEGORY_PARCELABLE_ADAPTER.readFromParcel(source),
          Utils.<List<DenkaProductSpec>>readNullable(source, DENKA_PRODUCT_SPEC_LIST_ADAPTER)
      );
    }

    @Override
    public DenkaProduct[] newArray(int size) {
      return new DenkaProduct[size];
    }
  };

  private PaperParcelDenkaProduct() {
  }

  static void writeToParcel(DenkaProduct value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImage_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getManufacturer(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getModel_number(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReleased_on(), dest, flags);
    DENKA_PRODUCT_CATEGORY_PARCELABLE_ADAPTER.writeToParcel(value.getCategory(), dest, flags);
    // Spec is the one field here wrapped by writeNullable and readNullable, so a null list
    // round-trips as null instead of reaching the list adapter.
    Utils.writeNullable(value.getSpec(), dest, flags, DENKA_PRODUCT_SPEC_LIST_ADAPTER);
  }
}
