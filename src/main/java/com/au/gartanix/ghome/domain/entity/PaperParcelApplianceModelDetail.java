/*
 * Writes and reads ApplianceModelDetail through a Parcel, including its nested list of
 * ApplianceButton. The scalar fields go first (id, name, default button id), followed by the
 * buttons list. The list goes through a list adapter built on a parcelable element adapter.
 * CREATOR reads the values in the same order and passes all four to the constructor.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceModelDetail {

  /**
   * This is the element adapter for a single ApplianceButton, which the list adapter below
   * captures when it is built. It has to be declared first, because static fields initialize in
   * textual order.
   */
  static final TypeAdapter<ApplianceButton> APPLIANCE_BUTTON_PARCELABLE_ADAPTER = new ParcelableAdapter<ApplianceButton>(null);

  static final TypeAdapter<List<ApplianceButton>> APPLIANCE_BUTTON_LIST_ADAPTER = new ListAdapter<ApplianceButton>(APPLIANCE_BUTTON_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ApplianceModelDetail> CREATOR = new Parcelable.Creator<ApplianceModelDetail>() {
    @Override
    public ApplianceModelDetail createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long _defaultButtonId = source.readLong();
      List<ApplianceButton> _buttons = APPLIANCE_BUTTON_LIST_ADAPTER.readFromParcel(source);
      return new ApplianceModelDetail(_id, _name, _defaultButtonId, _buttons);
    }

    @Override
    public ApplianceModelDetail[] newArray(int size) {
      return new ApplianceModelDetail[size];
    }
  };

  private PaperParcelApplianceModelDetail() {
  }

  static void writeToParcel(ApplianceModelDetail value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeLong(value.getDefaultButtonId());
    APPLIANCE_BUTTON_LIST_ADAPTER.writeToParcel(value.getButtons(), dest, flags);
  }
}
