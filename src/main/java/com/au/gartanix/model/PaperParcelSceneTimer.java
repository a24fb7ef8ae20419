/*
 * Carries a SceneTimer through a Parcel as its single time string. writeToParcel writes it, and
 * CREATOR reads it back into the one-argument constructor.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneTimer {
  static final Parcelable.Creator<SceneTimer> CREATOR = new Parcelable.Creator<SceneTimer>() {
    @Override
    public SceneTimer createFromParcel(Parcel source) {
      String time$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SceneTimer(time$value);
    }

    @Override
    public SceneTimer[] newArray(int size) {
      return new SceneTimer[size];
    }
  };

  private PaperParcelSceneTimer() {
  }

  static void writeToParcel(SceneTimer value, Parcel dest, int flags) {
    // The time stays a string in the Parcel; nothing here parses or checks it.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTime(), dest, flags);
  }
}
