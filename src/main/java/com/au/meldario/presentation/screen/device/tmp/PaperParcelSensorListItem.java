/*
 * Serializes a SensorListItem into a Parcel and restores it. writeToParcel writes four fields in a
 * fixed order: the int type, the SensorDevice, the list of SensorSubItem and the connection state
 * enum. CREATOR.createFromParcel reads them back in exactly that order and passes them to the
 * constructor. The static adapters are shared by both paths, so adding or changing a field means
 * editing both methods together.
 */
package com.au.meldario.presentation.screen.device.tmp;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.ExternalConnectStateType;
import com.au.meldario.data.api.SensorDevice;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelSensorListItem {
  static final TypeAdapter<SensorDevice> SENSOR_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<SensorSubItem> SENSOR_SUB_ITEM_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  /**
   * Each list element goes through the sub-item adapter above, so this field must be declared
   * after it; static fields initialize top to bottom, and an earlier reference would see null.
   */
  static final TypeAdapter<List<SensorSubItem>> SENSOR_SUB_ITEM_LIST_ADAPTER = new ListAdapter<>(SENSOR_SUB_ITEM_PARCELABLE_ADAPTER);
  static final TypeAdapter<ExternalConnectStateType> EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER = new EnumAdapter<>(ExternalConnectStateType.class);
  static final Parcelable.Creator<SensorListItem> CREATOR
      = new Parcelable.Creator<SensorListItem>() {
    @Override
    public SensorListItem createFromParcel(Parcel source) {
      // Plain int read with no adapter; it pairs with writeInt in writeToParcel and must stay
      // first.
      int type = source.readInt();
      SensorDevice sensorDevice = SENSOR_DEVICE_PARCELABLE_ADAPTER.readFromParcel(source);
      List<SensorSubItem> subItemList = SENSOR_SUB_ITEM_LIST_ADAPTER.readFromParcel(source);
      ExternalConnectStateType externalConnectState = EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER.readFromParcel(source);
      return new SensorListItem(
          type,
          sensorDevice,
          subItemList,
          externalConnectState
      );
    }
    @Override
    public SensorListItem[] newArray(int size) {
      return new SensorListItem[size];
    }
  };

  private PaperParcelSensorListItem() {}

  static void writeToParcel(SensorListItem value, Parcel dest, int flags) {
    dest.writeInt(value.getType());
    SENSOR_DEVICE_PARCELABLE_ADAPTER.writeToParcel(value.getSensorDevice(), dest, flags);
    SENSOR_SUB_ITEM_LIST_ADAPTER.writeToParcel(value.getSubItemList(), dest, flags);
    EXTERNAL_CONNECT_STATE_TYPE_ENUM_ADAPTER.writeToParcel(value.getExternalConnectState(), dest, flags);
  }
}
