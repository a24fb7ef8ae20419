/*
 * Writes a SceneListItem as an int type followed by its Scene, and CREATOR reads those two values
 * back in the same order to rebuild it.
 */
package com.au.meldario.presentation.screen.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.gartanix.model.Scene;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSceneListItem {
  /**
   * Used for both writing and reading the Scene, keeping the two directions in step.
   */
  static final TypeAdapter<Scene> SCENE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final Parcelable.Creator<SceneListItem> CREATOR
      = new Parcelable.Creator<SceneListItem>() {
    @Override
    public SceneListItem createFromParcel(Parcel source) {
      int type = source.readInt();
      Scene scene = SCENE_PARCELABLE_ADAPTER.readFromParcel(source);
      return new SceneListItem(
          type,
          scene
      );
    }
    @Override
    public SceneListItem[] newArray(int size) {
      return new SceneListItem[size];
    }
  };

  private PaperParcelSceneListItem() {}

  static void writeToParcel(SceneListItem value, Parcel dest, int flags) {
    // The int goes first because createFromParcel reads it first.
    dest.writeInt(value.getType());
    SCENE_PARCELABLE_ADAPTER.writeToParcel(value.getScene(), dest, flags);
  }
}
