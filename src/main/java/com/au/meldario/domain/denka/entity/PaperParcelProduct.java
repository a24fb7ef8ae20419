/*
 * Parcels a Product as a model number string, an incomplete flag and a long id, which CREATOR
 * reads back in that order.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link Product}
 */
final class PaperParcelProduct {
  static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
    @Override
    public Product createFromParcel(Parcel source) {
      return new Product(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          source.readInt() == 1,
          source.readLong()
      );
    }

    @Override
    public Product[] newArray(int size) {
      return new Product[size];
    }
  };

  private PaperParcelProduct() {
  }

  static void writeToParcel(Product value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getModel_number(), dest, flags);
    // The boolean is stored as an int: true writes 1 and false writes 0, and the reader treats
    // only 1 as true, so a stray 2 would read back as false.
    dest.writeInt(value.getIncomplete() ? 1 : 0);
    dest.writeLong(value.getId());
  }
}
