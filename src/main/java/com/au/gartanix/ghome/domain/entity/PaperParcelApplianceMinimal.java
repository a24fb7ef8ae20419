/*
 * Packs an ApplianceMinimal into a Parcel as two longs, the appliance id and then the appliance
 * kind id, and CREATOR unpacks them in that order.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
final class PaperParcelApplianceMinimal {

  static final Parcelable.Creator<ApplianceMinimal> CREATOR = new Parcelable.Creator<ApplianceMinimal>() {
    @Override
    public ApplianceMinimal createFromParcel(Parcel source) {
      // Both fields are longs, so a swap in read order would not fail; it would silently exchange
      // the two ids.
      long _applianceId = source.readLong();
      long _applianceKindId = source.readLong();
      return new ApplianceMinimal(_applianceId, _applianceKindId);
    }

    @Override
    public ApplianceMinimal[] newArray(int size) {
      return new ApplianceMinimal[size];
    }
  };

  private PaperParcelApplianceMinimal() {
  }

  static void writeToParcel(ApplianceMinimal value, Parcel dest, int flags) {
    dest.writeLong(value.getApplianceId());
    dest.writeLong(value.getApplianceKindId());
  }
}
