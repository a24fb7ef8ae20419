/*
 * Moves ApplianceKind values through an Android Parcel. writeToParcel stores the id as a long and
 * then the name as a string, and CREATOR reads them back in that same order to rebuild the object.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceKind {

  static final Parcelable.Creator<ApplianceKind> CREATOR = new Parcelable.Creator<ApplianceKind>() {
    @Override
    public ApplianceKind createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ApplianceKind(_id, _name);
    }

    @Override
    public ApplianceKind[] newArray(int size) {
      return new ApplianceKind[size];
    }
  };

  /**
   * Every member is static, so the private constructor blocks instances.
   */
  private PaperParcelApplianceKind() {
  }

  static void writeToParcel(ApplianceKind value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
