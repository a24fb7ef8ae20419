/*
 * Writes LearningRemoconRegisterSignal to a Parcel as id, name, irData, learningRemoconId and
 * displayOrder, which are a long, two strings and two longs. The creator reads the same five
 * values in the same order and passes them to the constructor.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLearningRemoconRegisterSignal {
  static final Parcelable.Creator<LearningRemoconRegisterSignal> CREATOR = new Parcelable.Creator<LearningRemoconRegisterSignal>() {
    @Override
    public LearningRemoconRegisterSignal createFromParcel(Parcel parcel) {
      long id = parcel.readLong();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String irData = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      long learningRemoconId = parcel.readLong();
      // Read widths must match write widths: all three numeric fields are written with writeLong,
      // so each is read back with readLong.
      long displayOrder = parcel.readLong();
      return new LearningRemoconRegisterSignal(id, name, irData, learningRemoconId, displayOrder);
    }

    @Override
    public LearningRemoconRegisterSignal[] newArray(int size) {
      return new LearningRemoconRegisterSignal[size];
    }
  };

  /**
   * Holds only static members, so it is never instantiated.
   */
  private PaperParcelLearningRemoconRegisterSignal() {
  }

  static void writeToParcel(LearningRemoconRegisterSignal value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIrData(), parcel, flags);
    parcel.writeLong(value.getLearningRemoconId());
    parcel.writeLong(value.getDisplayOrder());
  }
}
