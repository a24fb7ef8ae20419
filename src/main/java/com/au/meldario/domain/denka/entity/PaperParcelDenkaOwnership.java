/*
 * Parcels a DenkaOwnership as twenty-one values in one fixed order: a list of content groups,
 * strings, a primitive id, a list of photos, a boxed price and tax flag, and a nested product.
 * writeToParcel and CREATOR walk that sequence in lockstep, and the constructor takes the results
 * by position. Nested and list values go through Parcelable and List adapters, and each list
 * adapter is built on its element adapter. A mismatch anywhere in the order shifts every later
 * read.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.BOOLEAN_ADAPTER;
import static paperparcel.internal.StaticAdapters.LONG_ADAPTER;
import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelDenkaOwnership {
  static final TypeAdapter<DenkaContentGroup> DENKA_CONTENT_GROUP_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaContentGroup>(null);

  /**
   * Each list adapter wraps the element adapter declared directly above it, which the order of
   * static initialization requires.
   */
  static final TypeAdapter<List<DenkaContentGroup>> DENKA_CONTENT_GROUP_LIST_ADAPTER = new ListAdapter<DenkaContentGroup>(DENKA_CONTENT_GROUP_PARCELABLE_ADAPTER);

  static final TypeAdapter<DenkaPhoto> DENKA_PHOTO_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaPhoto>(null);

  static final TypeAdapter<List<DenkaPhoto>> DENKA_PHOTO_LIST_ADAPTER = new ListAdapter<DenkaPhoto>(DENKA_PHOTO_PARCELABLE_ADAPTER);

  /**
   * The product is a single nested object, not a list, so it needs only the Parcelable adapter.
   */
  static final TypeAdapter<DenkaProduct> DENKA_PRODUCT_PARCELABLE_ADAPTER = new ParcelableAdapter<DenkaProduct>(null);

  static final Creator<DenkaOwnership> CREATOR = new Creator<DenkaOwnership>() {
    public DenkaOwnership createFromParcel(Parcel source) {
      List<DenkaContentGroup> content_groups = DENKA_CONTENT_GROUP_LIST_ADAPTER.readFromParcel(source);
      String discarded_on = STRING_ADAPTER.readFromParcel(source);
      // The id is a primitive long, read with readLong to pair with writeLong in writeToParcel, so
      // it cannot be null.
      long id = source.readLong();
      String kaden_db_service_code = STRING_ADAPTER.readFromParcel(source);
      String contract_id = STRING_ADAPTER.readFromParcel(source);
      String keyword = STRING_ADAPTER.readFromParcel(source);
      String name = STRING_ADAPTER.readFromParcel(source);
      String note = STRING_ADAPTER.readFromParcel(source);
      List<DenkaPhoto> photos = DENKA_PHOTO_LIST_ADAPTER.readFromParcel(source);
      String progress = STRING_ADAPTER.readFromParcel(source);
      String progressMessage = STRING_ADAPTER.readFromParcel(source);
      String purchasedCurrency = STRING_ADAPTER.readFromParcel(source);
      String purchasedOn = STRING_ADAPTER.readFromParcel(source);
      // The boxed price uses readNullable to mirror writeNullable below. Changing only one side
      // would misalign every value after it.
      Long purchasedPrice = Utils.<Long>readNullable(source, LONG_ADAPTER);
      String registeredOn = STRING_ADAPTER.readFromParcel(source);
      String status = STRING_ADAPTER.readFromParcel(source);
      // The boxed tax flag uses the same nullable pairing.
      Boolean taxIncluded = Utils.<Boolean>readNullable(source, BOOLEAN_ADAPTER);
      String warrantUntil = STRING_ADAPTER.readFromParcel(source);
      String extendedWarrantUntil = STRING_ADAPTER.readFromParcel(source);
      String serialNumber = STRING_ADAPTER.readFromParcel(source);
      DenkaProduct denkaProduct = DENKA_PRODUCT_PARCELABLE_ADAPTER.readFromParcel(source);
      // The argument order here must equal both the read order above and the constructor's
      // parameter order. For example, swapping keyword and name in only one place would silently
      // exchange the two strings.
      return new DenkaOwnership(content_groups, discarded_on, id, kaden_db_service_code, contract_id, keyword, name, note, photos, progress, progressMessage, purchasedCurrency, purchasedOn, purchasedPrice, registeredOn, status, taxIncluded, warrantUntil, extendedWarrantUntil, serialNumber, denkaProduct);
    }

    public DenkaOwnership[] newArray(int size) {
      return new DenkaOwnership[size];
    }
  };

  private PaperParcelDenkaOwnership() {
  }

  static void writeToParcel(DenkaOwnership value, Parcel dest, int flags) {
    DENKA_CONTENT_GROUP_LIST_ADAPTER.writeToParcel(value.getContent_groups(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getDiscarded_on(), dest, flags);
    // Written as a raw long, unlike the boxed fields, which go through writeNullable.
    dest.writeLong(value.getId());
    STRING_ADAPTER.writeToParcel(value.getKaden_db_service_code(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getContract_id(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getKeyword(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getNote(), dest, flags);
    DENKA_PHOTO_LIST_ADAPTER.writeToParcel(value.getPhotos(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getProgress(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getProgress_message(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getPurchased_currency(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getPurchased_on(), dest, flags);
    Utils.writeNullable(value.getPurchased_price(), dest, flags, LONG_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.getRegistered_on(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    Utils.writeNullable(value.getTax_included(), dest, flags, BOOLEAN_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.getWarrant_until(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getExtended_warrant_until(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getSerial_number(), dest, flags);
    // Written last, so it is read last. The getter is getProduct while the constructor slot is
    // denkaProduct, and only their position links them.
    DENKA_PRODUCT_PARCELABLE_ADAPTER.writeToParcel(value.getProduct(), dest, flags);
  }
}
