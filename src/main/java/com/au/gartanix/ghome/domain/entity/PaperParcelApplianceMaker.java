/*
 * Serializes ApplianceMaker to and from an Android Parcel as a long id followed by a name string,
 * and CREATOR's read sequence mirrors writeToParcel exactly.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceMaker {

  static final Parcelable.Creator<ApplianceMaker> CREATOR = new Parcelable.Creator<ApplianceMaker>() {
    @Override
    public ApplianceMaker createFromParcel(Parcel source) {
      // Reads must follow the write order in writeToParcel, because swapping these two would
      // misread the parcel contents.
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ApplianceMaker(_id, _name);
    }

    @Override
    public ApplianceMaker[] newArray(int size) {
      return new ApplianceMaker[size];
    }
  };

  private PaperParcelApplianceMaker() {
  }

  static void writeToParcel(ApplianceMaker value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
