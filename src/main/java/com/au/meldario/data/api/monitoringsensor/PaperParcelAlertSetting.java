/*
 * Converts an AlertSetting to and from an Android Parcel as two ints. writeToParcel stores the
 * upper limit and then the lower limit, and CREATOR reads them back in that same order to rebuild
 * the object.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelAlertSetting {

  static final Parcelable.Creator<AlertSetting> CREATOR = new Parcelable.Creator<AlertSetting>() {
    @Override
    public AlertSetting createFromParcel(Parcel parcel) {
      int upperLimit = parcel.readInt();
      int lowerLimit = parcel.readInt();
      return new AlertSetting(upperLimit, lowerLimit);
    }

    @Override
    public AlertSetting[] newArray(int size) {
      return new AlertSetting[size];
    }
  };

  private PaperParcelAlertSetting() {
  }

  static void writeToParcel(AlertSetting value, Parcel dest, int flags) {
    dest.writeInt(value.getUpperLimit());
    dest.writeInt(value.getLowerLimit());
  }
}
