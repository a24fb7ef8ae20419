/*
 * Parcels a DenkaRequestStatus, whose sole state is a DenkaAvailability object; both directions
 * delegate to one shared Parcelable adapter, so the request status adds no values of its own
 * beyond what that adapter writes for the availability.
 */
package com.au.meldario.domain.denka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

/**
 * PaperParcel adapter for {@link DenkaRequestStatus}
 */
final class PaperParcelDenkaRequestStatus {
  /**
   * Shared by CREATOR and writeToParcel, so reading and writing use the same adapter for the
   * nested availability.
   */
  static final TypeAdapter<DenkaAvailability> DENKA_AVAILABILITY_PARCELABLE_ADAPTER
      = new ParcelableAdapter<DenkaAvailability>(null);

  static final Parcelable.Creator<DenkaRequestStatus> CREATOR = new Parcelable.Creator<DenkaRequestStatus>() {
    @Override
    public DenkaRequestStatus createFromParcel(Parcel source) {
      return new DenkaRequestStatus(
          DENKA_AVAILABILITY_PARCELABLE_ADAPTER.readFromParcel(source)
      );
    }

    @Override
    public DenkaRequestStatus[] newArray(int size) {
      return new DenkaRequestStatus[size];
    }
  };

  private PaperParcelDenkaRequestStatus() {
  }

  static void writeToParcel(DenkaRequestStatus value, Parcel dest, int flags) {
    DENKA_AVAILABILITY_PARCELABLE_ADAPTER.writeToParcel(value.getAvailability(), dest, flags);
  }
}
