/*
 * Carries ApplianceModel across a Parcel. writeToParcel puts the id long and then the name string,
 * and CREATOR rebuilds the model by reading them in the same sequence.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceModel {

  static final Parcelable.Creator<ApplianceModel> CREATOR = new Parcelable.Creator<ApplianceModel>() {
    @Override
    public ApplianceModel createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ApplianceModel(_id, _name);
    }

    @Override
    public ApplianceModel[] newArray(int size) {
      return new ApplianceModel[size];
    }
  };

  private PaperParcelApplianceModel() {
  }

  static void writeToParcel(ApplianceModel value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
