/*
 * Parcels a RegisterResult as four strings (status, progress message, contract id, progress), then
 * a long id, then a service code string. CREATOR reads the identical sequence straight into the
 * constructor's arguments.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel adapter for {@link RegisterResult}
 */
final class PaperParcelRegisterResult {
  static final Parcelable.Creator<RegisterResult> CREATOR = new Parcelable.Creator<RegisterResult>() {
    @Override
    public RegisterResult createFromParcel(Parcel source) {
      return new RegisterResult(
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source),
          source.readLong(),
          StaticAdapters.STRING_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public RegisterResult[] newArray(int size) {
      return new RegisterResult[size];
    }
  };

  private PaperParcelRegisterResult() {
  }

  static void writeToParcel(RegisterResult value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProgress_message(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContract_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProgress(), dest, flags);
    // The long sits between the fourth and fifth strings, and CREATOR reads it at the same point;
    // moving it on one side only would make both the id and the trailing string read the wrong
    // bytes.
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getKaden_db_service_code(), dest, flags);
  }
}
