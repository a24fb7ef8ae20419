/*
 * Flattens ApplianceRemocon into a Parcel as its id, name, model id, remocon id and kind id, and
 * CREATOR rebuilds it from the same sequence.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceRemocon {

  static final Parcelable.Creator<ApplianceRemocon> CREATOR = new Parcelable.Creator<ApplianceRemocon>() {
    @Override
    public ApplianceRemocon createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Three longs in a row follow the name. Their order here has to match writeToParcel, since
      // mixing them up would assign ids to the wrong fields without any error.
      long _applianceModelId = source.readLong();
      long _remoconId = source.readLong();
      long _applianceKindId = source.readLong();
      return new ApplianceRemocon(_id, _name, _applianceModelId, _remoconId, _applianceKindId);
    }

    @Override
    public ApplianceRemocon[] newArray(int size) {
      return new ApplianceRemocon[size];
    }
  };

  private PaperParcelApplianceRemocon() {
  }

  static void writeToParcel(ApplianceRemocon value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeLong(value.getApplianceModelId());
    dest.writeLong(value.getRemoconId());
    dest.writeLong(value.getApplianceKindId());
  }
}
