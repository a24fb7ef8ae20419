/*
 * Converts a LinoughKeyAction to and from a Parcel as five strings: device serial, name, label,
 * text color and icon image URL. CREATOR reads five strings back in that same order and passes
 * them to the constructor by position.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughKeyAction {

  private PaperParcelLinoughKeyAction() { }

  static final Parcelable.Creator<LinoughKeyAction> CREATOR = new Parcelable.Creator<LinoughKeyAction>() {
    @Override
    public LinoughKeyAction createFromParcel(Parcel parcel) {
      // With five slots of the same type, the parcel cannot catch a mismatch. Reading label before
      // name, for example, would show the label as the name and the name as the label, so keep
      // this list aligned with the writes below.
      LinoughKeyAction value = new LinoughKeyAction(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public LinoughKeyAction[] newArray(int size) {
      return new LinoughKeyAction[size];
    }
  };

  static void writeToParcel(LinoughKeyAction $$value,
      Parcel $$parcel,
      int $$flags) {
    // The write order here is the contract that createFromParcel depends on, slot for slot.
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getDevice_serial(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getName(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getLabel(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getText_color(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getIcon_image_url(), $$parcel, $$flags);
  }
}
