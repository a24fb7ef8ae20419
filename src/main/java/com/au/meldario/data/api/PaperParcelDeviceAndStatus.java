/*
 * Converts a DeviceAndStatus to and from an Android Parcel as one string followed by twenty nested
 * objects, each handled by its own static adapter. writeToParcel writes the alarm state first and
 * then each nested object in a fixed sequence. The CREATOR reads them back in that same sequence
 * and passes all twenty-one values to the DeviceAndStatus constructor. Both directions share the
 * same static adapters. Adding, removing or reordering a field therefore means changing the
 * adapter list, the read sequence, the write sequence and the constructor call together.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.monitoringsensor.MonitoringSensorDetailData;
import com.au.gartanix.model.Scene;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceAndStatus {

  /**
   * Each adapter below handles one nested field. All of them are built once, when the class is
   * loaded, and reused for every read and every write. Each ParcelableAdapter is given null here
   * rather than a specific Creator.
   */
  static final TypeAdapter<DeviceSource>
      DEVICE_SOURCE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<DeviceEventSource>
  DEVICE_EVENT_SOURCE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<StatusSource>
      STATUS_SOURCE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<Scene>
  SCENE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<SensorMultiLevelSource>
      SENSOR_MULTI_LEVEL_SOURCE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<VoiceMessage>
      VOICE_MESSAGE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<Promotion>
      PROMOTION_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<LinoughKeyAction>
      LINOUGH_KEY_ACTION_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<LinoughBattery>
      LINOUGH_BATTERY_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<GPSTrackerBattery>
      G_P_S_TRACKER_BATTERY_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<GPSTrackerSource>
      G_P_S_TRACKER_SOURCE_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<GPSTrackerNotifyLocation>
      G_P_S_TRACKER_NOTIFY_LOCATION_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<GPSTrackerMovingVehicleDetect>
      G_P_S_TRACKER_MOVING_VEHICLE_DETECT_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<CameraMotionDetect>
      CAMERA_MOTION_DETECT_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<MonitoringSensorDetailData>
      MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);

  static final TypeAdapter<MonitoringSensorAlert>
      MONITORING_SENSOR_ALERT_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);


  static final TypeAdapter<SmartLock02LowBattery>
      SMART_LOCK02_LOW_BATTERY_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);


  static final TypeAdapter<SmartLock02Action>
      SMART_LOCK02_ACTION_PARCELABLE_ADAPTER =
          new ParcelableAdapter<>(null);


  static final TypeAdapter<CameraLiveView>
      CAMERA_LIVE_VIEW_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<CameraOffline>
      CAMERA_OFFLINE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * The read side of the format: createFromParcel consumes exactly the values that writeToParcel
   * below produces, in the same order.
   */
  static final Parcelable.Creator<DeviceAndStatus> CREATOR =
      new Parcelable.Creator<DeviceAndStatus>() {
        @Override
        public DeviceAndStatus createFromParcel(Parcel source) {
          // The alarm state string comes first because writeToParcel writes it first. Each read
          // starts at the parcel position left by the read before it, so one read out of order
          // puts every following field onto the wrong type.
          String alarm_state = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          DeviceSource device = DEVICE_SOURCE_PARCELABLE_ADAPTER.readFromParcel(source);
          DeviceEventSource device_event = DEVICE_EVENT_SOURCE_PARCELABLE_ADAPTER.readFromParcel(source);
          StatusSource status = STATUS_SOURCE_PARCELABLE_ADAPTER.readFromParcel(source);
          Scene scene = SCENE_PARCELABLE_ADAPTER.readFromParcel(source);
          SensorMultiLevelSource sensor_multi_level = SENSOR_MULTI_LEVEL_SOURCE_PARCELABLE_ADAPTER.readFromParcel(source);
          VoiceMessage message = VOICE_MESSAGE_PARCELABLE_ADAPTER.readFromParcel(source);
          Promotion promotion = PROMOTION_PARCELABLE_ADAPTER.readFromParcel(source);
          LinoughKeyAction linough_key_action = LINOUGH_KEY_ACTION_PARCELABLE_ADAPTER.readFromParcel(source);
          LinoughBattery linough_battery = LINOUGH_BATTERY_PARCELABLE_ADAPTER.readFromParcel(source);
          GPSTrackerBattery gpstracker_battery = G_P_S_TRACKER_BATTERY_PARCELABLE_ADAPTER.readFromParcel(source);
          GPSTrackerSource gpstracker = G_P_S_TRACKER_SOURCE_PARCELABLE_ADAPTER.readFromParcel(source);
          GPSTrackerNotifyLocation gpstracker_notify_location = G_P_S_TRACKER_NOTIFY_LOCATION_PARCELABLE_ADAPTER.readFromParcel(source);
          GPSTrackerMovingVehicleDetect gpstracker_moving_vehicle_detect = G_P_S_TRACKER_MOVING_VEHICLE_DETECT_PARCELABLE_ADAPTER.readFromParcel(source);
          CameraMotionDetect motion_detect = CAMERA_MOTION_DETECT_PARCELABLE_ADAPTER.readFromParcel(source);
          // The local name here (monitoring_sensor) differs from the getter used when writing
          // (getMonitoringSensor). A read is paired with its write by its position in the
          // sequence, not by its name.
          MonitoringSensorDetailData monitoring_sensor = MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER.readFromParcel(source);
          MonitoringSensorAlert monitoringsensor_alert = MONITORING_SENSOR_ALERT_PARCELABLE_ADAPTER.readFromParcel(source);
          SmartLock02LowBattery smartlock02_battery = SMART_LOCK02_LOW_BATTERY_PARCELABLE_ADAPTER.readFromParcel(source);
          SmartLock02Action smartlock02_action = SMART_LOCK02_ACTION_PARCELABLE_ADAPTER.readFromParcel(source);
          // The two camera fields are read last, matching the last two writes. A new field must be
          // added at the same position on both sides.
          CameraLiveView cameraLiveView = CAMERA_LIVE_VIEW_PARCELABLE_ADAPTER.readFromParcel(source);
          CameraOffline cameraOffline = CAMERA_OFFLINE_PARCELABLE_ADAPTER.readFromParcel(source);
          // The arguments follow the order in which the values were read, and that order must
          // match the DeviceAndStatus constructor's parameter order. Swapping two parameters of
          // the same type would still compile but would store each value in the other's field.
          return new DeviceAndStatus(alarm_state, device, device_event, status, scene, sensor_multi_level, message, promotion, linough_key_action, linough_battery, gpstracker_battery, gpstracker, gpstracker_notify_location, gpstracker_moving_vehicle_detect, motion_detect, monitoring_sensor, monitoringsensor_alert, smartlock02_battery, smartlock02_action,cameraLiveView,cameraOffline);
        }

        @Override
        public DeviceAndStatus[] newArray(int size) {
          // Returns an array of the requested size whose slots are all null, as Java does for new
          // object arrays.
          return new DeviceAndStatus[size];
        }
      };

  /**
   * The constructor is private, so the class is never instantiated; it is used only through its
   * static members.
   */
  private PaperParcelDeviceAndStatus() {
  }

  /**
   * Writes the twenty-one values in the order createFromParcel reads them. value must not be null
   * because a getter is called on it for every field, and flags is passed unchanged to every
   * adapter.
   */
  static void writeToParcel(DeviceAndStatus value, Parcel dest, int flags) {
      StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAlarmState(), dest, flags);
      DEVICE_SOURCE_PARCELABLE_ADAPTER.writeToParcel(value.getDevice(), dest, flags);
      DEVICE_EVENT_SOURCE_PARCELABLE_ADAPTER.writeToParcel(value.getDevice_event(), dest, flags);
      STATUS_SOURCE_PARCELABLE_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
      SCENE_PARCELABLE_ADAPTER.writeToParcel(value.getScene(), dest, flags);
      SENSOR_MULTI_LEVEL_SOURCE_PARCELABLE_ADAPTER.writeToParcel(value.getSensor_multi_level(), dest, flags);
      VOICE_MESSAGE_PARCELABLE_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
      PROMOTION_PARCELABLE_ADAPTER.writeToParcel(value.getPromotion(), dest, flags);
      LINOUGH_KEY_ACTION_PARCELABLE_ADAPTER.writeToParcel(value.getLinough_key_action(), dest, flags);
      LINOUGH_BATTERY_PARCELABLE_ADAPTER.writeToParcel(value.getLinough_battery(), dest, flags);
      G_P_S_TRACKER_BATTERY_PARCELABLE_ADAPTER.writeToParcel(value.getGpstracker_battery(), dest, flags);
      G_P_S_TRACKER_SOURCE_PARCELABLE_ADAPTER.writeToParcel(value.getGpstracker(), dest, flags);
      G_P_S_TRACKER_NOTIFY_LOCATION_PARCELABLE_ADAPTER.writeToParcel(value.getGpstracker_notify_location(), dest, flags);
      G_P_S_TRACKER_MOVING_VEHICLE_DETECT_PARCELABLE_ADAPTER.writeToParcel(value.getGpstracker_moving_vehicle_detect(), dest, flags);
      CAMERA_MOTION_DETECT_PARCELABLE_ADAPTER.writeToParcel(value.getMotion_detect(), dest, flags);
      MONITORING_SENSOR_DETAIL_DATA_PARCELABLE_ADAPTER.writeToParcel(value.getMonitoringSensor(), dest, flags);
      MONITORING_SENSOR_ALERT_PARCELABLE_ADAPTER.writeToParcel(value.getMonitoringsensor_alert(), dest, flags);
      SMART_LOCK02_LOW_BATTERY_PARCELABLE_ADAPTER.writeToParcel(value.getSmartlock02_battery(), dest, flags);
      SMART_LOCK02_ACTION_PARCELABLE_ADAPTER.writeToParcel(value.getSmartlock02_action(), dest, flags);
      CAMERA_LIVE_VIEW_PARCELABLE_ADAPTER.writeToParcel(value.getCamera_live_view(), dest, flags);
      CAMERA_OFFLINE_PARCELABLE_ADAPTER.writeToParcel(value.getCamera_offline(), dest, flags);
  }
}
