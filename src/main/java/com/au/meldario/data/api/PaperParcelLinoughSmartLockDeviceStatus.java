/*
 * Converts a LinoughSmartLockDeviceStatus to and from a Parcel as nine ints, a firmware version
 * string, one more int and a list of gateways. The gateway list goes through a list adapter that
 * hands each element to a parcelable adapter for LinoughGateway. The CREATOR reads the twelve
 * values back in the order writeToParcel writes them and passes them to the twelve-argument
 * constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDeviceStatus}.
 * @see LinoughSmartLockDeviceStatus
 */
final class PaperParcelLinoughSmartLockDeviceStatus {

  private PaperParcelLinoughSmartLockDeviceStatus() {}

  /**
   * Must be declared before the list adapter. Static initialisers run top to bottom, and the list
   * adapter captures this field's value when it is built.
   */
  static final TypeAdapter<LinoughGateway> LINOUGH_GATEWAY_PARCELABLE_ADAPTER =
      new ParcelableAdapter<LinoughGateway>(null);

  static final TypeAdapter<List<LinoughGateway>> LINOUGH_GATEWAY_LIST_ADAPTER =
      new ListAdapter<LinoughGateway>(LINOUGH_GATEWAY_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<LinoughSmartLockDeviceStatus> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDeviceStatus>() {
        // The nine leading ints carry no tags, so adding or dropping one read shifts every later
        // value. The string and list reads would then decode the wrong bytes.
        @Override public LinoughSmartLockDeviceStatus createFromParcel(Parcel source) {
          int key_status = source.readInt(); // key_status
          int network_sensitivity = source.readInt(); // network_sensitivity
          int battery_residue = source.readInt(); // battery_residue
          int autolock_enabled = source.readInt(); // autolock_enabled
          int autolock_settime = source.readInt(); // autolock_settime
          int fakepin_enabled = source.readInt(); // fakepin_enabled
          int easylock_enabled = source.readInt(); // easylock_enabled
          int blockprank_enabled = source.readInt(); // blockprank_enabled
          int buzzer_enabled = source.readInt(); // buzzer_enabled
          String firmware_version = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // firmware_version
          int is_latest_firmware = source.readInt(); // is_latest_firmware
          // The list comes last, so its variable length never affects where the fixed-size fields
          // before it are found.
          List<LinoughGateway> gateway = LINOUGH_GATEWAY_LIST_ADAPTER.readFromParcel(source); // gateway

          return new LinoughSmartLockDeviceStatus(
              key_status,
              network_sensitivity,
              battery_residue,
              autolock_enabled,
              autolock_settime,
              fakepin_enabled,
              easylock_enabled,
              blockprank_enabled,
              buzzer_enabled,
              firmware_version,
              is_latest_firmware,
              gateway
          );
        }

        @Override public LinoughSmartLockDeviceStatus[] newArray(int size) {
          return new LinoughSmartLockDeviceStatus[size];
        }
      };

  static void writeToParcel(LinoughSmartLockDeviceStatus value, Parcel dest, int flags) {
    dest.writeInt(value.getKey_status()); // key_status
    dest.writeInt(value.getNetwork_sensitivity()); // network_sensitivity
    dest.writeInt(value.getBattery_residue()); // battery_residue
    dest.writeInt(value.getAutolock_enabled()); // autolock_enabled
    dest.writeInt(value.getAutolock_settime()); // autolock_settime
    dest.writeInt(value.getFakepin_enabled()); // fakepin_enabled
    dest.writeInt(value.getEasylock_enabled()); // easylock_enabled
    dest.writeInt(value.getBlockprank_enabled()); // blockprank_enabled
    dest.writeInt(value.getBuzzer_enabled()); // buzzer_enabled
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFirmware_version(), dest, flags); // firmware_version
    // This getter lacks the get prefix the others use. Its value is written with writeInt to match
    // the readInt in the CREATOR.
    dest.writeInt(value.is_latest_firmware()); // is_latest_firmware
    LINOUGH_GATEWAY_LIST_ADAPTER.writeToParcel(value.getGateway(), dest, flags); // gateway
  }
}
