/*
 * Serializes LearningRemoconButtonDetail through a Parcel as its id, name, IR data string,
 * learning remocon id and display order. writeToParcel and CREATOR handle these five fields in the
 * same sequence: a leading long, two strings, then two trailing longs.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelLearningRemoconButtonDetail {

  static final Parcelable.Creator<LearningRemoconButtonDetail> CREATOR = new Parcelable.Creator<LearningRemoconButtonDetail>() {
    @Override
    public LearningRemoconButtonDetail createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The IR data is read as a plain string; nothing here interprets its contents.
      String _irData = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long _learningRemoconId = source.readLong();
      long _displayOrder = source.readLong();
      return new LearningRemoconButtonDetail(_id, _name, _irData, _learningRemoconId, _displayOrder);
    }

    @Override
    public LearningRemoconButtonDetail[] newArray(int size) {
      return new LearningRemoconButtonDetail[size];
    }
  };

  private PaperParcelLearningRemoconButtonDetail() {
  }

  static void writeToParcel(LearningRemoconButtonDetail value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIrData(), dest, flags);
    // The two trailing longs must stay in this order, because createFromParcel reads the learning
    // remocon id before the display order.
    dest.writeLong(value.getLearningRemoconId());
    dest.writeLong(value.getDisplayOrder());
  }
}
