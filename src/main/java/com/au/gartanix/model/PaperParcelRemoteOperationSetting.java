/*
 * Parcels RemoteOperationSetting as nine values: two plain strings and seven boxed or enum values
 * that may be null. The nullable values go through Utils.writeNullable and Utils.readNullable with
 * a matching adapter, so null survives the trip. createFromParcel reads them in exactly the order
 * writeToParcel writes them. The two enum adapters, one for each SmartLock02Data enum, are built
 * once and shared by both directions.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.smartlock.SmartLock02Data;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelRemoteOperationSetting {

  /**
   * Each enum type needs its own adapter instance; the two below cannot be swapped even though
   * both use EnumAdapter.
   */
  static final TypeAdapter<SmartLock02Data.HandsFreeUnlockPosition> SMART_LOCK02_DATA__HANDS_FREE_UNLOCK_POSITION_ENUM_ADAPTER = new EnumAdapter<>(SmartLock02Data.HandsFreeUnlockPosition.class);

  static final TypeAdapter<SmartLock02Data.RemoteAutoLockAction> SMART_LOCK02_DATA__REMOTE_AUTO_LOCK_ACTION_ENUM_ADAPTER = new EnumAdapter<>(SmartLock02Data.RemoteAutoLockAction.class);

  static final Parcelable.Creator<RemoteOperationSetting> CREATOR = new Parcelable.Creator<RemoteOperationSetting>() {
    @Override
    public RemoteOperationSetting createFromParcel(Parcel source) {
      String serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Boolean, Double and Integer are boxed types here, so they are read through readNullable; a
      // plain primitive read could not bring back null.
      Boolean handsFreeEnabled = Utils.readNullable(source, StaticAdapters.BOOLEAN_ADAPTER);
      Double latitude = Utils.readNullable(source, StaticAdapters.DOUBLE_ADAPTER);
      Double longitude = Utils.readNullable(source, StaticAdapters.DOUBLE_ADAPTER);
      SmartLock02Data.HandsFreeUnlockPosition unlockPosition = Utils.readNullable(source, SMART_LOCK02_DATA__HANDS_FREE_UNLOCK_POSITION_ENUM_ADAPTER);
      // lockName is a plain string between the unlock position and the exit timestamp. It skips
      // readNullable, just as writeToParcel writes it without writeNullable.
      String lockName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      Integer exitRegionTimestamp = Utils.readNullable(source, StaticAdapters.INTEGER_ADAPTER);
      Boolean remoteAutoLockEnabled = Utils.readNullable(source, StaticAdapters.BOOLEAN_ADAPTER);
      SmartLock02Data.RemoteAutoLockAction remoteAutoLockAction = Utils.readNullable(source, SMART_LOCK02_DATA__REMOTE_AUTO_LOCK_ACTION_ENUM_ADAPTER);
      return new RemoteOperationSetting(serial, handsFreeEnabled, latitude, longitude, unlockPosition, lockName, exitRegionTimestamp, remoteAutoLockEnabled, remoteAutoLockAction);
    }

    @Override
    public RemoteOperationSetting[] newArray(int size) {
      return new RemoteOperationSetting[size];
    }
  };

  private PaperParcelRemoteOperationSetting() {
  }

  /**
   * Keep each write paired with its read: same position, same adapter, and writeNullable wherever
   * createFromParcel uses readNullable.
   */
  static void writeToParcel(RemoteOperationSetting value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerial(), dest, flags);
    Utils.writeNullable(value.getHandsFreeEnabled(), dest, flags, StaticAdapters.BOOLEAN_ADAPTER);
    Utils.writeNullable(value.getLatitude(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
    Utils.writeNullable(value.getLongitude(), dest, flags, StaticAdapters.DOUBLE_ADAPTER);
    Utils.writeNullable(value.getUnlockPosition(), dest, flags, SMART_LOCK02_DATA__HANDS_FREE_UNLOCK_POSITION_ENUM_ADAPTER);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLockName(), dest, flags);
    Utils.writeNullable(value.getExitRegionTimestamp(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    Utils.writeNullable(value.getRemoteAutoLockEnabled(), dest, flags, StaticAdapters.BOOLEAN_ADAPTER);
    Utils.writeNullable(value.getRemoteAutoLockAction(), dest, flags, SMART_LOCK02_DATA__REMOTE_AUTO_LOCK_ACTION_ENUM_ADAPTER);
  }
}
