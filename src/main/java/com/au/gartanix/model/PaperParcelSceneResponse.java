/*
 * Moves a SceneResponse through a Parcel by writing and reading its list of Scene objects. The
 * list adapter wraps the per-element Parcelable adapter, and CREATOR and writeToParcel both use
 * that one composed adapter.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSceneResponse {
  static final TypeAdapter<Scene> SCENE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Scene>(null);

  /**
   * Depends on SCENE_PARCELABLE_ADAPTER being initialised first; static fields initialise in
   * textual order, so moving this declaration above it would hand null to the ListAdapter.
   */
  static final TypeAdapter<List<Scene>> SCENE_LIST_ADAPTER =
      new ListAdapter<Scene>(SCENE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SceneResponse> CREATOR = new Parcelable.Creator<SceneResponse>() {
    @Override
    public SceneResponse createFromParcel(Parcel source) {
      List<Scene> data$value = SCENE_LIST_ADAPTER.readFromParcel(source);
      return new SceneResponse(data$value);
    }

    @Override
    public SceneResponse[] newArray(int size) {
      return new SceneResponse[size];
    }
  };

  private PaperParcelSceneResponse() {
  }

  static void writeToParcel(SceneResponse value, Parcel dest, int flags) {
    SCENE_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
  }
}
