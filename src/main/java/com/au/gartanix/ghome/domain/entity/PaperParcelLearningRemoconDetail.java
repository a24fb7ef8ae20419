/*
 * Converts LearningRemoconDetail to and from an Android Parcel. writeToParcel puts id, name,
 * remoconId and the signals list into the parcel in that order, and CREATOR.createFromParcel reads
 * them back in the same order and passes them to the four-argument constructor. The static block
 * builds the list adapter on top of a per-element adapter.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelLearningRemoconDetail {
  /**
   * Adapter for a single LearningRemoconButton; its only use here is to be wrapped by the list
   * adapter below.
   */
  static final TypeAdapter<LearningRemoconButton> LEARNING_REMOCON_BUTTON_PARCELABLE_ADAPTER;

  static final TypeAdapter<List<LearningRemoconButton>> LEARNING_REMOCON_BUTTON_LIST_ADAPTER;

  /**
   * A Parcel carries no field names, so each read must match the write at the same position;
   * reordering either side shifts every later value.
   */
  static final Parcelable.Creator<LearningRemoconDetail> CREATOR = new Parcelable.Creator<LearningRemoconDetail>() {
    @Override
    public LearningRemoconDetail createFromParcel(Parcel parcel) {
      long id = parcel.readLong();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      long remoconId = parcel.readLong();
      List<LearningRemoconButton> signals = LEARNING_REMOCON_BUTTON_LIST_ADAPTER.readFromParcel(parcel);
      return new LearningRemoconDetail(id, name, remoconId, signals);
    }

    @Override
    public LearningRemoconDetail[] newArray(int size) {
      // Returns an array of nulls of the requested size for the caller to fill.
      return new LearningRemoconDetail[size];
    }
  };

  private PaperParcelLearningRemoconDetail() {
  }

  static void writeToParcel(LearningRemoconDetail value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    parcel.writeLong(value.getRemoconId());
    LEARNING_REMOCON_BUTTON_LIST_ADAPTER.writeToParcel(value.getSignals(), parcel, flags);
  }

  static {
    LEARNING_REMOCON_BUTTON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    // Must run after the element adapter is assigned, because the list adapter takes it at
    // construction and would otherwise get null.
    LEARNING_REMOCON_BUTTON_LIST_ADAPTER = new ListAdapter<>(LEARNING_REMOCON_BUTTON_PARCELABLE_ADAPTER);
  }
}
