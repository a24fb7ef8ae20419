/*
 * Converts LinoughSmartLockUnregisteredCard to and from a Parcel as two strings, idm then
 * touch_time.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughSmartLockUnregisteredCard {

  static final Parcelable.Creator<LinoughSmartLockUnregisteredCard> CREATOR = new Parcelable.Creator<LinoughSmartLockUnregisteredCard>() {
    @Override
    public LinoughSmartLockUnregisteredCard createFromParcel(Parcel parcel) {
      // Both fields are strings, so reading them in the wrong order would decode without error but
      // swap idm and touch_time.
      String idm = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String touch_time = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new LinoughSmartLockUnregisteredCard(idm, touch_time);
    }

    @Override
    public LinoughSmartLockUnregisteredCard[] newArray(int size) {
      return new LinoughSmartLockUnregisteredCard[size];
    }
  };

  private PaperParcelLinoughSmartLockUnregisteredCard() {

  }

  /**
   * The order here defines the layout createFromParcel expects.
   */
  static void writeToParcel(LinoughSmartLockUnregisteredCard value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIdm(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTouch_time(), dest, flags);
  }
}
