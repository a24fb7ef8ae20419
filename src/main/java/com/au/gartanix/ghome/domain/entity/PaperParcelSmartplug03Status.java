/*
 * Parcels Smartplug03Status as id, name, a nullable on state, operationSource and iconImageUrl,
 * using that order on both the write and read sides. It then rebuilds the object with the
 * five-argument constructor. Only isOn needs the nullable helper, because it is a boxed Boolean;
 * the strings go straight through the string adapter.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSmartplug03Status {
  static final Parcelable.Creator<Smartplug03Status> CREATOR = new Parcelable.Creator<Smartplug03Status>() {
    @Override
    public Smartplug03Status createFromParcel(Parcel parcel) {
      long id = parcel.readLong();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Read with readNullable because writeToParcel used writeNullable for isOn, so a null state
      // stays null.
      Boolean isOn = Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER);
      String operationSource = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String iconImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new Smartplug03Status(id, name, isOn, operationSource, iconImageUrl);
    }

    @Override
    public Smartplug03Status[] newArray(int size) {
      return new Smartplug03Status[size];
    }
  };

  private PaperParcelSmartplug03Status() {
  }

  static void writeToParcel(Smartplug03Status value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    Utils.writeNullable(value.isOn(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOperationSource(), parcel, flags);
    // iconImageUrl is the last value, read after operationSource in the creator.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIconImageUrl(), parcel, flags);
  }
}
