/*
 * Parcels a SceneLearningRemoconSignal as a long id followed by a name string, and reads them back
 * in that order. SceneLearningRemocon carries these signals both singly and in a list.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneLearningRemoconSignal {

  static final Parcelable.Creator<SceneLearningRemoconSignal> CREATOR = new Parcelable.Creator<SceneLearningRemoconSignal>() {
    @Override
    public SceneLearningRemoconSignal createFromParcel(Parcel parcel) {
      long id = parcel.readLong();
      String name = STRING_ADAPTER.readFromParcel(parcel);
      return new SceneLearningRemoconSignal(id, name);
    }

    // Required by Parcelable.Creator so typed arrays can be allocated; every slot starts as null.
    @Override public SceneLearningRemoconSignal[] newArray(int size) {
      return new SceneLearningRemoconSignal[size];
    }
  };

  private PaperParcelSceneLearningRemoconSignal() {
  }

  static void writeToParcel(SceneLearningRemoconSignal value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
  }
}
