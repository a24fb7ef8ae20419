/*
 * Serializes an ExternalConnectState as an enum state followed by a message string, and rebuilds
 * it in the same order. The enum goes through an EnumAdapter bound to ExternalConnectStateType,
 * which the read and write paths share through a static field.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelExternalConnectState {

  private PaperParcelExternalConnectState() { }

  /**
   * This field is static and final, so a single instance serves every read and write of the state
   * field.
   */
  static final TypeAdapter<ExternalConnectStateType> EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER = new EnumAdapter<>(ExternalConnectStateType.class);

  static final Parcelable.Creator<ExternalConnectState> CREATOR = new Parcelable.Creator<ExternalConnectState>() {
    @Override
    public ExternalConnectState createFromParcel(Parcel parcel) {
      ExternalConnectState value = new ExternalConnectState(
        EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public ExternalConnectState[] newArray(int size) {
      return new ExternalConnectState[size];
    }
  };

  static void writeToParcel(ExternalConnectState $$value,
      Parcel $$parcel,
      int $$flags) {
    // The state is written first, and createFromParcel reads the enum before the message string.
    // These two writes and the constructor arguments must stay in step.
    EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER.writeToParcel($$value.getState(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getMessage(), $$parcel, $$flags);
  }
}
