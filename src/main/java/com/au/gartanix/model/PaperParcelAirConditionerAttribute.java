/*
 * Parcels AirConditionerAttribute as a mode string followed by a long temperature, and rebuilds it
 * from that same sequence.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAirConditionerAttribute {

  static final Parcelable.Creator<AirConditionerAttribute> CREATOR = new Parcelable.Creator<AirConditionerAttribute>() {
    @Override
    public AirConditionerAttribute createFromParcel(Parcel source) {
      String mode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Read with readLong to match writeLong in writeToParcel; the types on both sides must agree
      // for the bytes to line up.
      long temperature = source.readLong();
      return new AirConditionerAttribute(mode, temperature);
    }

    @Override
    public AirConditionerAttribute[] newArray(int size) {
      return new AirConditionerAttribute[size];
    }
  };

  private PaperParcelAirConditionerAttribute() {
  }

  static void writeToParcel(AirConditionerAttribute value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMode(), dest, flags);
    dest.writeLong(value.getTemperature());
  }
}
