/*
 * Writes a SceneSensorModel to a Parcel as four strings and rebuilds it from them. writeToParcel
 * and CREATOR share one positional layout: manufacturer_id, product_id, product_name, then
 * product_type_id.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneSensorModel {
  static final Parcelable.Creator<SceneSensorModel> CREATOR = new Parcelable.Creator<SceneSensorModel>() {
    @Override
    public SceneSensorModel createFromParcel(Parcel source) {
      // All four fields are strings, so a misordered read would not fail. It would quietly assign,
      // for example, the product_id text to manufacturer_id. Keep this sequence identical to
      // writeToParcel.
      String manufacturer_id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String product_id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String product_name$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String product_type_id$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SceneSensorModel(manufacturer_id$value, product_id$value, product_name$value, product_type_id$value);
    }

    @Override
    public SceneSensorModel[] newArray(int size) {
      return new SceneSensorModel[size];
    }
  };

  private PaperParcelSceneSensorModel() {
  }

  static void writeToParcel(SceneSensorModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getManufacturer_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_type_id(), dest, flags);
  }
}
