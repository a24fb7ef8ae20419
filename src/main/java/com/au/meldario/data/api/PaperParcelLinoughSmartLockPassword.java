/*
 * Flattens LinoughSmartLockPassword into a Parcel as one long, four strings and one int, and
 * rebuilds it from that same sequence. The field order in writeToParcel and in CREATOR must match
 * one for one, since nothing in the parcel names the fields.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughSmartLockPassword {

  static final Parcelable.Creator<LinoughSmartLockPassword> CREATOR = new Parcelable.Creator<LinoughSmartLockPassword>() {
    @Override
    public LinoughSmartLockPassword createFromParcel(Parcel parcel) {
      // Field order: id, label, password, valid_from, valid_until, enabled. For example, a record
      // with id 7 starts with the 8-byte long 7, then the four strings, then enabled as a 4-byte
      // int.
      long password_id = parcel.readLong();
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_from = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_until = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // enabled travels as a plain int, so any int value survives the round trip unchanged.
      int enabled = parcel.readInt();
      return new LinoughSmartLockPassword(password_id, label, password, valid_from, valid_until, enabled);
    }

    @Override
    public LinoughSmartLockPassword[] newArray(int size) {
      return new LinoughSmartLockPassword[size];
    }
  };

  private PaperParcelLinoughSmartLockPassword() {

  }

  /**
   * Must stay the mirror of createFromParcel; a new field has to be added at the same position in
   * both.
   */
  static void writeToParcel(LinoughSmartLockPassword value, Parcel dest, int flags) {
    dest.writeLong(value.getPassword_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_from(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_until(), dest, flags);
    dest.writeInt(value.getEnabled());
  }
}
