/*
 * Packs a SensorSubItem into a Parcel and rebuilds it. writeToParcel writes seven values in order:
 * the sub-item type enum, the state value, the device id as a long, the device and product names,
 * the list of EntranceInfo and the uid. createFromParcel reads the same seven in the same order
 * before calling the constructor. Parcel data carries no field names, so this order is itself the
 * format and both methods must change together.
 */
package com.au.meldario.presentation.screen.device.tmp;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.EntranceInfo;
import com.au.meldario.data.api.SensorDeviceStateValue;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelSensorSubItem {
  static final TypeAdapter<SensorSubItem.Type> SENSOR_SUB_ITEM__TYPE_ENUM_ADAPTER = new EnumAdapter<>(SensorSubItem.Type.class);
  static final TypeAdapter<SensorDeviceStateValue> SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<EntranceInfo> ENTRANCE_INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  /**
   * Built from the EntranceInfo adapter declared just before it; static fields initialize in
   * source order, so this line cannot move above that one.
   */
  static final TypeAdapter<List<EntranceInfo>> ENTRANCE_INFO_LIST_ADAPTER = new ListAdapter<>(ENTRANCE_INFO_PARCELABLE_ADAPTER);
  static final Parcelable.Creator<SensorSubItem> CREATOR
      = new Parcelable.Creator<SensorSubItem>() {
    @Override
    public SensorSubItem createFromParcel(Parcel source) {
      SensorSubItem.Type type = SENSOR_SUB_ITEM__TYPE_ENUM_ADAPTER.readFromParcel(source);
      SensorDeviceStateValue statusValue = SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.readFromParcel(source);
      // The long sits between the state value and the two names; reading it with a different width
      // here would shift every later field.
      long deviceId = source.readLong();
      String deviceName = STRING_ADAPTER.readFromParcel(source);
      String productName = STRING_ADAPTER.readFromParcel(source);
      List<EntranceInfo> entranceInfo = ENTRANCE_INFO_LIST_ADAPTER.readFromParcel(source);
      String uid = STRING_ADAPTER.readFromParcel(source);
      return new SensorSubItem(
          type,
          statusValue,
          deviceId,
          deviceName,
          productName,
          entranceInfo,
          uid
      );
    }
    @Override
    public SensorSubItem[] newArray(int size) {
      return new SensorSubItem[size];
    }
  };

  private PaperParcelSensorSubItem() {}

  static void writeToParcel(SensorSubItem value, Parcel dest, int flags) {
    SENSOR_SUB_ITEM__TYPE_ENUM_ADAPTER.writeToParcel(value.getType(), dest, flags);
    SENSOR_DEVICE_STATE_VALUE_PARCELABLE_ADAPTER.writeToParcel(value.getStatusValue(), dest, flags);
    dest.writeLong(value.getDeviceId());
    STRING_ADAPTER.writeToParcel(value.getDeviceName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getProductName(), dest, flags);
    ENTRANCE_INFO_LIST_ADAPTER.writeToParcel(value.getEntranceInfo(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getUid(), dest, flags);
  }
}
