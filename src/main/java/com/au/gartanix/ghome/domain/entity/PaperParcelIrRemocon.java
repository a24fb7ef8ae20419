/*
 * Packs IrRemocon into a Parcel as two longs, the id and the remocon type id, followed by the
 * name, serial and MAC address strings. CREATOR reads them in that sequence to rebuild the object.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelIrRemocon {

  static final Parcelable.Creator<IrRemocon> CREATOR = new Parcelable.Creator<IrRemocon>() {
    @Override
    public IrRemocon createFromParcel(Parcel source) {
      long _id = source.readLong();
      long _remoconTypeId = source.readLong();
      // The three strings share one adapter and carry no tags, so only their position tells the
      // name, serial and MAC address apart.
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _macAddress = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new IrRemocon(_id, _remoconTypeId, _name, _serial, _macAddress);
    }

    @Override
    public IrRemocon[] newArray(int size) {
      return new IrRemocon[size];
    }
  };

  private PaperParcelIrRemocon() {
  }

  static void writeToParcel(IrRemocon value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    dest.writeLong(value.getRemoconTypeId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerial(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMacAddress(), dest, flags);
  }
}
