/*
 * Converts a SmartLock02Action to and from an Android Parcel as four values in a fixed order:
 * name, lock id, action type and control type. writeToParcel is the write side and CREATOR the
 * read side, and both use the same static enum adapters. A Parcel carries no field names, so the
 * two sequences must stay identical in count, order and adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.smartlock.SmartLock02Data;

import paperparcel.TypeAdapter;
import paperparcel.internal.EnumAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link SmartLock02Action}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelSmartLock02Action {
  /**
   * Shared by CREATOR and writeToParcel, so lock action values are encoded and decoded by the same
   * adapter.
   */
  static final TypeAdapter<SmartLock02Data.LockActionType>
    SMART_LOCK02_DATA__LOCK_ACTION_TYPE_ENUM_ADAPTER =
        new EnumAdapter<>(SmartLock02Data.LockActionType.class);
  static final TypeAdapter<SmartLock02Data.LockControlType>
    SMART_LOCK02_DATA__LOCK_CONTROL_TYPE_ENUM_ADAPTER =
        new EnumAdapter<>(SmartLock02Data.LockControlType.class);

  /**
   * Rebuilds a SmartLock02Action by reading the parcel strictly in the order writeToParcel wrote
   * it.
   */
  static final Parcelable.Creator<SmartLock02Action> CREATOR = new Parcelable.Creator<SmartLock02Action>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public SmartLock02Action createFromParcel(Parcel source) {
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String lockId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The enum reads come after both strings because writeToParcel writes them last; swapping
      // any two reads would misalign every later value.
      SmartLock02Data.LockActionType lockAction = SMART_LOCK02_DATA__LOCK_ACTION_TYPE_ENUM_ADAPTER.readFromParcel(source);
      SmartLock02Data.LockControlType lockControl = SMART_LOCK02_DATA__LOCK_CONTROL_TYPE_ENUM_ADAPTER.readFromParcel(source);
      return new SmartLock02Action(
          name,
          lockId,
          lockAction,
          lockControl
      );
    }

    @Override
    public SmartLock02Action[] newArray(int size) {
      return new SmartLock02Action[size];
    }
  };

  private PaperParcelSmartLock02Action() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(SmartLock02Action value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLock_id(), dest, flags);
    SMART_LOCK02_DATA__LOCK_ACTION_TYPE_ENUM_ADAPTER.writeToParcel(value.getLock_action(), dest, flags);
    SMART_LOCK02_DATA__LOCK_CONTROL_TYPE_ENUM_ADAPTER.writeToParcel(value.getLock_control(), dest, flags);
  }
}
