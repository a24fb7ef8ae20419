/*
 * Parcels RegisteredRemocons as a single nullable list of IrRemocon. writeToParcel and
 * CREATOR.createFromParcel use the same list adapter, so the two directions stay symmetric.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.gartanix.ghome.domain.entity.IrRemocon;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelRegisteredRemocons {

  static final TypeAdapter<IrRemocon> IR_REMOCON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Wraps the element adapter so that each IrRemocon in the list is written and read by it, in
   * list order.
   */
  static final TypeAdapter<List<IrRemocon>> IR_REMOCON_LIST_ADAPTER =
      new ListAdapter<>(IR_REMOCON_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<RegisteredRemocons> CREATOR = new Parcelable.Creator<RegisteredRemocons>() {
    @Override
    public RegisteredRemocons createFromParcel(Parcel source) {
      // Read with readNullable to pair with writeNullable, so a null stations list survives the
      // round trip.
      List<IrRemocon> stations = Utils.readNullable(source, IR_REMOCON_LIST_ADAPTER);
      return new RegisteredRemocons(stations);
    }

    @Override
    public RegisteredRemocons[] newArray(int size) {
      return new RegisteredRemocons[size];
    }
  };

  private PaperParcelRegisteredRemocons() {
  }

  static void writeToParcel(RegisteredRemocons value, Parcel dest, int flags) {
    Utils.writeNullable(value.getStations(), dest, flags, IR_REMOCON_LIST_ADAPTER);
  }
}
