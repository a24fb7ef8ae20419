/*
 * Parcels a MonitoringSensorAlertConfig of sixteen fields, mixing ints, booleans, strings and
 * nested parcelables for a recent window, periods and alert settings. writeToParcel and CREATOR
 * walk the fields in one fixed sequence, because a Parcel carries no field names and each read
 * takes the next value in line. The three static adapters serve both directions, and the period
 * adapter handles four separate period fields. Booleans travel as ints, with 1 for true and 0 for
 * false.
 */
package com.au.meldario.data.api.monitoringsensor;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMonitoringSensorAlertConfig {

  static final TypeAdapter<MonitoringRecent> MONITORING_RECENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringRecent>(null);

  /**
   * A single instance is shared by all four MonitoringPeriod fields, on both the read and the
   * write side.
   */
  static final TypeAdapter<MonitoringPeriod> MONITORING_PERIOD_PARCELABLE_ADAPTER =
      new ParcelableAdapter<MonitoringPeriod>(null);

  static final TypeAdapter<AlertSetting> ALERT_SETTING_PARCELABLE_ADAPTER =
      new ParcelableAdapter<AlertSetting>(null);

  static final Parcelable.Creator<MonitoringSensorAlertConfig> CREATOR = new Parcelable.Creator<MonitoringSensorAlertConfig>() {
    @Override
    public MonitoringSensorAlertConfig createFromParcel(Parcel parcel) {
      String userDeviceId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Only an int of exactly 1 counts as true; 0, or any other value, gives false.
      boolean shouldNotifyHeatStroke = parcel.readInt() == 1;
      boolean motionEnabled = parcel.readInt() == 1;
      int motionCondition = parcel.readInt();
      int motionMonitoringType = parcel.readInt();
      // The motion-not-changed recent window comes before its period and before the motion-changed
      // period, and writeToParcel emits them in the same order.
      MonitoringRecent motionNotChangedMonitoringRecent = MONITORING_RECENT_PARCELABLE_ADAPTER.readFromParcel(parcel);
      MonitoringPeriod motionNotChangedMonitoringPeriod = MONITORING_PERIOD_PARCELABLE_ADAPTER.readFromParcel(parcel);
      MonitoringPeriod motionChangedMonitoringPeriod = MONITORING_PERIOD_PARCELABLE_ADAPTER.readFromParcel(parcel);
      boolean luxEnabled = parcel.readInt() == 1;
      MonitoringPeriod luxMonitoringPeriod = MONITORING_PERIOD_PARCELABLE_ADAPTER.readFromParcel(parcel);
      boolean pConsEnabled = parcel.readInt() == 1;
      // The threshold is parcelled as a string, not as a number, so it comes back exactly as
      // written.
      String pConsThreshold = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      MonitoringPeriod pConsMonitoringPeriod = MONITORING_PERIOD_PARCELABLE_ADAPTER.readFromParcel(parcel);
      int heatStrokeNotificationSource = parcel.readInt();
      // The temperature and humidity settings share one adapter, so only their position tells them
      // apart. Swapping these two reads would silently exchange the two sets of limits.
      AlertSetting temp = ALERT_SETTING_PARCELABLE_ADAPTER.readFromParcel(parcel);
      AlertSetting humid = ALERT_SETTING_PARCELABLE_ADAPTER.readFromParcel(parcel);
      return new MonitoringSensorAlertConfig(userDeviceId, shouldNotifyHeatStroke, motionEnabled, motionCondition, motionMonitoringType, motionNotChangedMonitoringRecent, motionNotChangedMonitoringPeriod, motionChangedMonitoringPeriod, luxEnabled, luxMonitoringPeriod, pConsEnabled, pConsThreshold, pConsMonitoringPeriod, heatStrokeNotificationSource, temp, humid);
    }

    @Override
    public MonitoringSensorAlertConfig[] newArray(int size) {
      return new MonitoringSensorAlertConfig[size];
    }
  };

  private PaperParcelMonitoringSensorAlertConfig() {
  }

  /**
   * All sixteen values are written even when a feature's enabled flag is false, because the reader
   * always consumes the full sequence.
   */
  static void writeToParcel(MonitoringSensorAlertConfig value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserDeviceId(), dest, flags);
    // A true flag becomes 1 and false becomes 0, which are the values the reader compares against
    // 1.
    dest.writeInt(value.getShouldNotifyHeatStroke() ? 1 : 0);
    dest.writeInt(value.getMotionEnabled() ? 1 : 0);
    dest.writeInt(value.getMotionCondition());
    dest.writeInt(value.getMotionMonitoringType());
    MONITORING_RECENT_PARCELABLE_ADAPTER.writeToParcel(value.getMotionNotChangedMonitoringRecent(), dest, flags);
    MONITORING_PERIOD_PARCELABLE_ADAPTER.writeToParcel(value.getMotionNotChangedMonitoringPeriod(), dest, flags);
    MONITORING_PERIOD_PARCELABLE_ADAPTER.writeToParcel(value.getMotionChangedMonitoringPeriod(), dest, flags);
    dest.writeInt(value.getLuxEnabled() ? 1 : 0);
    MONITORING_PERIOD_PARCELABLE_ADAPTER.writeToParcel(value.getLuxMonitoringPeriod(), dest, flags);
    dest.writeInt(value.getPConsEnabled() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPConsThreshold(), dest, flags);
    MONITORING_PERIOD_PARCELABLE_ADAPTER.writeToParcel(value.getPConsMonitoringPeriod(), dest, flags);
    dest.writeInt(value.getHeatStrokeNotificationSource());
    ALERT_SETTING_PARCELABLE_ADAPTER.writeToParcel(value.getTemp(), dest, flags);
    ALERT_SETTING_PARCELABLE_ADAPTER.writeToParcel(value.getHumid(), dest, flags);
  }
}
