/*
 * Sends IrRemoconVersion through a Parcel as an id long and three strings (name, MAC address and
 * version). CREATOR restores the object by reading them back in that order.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelIrRemoconVersion {

  static final Parcelable.Creator<IrRemoconVersion> CREATOR = new Parcelable.Creator<IrRemoconVersion>() {
    @Override
    public IrRemoconVersion createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _macAddress = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _version = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new IrRemoconVersion(_id, _name, _macAddress, _version);
    }

    @Override
    public IrRemoconVersion[] newArray(int size) {
      return new IrRemoconVersion[size];
    }
  };

  private PaperParcelIrRemoconVersion() {
  }

  static void writeToParcel(IrRemoconVersion value, Parcel dest, int flags) {
    // Mirrors createFromParcel field for field, so adding a field means adding it at the same
    // position on both sides.
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMacAddress(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersion(), dest, flags);
  }
}
