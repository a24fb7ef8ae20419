/*
 * Round-trips a SceneSensorMeta through a Parcel as one string, the value of getIcon_image_url,
 * which CREATOR passes back to the one-argument constructor.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSceneSensorMeta {
  static final Parcelable.Creator<SceneSensorMeta> CREATOR = new Parcelable.Creator<SceneSensorMeta>() {
    @Override
    public SceneSensorMeta createFromParcel(Parcel source) {
      // Only one field is stored, so adding a field to the model means adding a matching write and
      // read here, in the same position.
      String icon_image_url$value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new SceneSensorMeta(icon_image_url$value);
    }

    @Override
    public SceneSensorMeta[] newArray(int size) {
      return new SceneSensorMeta[size];
    }
  };

  private PaperParcelSceneSensorMeta() {
  }

  static void writeToParcel(SceneSensorMeta value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
  }
}
