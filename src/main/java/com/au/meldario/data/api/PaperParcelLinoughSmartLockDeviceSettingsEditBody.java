/*
 * Converts a LinoughSmartLockDeviceSettingsEditBody to and from a Parcel as a device serial string
 * followed by six ints. The CREATOR reads the values in the sequence writeToParcel writes them and
 * passes them to the seven-argument constructor in that order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * PaperParcel implementation for {@link LinoughSmartLockDeviceSettingsEditBody}.
 * @see LinoughSmartLockDeviceSettingsEditBody
 */
final class PaperParcelLinoughSmartLockDeviceSettingsEditBody {

  private PaperParcelLinoughSmartLockDeviceSettingsEditBody() {}

  static final Parcelable.Creator<LinoughSmartLockDeviceSettingsEditBody> CREATOR =
      new Parcelable.Creator<LinoughSmartLockDeviceSettingsEditBody>() {
        // All six settings are plain ints, so a reordered read would raise no error. It would, for
        // example, load the autolock_settime value into autolock_enabled and shift each later
        // setting by one.
        @Override public LinoughSmartLockDeviceSettingsEditBody createFromParcel(Parcel source) {
          String device_serial = StaticAdapters.STRING_ADAPTER.readFromParcel(source); // device_serial
          int autolock_enabled = source.readInt(); // autolock_enabled
          int autolock_settime = source.readInt(); // autolock_settime
          int fakepin_enabled = source.readInt(); // fakepin_enabled
          int easylock_enabled = source.readInt(); // easylock_enabled
          int blockprank_enabled = source.readInt(); // blockprank_enabled
          int buzzer_enabled = source.readInt(); // buzzer_enabled

          // The argument order must match too. The six int locals share one type, so the compiler
          // cannot catch a swap.
          return new LinoughSmartLockDeviceSettingsEditBody(
              device_serial,
              autolock_enabled,
              autolock_settime,
              fakepin_enabled,
              easylock_enabled,
              blockprank_enabled,
              buzzer_enabled
          );
        }

        @Override public LinoughSmartLockDeviceSettingsEditBody[] newArray(int size) {
          return new LinoughSmartLockDeviceSettingsEditBody[size];
        }
      };

  /**
   * Six consecutive writeInt calls follow the serial. Their count and order define exactly what
   * the CREATOR expects to find.
   */
  static void writeToParcel(LinoughSmartLockDeviceSettingsEditBody value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_serial(), dest, flags); // device_serial
    dest.writeInt(value.getAutolock_enabled()); // autolock_enabled
    dest.writeInt(value.getAutolock_settime()); // autolock_settime
    dest.writeInt(value.getFakepin_enabled()); // fakepin_enabled
    dest.writeInt(value.getEasylock_enabled()); // easylock_enabled
    dest.writeInt(value.getBlockprank_enabled()); // blockprank_enabled
    dest.writeInt(value.getBuzzer_enabled()); // buzzer_enabled
  }
}
