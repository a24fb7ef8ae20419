/*
 * Rebuilds an ApplianceButton from a Parcel as id, name and command, reading the three values in
 * the order writeToParcel wrote them, since a Parcel holds no field names.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceButton {

  static final Parcelable.Creator<ApplianceButton> CREATOR = new Parcelable.Creator<ApplianceButton>() {
    @Override
    public ApplianceButton createFromParcel(Parcel source) {
      // The order here must mirror writeToParcel: the long id first, then the two strings.
      // Swapping name and command on only one side would silently swap them when read.
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _command = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ApplianceButton(_id, _name, _command);
    }

    @Override
    public ApplianceButton[] newArray(int size) {
      return new ApplianceButton[size];
    }
  };

  private PaperParcelApplianceButton() {
  }

  static void writeToParcel(ApplianceButton value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCommand(), dest, flags);
  }
}
