/*
 * Carries LearningRemoconBrief across a Parcel as its id, name and remocon id. CREATOR reads the
 * long, the string and the long back in the exact order that writeToParcel emits them.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelLearningRemoconBrief {

  static final Parcelable.Creator<LearningRemoconBrief> CREATOR = new Parcelable.Creator<LearningRemoconBrief>() {
    @Override
    public LearningRemoconBrief createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The remocon id comes after the name string, so it can only be read once the string entry
      // has been consumed.
      long _remoconId = source.readLong();
      return new LearningRemoconBrief(_id, _name, _remoconId);
    }

    @Override
    public LearningRemoconBrief[] newArray(int size) {
      return new LearningRemoconBrief[size];
    }
  };

  private PaperParcelLearningRemoconBrief() {
  }

  static void writeToParcel(LearningRemoconBrief value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeLong(value.getRemoconId());
  }
}
