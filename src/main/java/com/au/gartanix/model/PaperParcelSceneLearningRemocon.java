/*
 * Parcels a SceneLearningRemocon as a name, a long remocon id, a single signal, a nullable list of
 * signals and an int task order. The single signal and the list share one element adapter, so a
 * signal is encoded the same way alone or inside the list. Read and write follow the same
 * five-step order.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneLearningRemocon {

  static final TypeAdapter<SceneLearningRemoconSignal> SCENE_LEARNING_REMOCON_SIGNAL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Wraps the element adapter declared above. It must stay below that adapter because static
   * fields initialise in textual order.
   */
  static final TypeAdapter<List<SceneLearningRemoconSignal>> SCENE_LEARNING_REMOCON_SIGNAL_LIST_ADAPTER = new ListAdapter<>(SCENE_LEARNING_REMOCON_SIGNAL_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SceneLearningRemocon> CREATOR = new Parcelable.Creator<SceneLearningRemocon>() {
    @Override
    public SceneLearningRemocon createFromParcel(Parcel parcel) {
      String name = STRING_ADAPTER.readFromParcel(parcel);
      long remocon_id = parcel.readLong();
      // The single signal is read directly, while the list goes through readNullable. This matches
      // the write side, where only the list is wrapped by writeNullable, so a null list comes back
      // as null.
      SceneLearningRemoconSignal signal = SCENE_LEARNING_REMOCON_SIGNAL_PARCELABLE_ADAPTER.readFromParcel(parcel);
      List<SceneLearningRemoconSignal> signals = Utils.readNullable(parcel, SCENE_LEARNING_REMOCON_SIGNAL_LIST_ADAPTER);
      int taskOrder = parcel.readInt();
      return new SceneLearningRemocon(name, remocon_id, signal, signals, taskOrder);
    }

    @Override public SceneLearningRemocon[] newArray(int size) {
      return new SceneLearningRemocon[size];
    }
  };

  private PaperParcelSceneLearningRemocon() {
  }

  static void writeToParcel(SceneLearningRemocon value, Parcel parcel, int flags) {
    STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    parcel.writeLong(value.getRemocon_id());
    SCENE_LEARNING_REMOCON_SIGNAL_PARCELABLE_ADAPTER.writeToParcel(value.getSignal(), parcel, flags);
    Utils.writeNullable(value.getSignals(), parcel, flags, SCENE_LEARNING_REMOCON_SIGNAL_LIST_ADAPTER);
    parcel.writeInt(value.getTaskOrder());
  }
}
