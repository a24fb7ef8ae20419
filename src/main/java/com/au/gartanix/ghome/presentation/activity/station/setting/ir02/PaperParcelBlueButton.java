/*
 * Moves a BlueButton through a Parcel as its title string followed by its ButtonType, writing and
 * reading in the same two-step order.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelBlueButton {

  /**
   * One enum adapter instance for ButtonType serves both the write side and the read side.
   */
  static final TypeAdapter<ButtonType> BUTTON_TYPE_ENUM_ADAPTER = new EnumAdapter<>(ButtonType.class);

  static final Parcelable.Creator<BlueButton> CREATOR = new Parcelable.Creator<BlueButton>() {
    @Override
    public BlueButton createFromParcel(Parcel source) {
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Must come after the title read, because writeToParcel writes the title first.
      ButtonType type = BUTTON_TYPE_ENUM_ADAPTER.readFromParcel(source);
      return new BlueButton(title, type);
    }

    @Override
    public BlueButton[] newArray(int size) {
      return new BlueButton[size];
    }
  };

  private PaperParcelBlueButton() {
  }

  static void writeToParcel(BlueButton value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    BUTTON_TYPE_ENUM_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
