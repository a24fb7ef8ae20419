/*
 * Parcels a SceneApplianceCommand as an air-conditioner attribute, a TV attribute and a type
 * string. Both attribute objects go through their own adapters, so this class fixes only their
 * position. The string is written last and must be read last.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

@SuppressWarnings("all")
final class PaperParcelSceneApplianceCommand {

  /**
   * There is one adapter per attribute type, shared by the reader and the writer.
   */
  static final TypeAdapter<AirConditionerAttribute> AIR_CONDITIONER_ATTRIBUTE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<TVAttribute> T_V_ATTRIBUTE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SceneApplianceCommand> CREATOR = new Parcelable.Creator<SceneApplianceCommand>() {
    @Override
    public SceneApplianceCommand createFromParcel(Parcel parcel) {
      AirConditionerAttribute air_conditioner_attribute = AIR_CONDITIONER_ATTRIBUTE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      TVAttribute tv_attribute = T_V_ATTRIBUTE_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // The type is the third value writeToParcel writes, so it can only be read after both
      // attribute objects have been consumed.
      String type = STRING_ADAPTER.readFromParcel(parcel);
      return new SceneApplianceCommand(air_conditioner_attribute, tv_attribute, type);
    }

    @Override public SceneApplianceCommand[] newArray(int size) {
      return new SceneApplianceCommand[size];
    }
  };

  private PaperParcelSceneApplianceCommand() {
  }

  static void writeToParcel(SceneApplianceCommand value, Parcel parcel, int flags) {
    AIR_CONDITIONER_ATTRIBUTE_PARCELABLE_ADAPTER.writeToParcel(value.getAir_conditioner_attribute(), parcel, flags);
    T_V_ATTRIBUTE_PARCELABLE_ADAPTER.writeToParcel(value.getTv_attribute(), parcel, flags);
    STRING_ADAPTER.writeToParcel(value.getType(), parcel, flags);
  }
}
