/*
 * Moves a LearningRemoconButton through a Parcel as its id, name and display order, and CREATOR
 * rebuilds it by reading those three values in the same order.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelLearningRemoconButton {

  static final Parcelable.Creator<LearningRemoconButton> CREATOR = new Parcelable.Creator<LearningRemoconButton>() {
    @Override
    public LearningRemoconButton createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long _displayOrder = source.readLong();
      return new LearningRemoconButton(_id, _name, _displayOrder);
    }

    @Override
    public LearningRemoconButton[] newArray(int size) {
      return new LearningRemoconButton[size];
    }
  };

  private PaperParcelLearningRemoconButton() {
  }

  static void writeToParcel(LearningRemoconButton value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    // Display order is written as a long to match the readLong in createFromParcel. Changing only
    // one side to an int would misalign the parcel.
    dest.writeLong(value.getDisplayOrder());
  }
}
