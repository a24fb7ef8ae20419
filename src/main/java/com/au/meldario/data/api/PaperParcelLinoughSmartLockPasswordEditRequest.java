/*
 * Serialises LinoughSmartLockPasswordEditRequest into a Parcel as serial, id, password, label,
 * valid_from, valid_until and enabled, and rebuilds it in that same order. It carries the stored
 * password's fields plus the device serial, but in its own order. Its read and write sequences
 * must therefore be kept in step with each other, not with the password helper.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelLinoughSmartLockPasswordEditRequest {

  static final Parcelable.Creator<LinoughSmartLockPasswordEditRequest> CREATOR = new Parcelable.Creator<LinoughSmartLockPasswordEditRequest>() {
    @Override
    public LinoughSmartLockPasswordEditRequest createFromParcel(Parcel parcel) {
      String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      long password_id = parcel.readLong();
      // Here password comes before label, the reverse of the LinoughSmartLockPassword helper.
      // Copying that helper's order into only one method of this class would silently swap the two
      // values, since both are strings.
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_from = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String valid_until = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // enabled is the last value written, so it must also be the last read.
      int enabled = parcel.readInt();
      return new LinoughSmartLockPasswordEditRequest(device_serial, password_id, password, label, valid_from, valid_until, enabled);
    }

    @Override
    public LinoughSmartLockPasswordEditRequest[] newArray(int size) {
      return new LinoughSmartLockPasswordEditRequest[size];
    }
  };

  private PaperParcelLinoughSmartLockPasswordEditRequest() {

  }

  /**
   * Any field added here needs a matching read at the same position in createFromParcel.
   */
  static void writeToParcel(LinoughSmartLockPasswordEditRequest value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags);
    dest.writeLong(value.getPassword_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_from(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getValid_until(), dest, flags);
    dest.writeInt(value.getEnabled());
  }
}
