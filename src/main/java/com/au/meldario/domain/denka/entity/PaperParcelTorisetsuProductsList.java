/*
 * Parcels a TorisetsuProductsList in the same shape as ProductsList: an int-encoded more-items
 * flag followed by a list of Product objects, handled by a list adapter over a Product Parcelable
 * adapter.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link TorisetsuProductsList}
 */
final class PaperParcelTorisetsuProductsList {
  /**
   * Declared separately from the identical adapter in PaperParcelProductsList, so each class owns
   * its own instance; this one must stay above the list adapter that uses it.
   */
  static final TypeAdapter<Product> PRODUCT_PARCELABLE_ADAPTER
      = new ParcelableAdapter<Product>(null);

  static final TypeAdapter<List<Product>> PRODUCT_LIST_ADAPTER
      = new ListAdapter<Product>(PaperParcelTorisetsuProductsList.PRODUCT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<TorisetsuProductsList> CREATOR = new Parcelable.Creator<TorisetsuProductsList>() {
    @Override
    public TorisetsuProductsList createFromParcel(Parcel source) {
      return new TorisetsuProductsList(
          source.readInt() == 1,
          PRODUCT_LIST_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public TorisetsuProductsList[] newArray(int size) {
      return new TorisetsuProductsList[size];
    }
  };

  private PaperParcelTorisetsuProductsList() {
  }

  static void writeToParcel(TorisetsuProductsList value, Parcel dest, int flags) {
    dest.writeInt(value.getMore_items() ? 1 : 0);
    PRODUCT_LIST_ADAPTER.writeToParcel(value.getProducts(), dest, flags);
  }
}
