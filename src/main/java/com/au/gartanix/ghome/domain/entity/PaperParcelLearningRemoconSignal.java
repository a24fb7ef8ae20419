/*
 * Parcels LearningRemoconSignal as its irData string followed by its format, an Integer that may
 * be null, and createFromParcel reads both back in that order.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelLearningRemoconSignal {
  static final Parcelable.Creator<LearningRemoconSignal> CREATOR = new Parcelable.Creator<LearningRemoconSignal>() {
    @Override
    public LearningRemoconSignal createFromParcel(Parcel parcel) {
      String irData = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Format goes through the nullable helper, so a null Integer comes back as null instead of
      // failing to unbox.
      Integer format = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      return new LearningRemoconSignal(irData, format);
    }

    @Override
    public LearningRemoconSignal[] newArray(int size) {
      return new LearningRemoconSignal[size];
    }
  };

  private PaperParcelLearningRemoconSignal() {
  }

  static void writeToParcel(LearningRemoconSignal value, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIrData(), parcel, flags);
    // Must mirror readNullable on the read side; writing a plain int here would misalign the read
    // and could not carry null.
    Utils.writeNullable(value.getFormat(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
  }
}
