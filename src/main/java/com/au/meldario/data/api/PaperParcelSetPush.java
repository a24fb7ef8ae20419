/*
 * Moves a SetPush into and out of an Android Parcel as a message string followed by an array of
 * device names that may be null.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ArrayAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSetPush {
  private PaperParcelSetPush() {
  }

  /**
   * The array adapter reuses the shared string adapter for each element, so null entries inside
   * the array are handled the same way as the message string.
   */
  static final TypeAdapter<String[]> STRING_ARRAY_ADAPTER = new ArrayAdapter <String>(String.class, StaticAdapters.STRING_ADAPTER);

  static final Parcelable.Creator<SetPush> CREATOR = new Parcelable.Creator<SetPush>() {
    @Override
    public SetPush createFromParcel(Parcel in) {
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String[] deviceNames = Utils.<String[]>readNullable(in, STRING_ARRAY_ADAPTER);
      return new SetPush(message, deviceNames);
    }

    @Override
    public SetPush[] newArray(int size) {
      return new SetPush[size];
    }
  };

  static void writeToParcel(final SetPush value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    // writeNullable pairs with readNullable in createFromParcel, so a null deviceNames array comes
    // back as null instead of being passed to the array adapter.
    Utils.writeNullable(value.getDeviceNames(), dest, flags, STRING_ARRAY_ADAPTER);
  }
}
