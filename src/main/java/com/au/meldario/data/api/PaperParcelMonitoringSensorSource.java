/*
 * Parcels a MonitoringSensorSource. It writes two strings, then five boxed readings, then a
 * success flag. The boxed readings are three Integers and two Floats, each passed through the
 * Utils nullable helpers with the matching Integer or Float adapter, so a missing reading can be
 * represented. createFromParcel reads them back in the same order and hands all eight to the
 * constructor. Pairing a nullable write with a plain read, or the reverse, would throw every
 * following field out of alignment.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.FLOAT_ADAPTER;
import static paperparcel.internal.StaticAdapters.INTEGER_ADAPTER;
import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelMonitoringSensorSource {
  static final Parcelable.Creator<MonitoringSensorSource> CREATOR = new Parcelable.Creator<MonitoringSensorSource>() {
    @Override
    public MonitoringSensorSource createFromParcel(Parcel in) {
      String userDeviceId;
      String name;
      Integer lux;
      Integer pCons;
      Float temperture;
      Float humid;
      Integer motion;
      boolean success;
      userDeviceId = STRING_ADAPTER.readFromParcel(in);
      name = STRING_ADAPTER.readFromParcel(in);
      // Each boxed reading needs readNullable on this side and writeNullable in writeToParcel. The
      // adapter must also match: INTEGER_ADAPTER for lux, pCons and motion, and FLOAT_ADAPTER for
      // temperture and humid.
      lux = Utils.readNullable(in, INTEGER_ADAPTER);
      pCons = Utils.readNullable(in, INTEGER_ADAPTER);
      temperture = Utils.readNullable(in, FLOAT_ADAPTER);
      humid = Utils.readNullable(in, FLOAT_ADAPTER);
      motion = Utils.readNullable(in, INTEGER_ADAPTER);
      // The flag is written as 1 or 0, and only 1 reads back as true. For example, a 0 written by
      // writeToParcel yields false here.
      success = in.readInt() == 1;
      return new MonitoringSensorSource(
          userDeviceId, 
          name, 
          lux, 
          pCons, 
          temperture, 
          humid, 
          motion, 
          success);
    }

    @Override
    public MonitoringSensorSource[] newArray(int size) {
      return new MonitoringSensorSource[size];
    }
  };

  private PaperParcelMonitoringSensorSource() {
  }

  static void writeToParcel(MonitoringSensorSource value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getUserDeviceId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    Utils.writeNullable(value.getLux(), dest, flags, INTEGER_ADAPTER);
    Utils.writeNullable(value.getPCons(), dest, flags, INTEGER_ADAPTER);
    Utils.writeNullable(value.getTemperture(), dest, flags, FLOAT_ADAPTER);
    Utils.writeNullable(value.getHumid(), dest, flags, FLOAT_ADAPTER);
    Utils.writeNullable(value.getMotion(), dest, flags, INTEGER_ADAPTER);
    dest.writeInt(value.isSuccess() ? 1 : 0);
  }
}
