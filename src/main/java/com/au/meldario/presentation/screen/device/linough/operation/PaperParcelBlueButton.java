/*
 * Turns a BlueButton into Parcel data and back: writeToParcel stores the title string and then the
 * button type, and CREATOR reads them in that same order to rebuild the object.
 */
package com.au.meldario.presentation.screen.device.linough.operation;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelBlueButton {
  /**
   * Shared by the write and read paths, so the enum is encoded and decoded the same way in both.
   */
  static final TypeAdapter<ButtonType> BUTTON_TYPE_ENUM_ADAPTER = new EnumAdapter<>(ButtonType.class);
  static final Parcelable.Creator<BlueButton> CREATOR
      = new Parcelable.Creator<BlueButton>() {
    @Override
    public BlueButton createFromParcel(Parcel source) {
      String title = STRING_ADAPTER.readFromParcel(source);
      // Must stay after the title read to match the write order; swapping either side would
      // misread the data.
      ButtonType type = BUTTON_TYPE_ENUM_ADAPTER.readFromParcel(source);
      return new BlueButton(
          title,
          type
      );
    }
    @Override
    public BlueButton[] newArray(int size) {
      return new BlueButton[size];
    }
  };

  private PaperParcelBlueButton() {}

  static void writeToParcel(BlueButton value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    BUTTON_TYPE_ENUM_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
