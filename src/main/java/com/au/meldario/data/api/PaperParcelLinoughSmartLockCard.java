/*
 * Converts a LinoughSmartLockCard to and from an Android Parcel as four values in a fixed
 * sequence: a long, two strings and an int. The CREATOR reads them back in exactly the order
 * writeToParcel writes them and passes them to the four-argument constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockCard}.
 * @see LinoughSmartLockCard
 */
final class PaperParcelLinoughSmartLockCard {

  private PaperParcelLinoughSmartLockCard() {}

  static final Parcelable.Creator<LinoughSmartLockCard> CREATOR =
      new Parcelable.Creator<LinoughSmartLockCard>() {
        // A Parcel stores no field names, so each read takes the next value in line. Moving any of
        // these four reads out of step with writeToParcel would shift every later field.
        @Override public LinoughSmartLockCard createFromParcel(Parcel source) {
          long card_id = source.readLong(); // card_id
          String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // label
          String idm = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // idm
          int enabled = source.readInt(); // enabled

          return new LinoughSmartLockCard(
              card_id,
              label,
              idm,
              enabled
          );
        }

        @Override public LinoughSmartLockCard[] newArray(int size) {
          return new LinoughSmartLockCard[size];
        }
      };

  /**
   * value must be non-null, because its getters are called on it directly.
   */
  static void writeToParcel(LinoughSmartLockCard value, Parcel dest, int flags) {
    dest.writeLong(value.getCard_id()); // card_id
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags); // label
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIdm(), dest, flags); // idm
    dest.writeInt(value.getEnabled()); // enabled
  }
}
