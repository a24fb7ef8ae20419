/*
 * Converts a SceneNotification to and from an Android Parcel. writeToParcel stores its one boolean
 * as an int, and CREATOR reads that int back.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelSceneNotification {
  static final Parcelable.Creator<SceneNotification> CREATOR = new Parcelable.Creator<SceneNotification>() {
    @Override
    public SceneNotification createFromParcel(Parcel source) {
      // Only an int of exactly 1 becomes true; 0 or any other value reads as false.
      boolean enabled$value = source.readInt() == 1;
      return new SceneNotification(enabled$value);
    }

    @Override
    public SceneNotification[] newArray(int size) {
      return new SceneNotification[size];
    }
  };

  private PaperParcelSceneNotification() {
  }

  static void writeToParcel(SceneNotification value, Parcel dest, int flags) {
    dest.writeInt(value.getEnabled() ? 1 : 0);
  }
}
