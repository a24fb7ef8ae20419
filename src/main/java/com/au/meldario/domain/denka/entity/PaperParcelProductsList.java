/*
 * Parcels a ProductsList as a more-items flag followed by its products, each written through a
 * Product Parcelable adapter wrapped in a list adapter; CREATOR reads the flag, then the list, and
 * passes both to the constructor.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link ProductsList}
 */
final class PaperParcelProductsList {
  static final TypeAdapter<Product> PRODUCT_PARCELABLE_ADAPTER
      = new ParcelableAdapter<Product>(null);

  static final TypeAdapter<List<Product>> PRODUCT_LIST_ADAPTER
      = new ListAdapter<Product>(PaperParcelProductsList.PRODUCT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ProductsList> CREATOR = new Parcelable.Creator<ProductsList>() {
    @Override
    public ProductsList createFromParcel(Parcel source) {
      return new ProductsList(
          source.readInt() == 1,
          PRODUCT_LIST_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public ProductsList[] newArray(int size) {
      return new ProductsList[size];
    }
  };

  private PaperParcelProductsList() {
  }

  static void writeToParcel(ProductsList value, Parcel dest, int flags) {
    // The flag precedes the list on both sides, and the 1 or 0 written by writeInt is turned back
    // into a boolean by comparing it with 1.
    dest.writeInt(value.getMore_items() ? 1 : 0);
    PRODUCT_LIST_ADAPTER.writeToParcel(value.getProducts(), dest, flags);
  }
}
