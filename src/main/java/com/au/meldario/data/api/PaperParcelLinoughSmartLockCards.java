/*
 * Parcels a LinoughSmartLockCards holder whose only field is a list of cards. The list adapter
 * writes the list and hands each element to the per-card parcelable adapter, and the CREATOR reads
 * it back the same way.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCards}.
 * @see LinoughSmartLockCards
 */
final class PaperParcelLinoughSmartLockCards {

  private PaperParcelLinoughSmartLockCards() {}

  /**
   * Static fields initialise in textual order, so this item adapter must stay above the list
   * adapter that takes it. Placed below, the list adapter would be built with null.
   */
  static final TypeAdapter<LinoughSmartLockCard> LINOUGH_SMART_LOCK_CARD_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughSmartLockCard>(null);

  static final TypeAdapter<List<LinoughSmartLockCard>> LINOUGH_SMART_LOCK_CARD_LIST_ADAPTER =
      new ListAdapter<LinoughSmartLockCard>(LINOUGH_SMART_LOCK_CARD_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LinoughSmartLockCards> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCards>() {
        @Override public LinoughSmartLockCards createFromParcel(Parcel source) {
          List<LinoughSmartLockCard> cards = LINOUGH_SMART_LOCK_CARD_LIST_ADAPTER.readFromParcel(source); // cards

          return new LinoughSmartLockCards(
              cards
          );
        }

        @Override public LinoughSmartLockCards[] newArray(int size) {
          return new LinoughSmartLockCards[size];
        }
      };

  static void writeToParcel(LinoughSmartLockCards value, Parcel dest, int flags) {
    LINOUGH_SMART_LOCK_CARD_LIST_ADAPTER.writeToParcel(value.getCards(), dest, flags); // cards
  }
}
