/*
 * Packs a ScenePhone into a Parcel as two strings, id then name, and CREATOR unpacks them into a
 * new ScenePhone through its two-argument constructor.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelScenePhone {
  static final Parcelable.Creator<ScenePhone> CREATOR = new Parcelable.Creator<ScenePhone>() {
    @Override
    public ScenePhone createFromParcel(Parcel source) {
      // Parcel reads are positional, so id must be read before name, just as writeToParcel wrote
      // them; swapping either side silently swaps the two fields.
      String id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new ScenePhone(id$value, name$value);
    }

    @Override
    public ScenePhone[] newArray(int size) {
      return new ScenePhone[size];
    }
  };

  private PaperParcelScenePhone() {
  }

  static void writeToParcel(ScenePhone value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
  }
}
