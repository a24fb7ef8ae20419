/*
 * Carries an STBData through a Parcel as one long id, which writeToParcel writes and CREATOR reads
 * back to rebuild the object.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelSTBData {

  static final Parcelable.Creator<STBData> CREATOR = new Parcelable.Creator<STBData>() {
    @Override
    public STBData createFromParcel(Parcel source) {
      long id = source.readLong();
      return new STBData(id);
    }

    @Override
    public STBData[] newArray(int size) {
      return new STBData[size];
    }
  };

  /**
   * The private constructor keeps this class a holder of static members only.
   */
  private PaperParcelSTBData() {
  }

  static void writeToParcel(STBData value, Parcel dest, int flags) {
    dest.writeLong(value.getId());
  }
}
