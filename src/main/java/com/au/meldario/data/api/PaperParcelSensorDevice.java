/*
 * Converts a SensorDevice to and from a Parcel: writeToParcel writes its twenty fields in a fixed
 * sequence, and CREATOR reads them back in the same sequence to call the constructor. Nested
 * objects go through the adapter fields, each object-valued member through a parcelable adapter
 * and the entrance list through a list adapter built on the entrance adapter. The two methods
 * share nothing but those adapters, yet each depends on the other's order, so any field added,
 * removed or moved must change on both sides together.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSensorDevice {
  /**
   * Each parcelable adapter here is built with null instead of a specific creator, and being
   * static and final, one instance serves every read and write of its type.
   */
  static final TypeAdapter<SensorDeviceRSSI> SENSOR_DEVICE_R_S_S_I_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<DeviceBattery> DEVICE_BATTERY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<SensorDeviceState> SENSOR_DEVICE_STATE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<EntranceInfo> ENTRANCE_INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * The list adapter applies the entrance adapter to each element, so a whole List<EntranceInfo>
   * moves as one field.
   */
  static final TypeAdapter<List<EntranceInfo>> ENTRANCE_INFO_LIST_ADAPTER = new ListAdapter<>(ENTRANCE_INFO_PARCELABLE_ADAPTER);

  static final TypeAdapter<SensorDeviceMeta> SENSOR_DEVICE_META_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SensorDevice> CREATOR = new Parcelable.Creator<SensorDevice>() {
    @Override
    public SensorDevice createFromParcel(Parcel source) {
      String type = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // type_id is a primitive int read with readInt, so it carries no null marker; reading it any
      // other way would shift every field after it.
      int type_id = source.readInt();
      String model_id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String model_name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String product_name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String state_update_date = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Booleans travel as ints: writeToParcel stores true as 1 and false as 0, and only 1 reads
      // back as true, so any other stored value becomes false.
      boolean supported = source.readInt() == 1;
      SensorDeviceRSSI rssi = SENSOR_DEVICE_R_S_S_I_PARCELABLE_ADAPTER.readFromParcel(source);
      String low_battery_notification_date = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long id = source.readLong();
      String uid = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      boolean notification = source.readInt() == 1;
      DeviceBattery battery = DEVICE_BATTERY_PARCELABLE_ADAPTER.readFromParcel(source);
      SensorDeviceState state = SENSOR_DEVICE_STATE_PARCELABLE_ADAPTER.readFromParcel(source);
      // Read through readNullable because writeToParcel wrote it through writeNullable; this
      // pairing is what lets the list be null, and changing only one side would desynchronise the
      // rest of the stream.
      List<EntranceInfo> entrance = Utils.readNullable(source, ENTRANCE_INFO_LIST_ADAPTER);
      SensorDeviceMeta meta = SENSOR_DEVICE_META_PARCELABLE_ADAPTER.readFromParcel(source);
      boolean canApplyHeatstroke = source.readInt() == 1;
      // Unlike id, which is a primitive long read with readLong, this timestamp is a boxed Long
      // and may come back null.
      Long camera_last_connection_timestamp = Utils.readNullable(source, StaticAdapters.LONG_ADAPTER);

      return new SensorDevice(type, type_id, model_id, model_name, product_name, name, state_update_date, supported, rssi, low_battery_notification_date, id, uid, password, notification, battery, state, entrance, meta, canApplyHeatstroke, camera_last_connection_timestamp);
    }

    @Override
    public SensorDevice[] newArray(int size) {
      return new SensorDevice[size];
    }
  };

  private PaperParcelSensorDevice() {}

  /**
   * Must write the same fields in the same order that createFromParcel reads them, for example
   * type, then type_id as an int, then model_id; value itself must not be null, since every getter
   * is called on it directly.
   */
  static void writeToParcel(SensorDevice value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
    dest.writeInt(value.getType_id());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getModel_id(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getModel_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProduct_name(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getState_update_date(), dest, flags);
    // true becomes 1 and false becomes 0, the inverse of the == 1 test in createFromParcel.
    dest.writeInt(value.getSupported() ? 1 : 0);
    SENSOR_DEVICE_R_S_S_I_PARCELABLE_ADAPTER.writeToParcel(value.getRssi(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLow_battery_notification_date(), dest, flags);
    dest.writeLong(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUid(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    dest.writeInt(value.getNotification() ? 1 : 0);
    DEVICE_BATTERY_PARCELABLE_ADAPTER.writeToParcel(value.getBattery(), dest, flags);
    SENSOR_DEVICE_STATE_PARCELABLE_ADAPTER.writeToParcel(value.getState(), dest, flags);
    // writeNullable here pairs with readNullable on the read side; using the plain list adapter on
    // only one side would misalign every later field.
    Utils.writeNullable(value.getEntrance(), dest, flags, ENTRANCE_INFO_LIST_ADAPTER);
    SENSOR_DEVICE_META_PARCELABLE_ADAPTER.writeToParcel(value.getMeta(), dest, flags);
    dest.writeInt(value.getCanApplyHeatstroke() ? 1 : 0);
    Utils.writeNullable(value.getCamera_last_connection_timestamp(), dest, flags, StaticAdapters.LONG_ADAPTER);
  }
}
