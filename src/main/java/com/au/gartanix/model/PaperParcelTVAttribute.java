/*
 * Serialises a TVAttribute as a command string followed by an optional Long command id. CREATOR
 * rebuilds it from the same two values.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelTVAttribute {
  static final Parcelable.Creator<TVAttribute> CREATOR = new Parcelable.Creator<TVAttribute>() {
    @Override
    public TVAttribute createFromParcel(Parcel source) {
      String command$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The boxed command id may be null, so it goes through Utils.readNullable and
      // Utils.writeNullable with the long adapter instead of a bare readLong. Both sides must use
      // the nullable form.
      Long command_id$value = Utils.readNullable(source, StaticAdapters.LONG_ADAPTER);
      return new TVAttribute(command$value, command_id$value);
    }

    @Override
    public TVAttribute[] newArray(int size) {
      return new TVAttribute[size];
    }
  };

  private PaperParcelTVAttribute() {
  }

  static void writeToParcel(TVAttribute value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCommand(), dest, flags);
    Utils.writeNullable(value.getCommand_id(), dest, flags, StaticAdapters.LONG_ADAPTER);
  }
}
