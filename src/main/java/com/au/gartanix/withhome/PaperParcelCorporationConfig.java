/*
 * Reads and writes CorporationConfig for the platform Parcel. The corporation code comes first as
 * a string. The nested CorporationUIConfig follows, handled by its own CREATOR through
 * CORPORATION_UI_CONFIG_PARCELABLE_ADAPTER. The read order in CREATOR must mirror writeToParcel
 * exactly.
 */
package com.au.gartanix.withhome;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

/**
 * Parcel layout of CorporationConfig: corporationCode, then the ui config inline.
 */
final class PaperParcelCorporationConfig {

  /**
   * Wraps the nested type's own CREATOR, so the ui layout is whatever
   * PaperParcelCorporationUIConfig defines.
   */
  static final TypeAdapter<CorporationUIConfig> CORPORATION_UI_CONFIG_PARCELABLE_ADAPTER = new ParcelableAdapter<>(CorporationUIConfig.CREATOR);

  static final Parcelable.Creator<CorporationConfig> CREATOR = new Parcelable.Creator<CorporationConfig>() {
    @Override
    public CorporationConfig createFromParcel(Parcel source) {
      String corporationCode = STRING_ADAPTER.readFromParcel(source);
      // Must come second, after the string, because writeToParcel writes the code before the ui.
      CorporationUIConfig ui = CORPORATION_UI_CONFIG_PARCELABLE_ADAPTER.readFromParcel(source);
      return new CorporationConfig(corporationCode, ui);
    }

    @Override
    public CorporationConfig[] newArray(int size) {
      return new CorporationConfig[size];
    }
  };

  private PaperParcelCorporationConfig() {
  }

  static void writeToParcel(CorporationConfig value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getCorporationCode(), dest, flags);
    // Writes the ui after the code, matching the order that createFromParcel reads.
    CORPORATION_UI_CONFIG_PARCELABLE_ADAPTER.writeToParcel(value.getUi(), dest, flags);
  }
}
