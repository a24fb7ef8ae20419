/*
 * Serializes GroupAppliance through a Parcel as its id, its name and then its list of
 * ApplianceMinimal members. The list passes through a ListAdapter that hands each element to a
 * ParcelableAdapter. CREATOR reads the three values back in the order that writeToParcel writes
 * them.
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
final class PaperParcelGroupAppliance {

  /**
   * Must be declared before the list adapter. Static fields initialize in textual order, and the
   * list adapter captures this reference when it is constructed, so a later declaration would
   * leave it holding null.
   */
  static final TypeAdapter<ApplianceMinimal> APPLIANCE_MINIMAL_PARCELABLE_ADAPTER = new ParcelableAdapter<ApplianceMinimal>(null);

  static final TypeAdapter<List<ApplianceMinimal>> APPLIANCE_MINIMAL_LIST_ADAPTER = new ListAdapter<ApplianceMinimal>(APPLIANCE_MINIMAL_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<GroupAppliance> CREATOR = new Parcelable.Creator<GroupAppliance>() {
    @Override
    public GroupAppliance createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      List<ApplianceMinimal> _appliances = APPLIANCE_MINIMAL_LIST_ADAPTER.readFromParcel(source);
      return new GroupAppliance(_id, _name, _appliances);
    }

    @Override
    public GroupAppliance[] newArray(int size) {
      return new GroupAppliance[size];
    }
  };

  private PaperParcelGroupAppliance() {
  }

  static void writeToParcel(GroupAppliance value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    APPLIANCE_MINIMAL_LIST_ADAPTER.writeToParcel(value.getAppliances(), dest, flags);
  }
}
