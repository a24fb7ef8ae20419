/*
 * Parcels Smartplug03RealtimeStatus as id, name, on state and power, and reads them back in the
 * same order. isOn and power are boxed values that may be null, so both pass through the nullable
 * helpers rather than being written as plain primitives.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSmartplug03RealtimeStatus {
  static final Parcelable.Creator<Smartplug03RealtimeStatus> CREATOR = new Parcelable.Creator<Smartplug03RealtimeStatus>() {
    @Override
    public Smartplug03RealtimeStatus createFromParcel(Parcel parcel) {
      long id = parcel.readLong();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // These readNullable calls pair with writeNullable in writeToParcel, so a null on/off state
      // or power value is restored as null rather than replaced by a default.
      Boolean isOn = Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER);
      Integer power = Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER);
      return new Smartplug03RealtimeStatus(id, name, isOn, power);
    }

    @Override
    public Smartplug03RealtimeStatus[] newArray(int size) {
      return new Smartplug03RealtimeStatus[size];
    }
  };

  private PaperParcelSmartplug03RealtimeStatus() {
  }

  static void writeToParcel(Smartplug03RealtimeStatus value, Parcel parcel, int flags) {
    parcel.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    // The order must be isOn then power, matching the two readNullable calls in the creator.
    Utils.writeNullable(value.isOn(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
    Utils.writeNullable(value.getPower(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
  }
}
