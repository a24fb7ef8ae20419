/*
 * Rebuilds an ApplianceDetail from a Parcel as id, name, remoconId, applianceKindId and its nested
 * ApplianceModelDetail. writeToParcel and CREATOR walk these five fields in the same order, and
 * the nested model goes last through a shared Parcelable adapter.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelApplianceDetail {

  /**
   * One adapter instance serves both the read side and the write side, so the nested model is
   * encoded and decoded the same way.
   */
  static final TypeAdapter<ApplianceModelDetail> APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER = new ParcelableAdapter<ApplianceModelDetail>(null);

  static final Parcelable.Creator<ApplianceDetail> CREATOR = new Parcelable.Creator<ApplianceDetail>() {
    @Override
    public ApplianceDetail createFromParcel(Parcel source) {
      long _id = source.readLong();
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long _remoconId = source.readLong();
      long _applianceKindId = source.readLong();
      // The model is read last because writeToParcel writes it after the name and the three longs.
      ApplianceModelDetail _applianceModel = APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER.readFromParcel(source);
      return new ApplianceDetail(_id, _name, _remoconId, _applianceKindId, _applianceModel);
    }

    @Override
    public ApplianceDetail[] newArray(int size) {
      return new ApplianceDetail[size];
    }
  };

  private PaperParcelApplianceDetail() {
  }

  static void writeToParcel(ApplianceDetail value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeLong(value.getRemoconId());
    dest.writeLong(value.getApplianceKindId());
    APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER.writeToParcel(value.getApplianceModel(), dest, flags);
  }
}
