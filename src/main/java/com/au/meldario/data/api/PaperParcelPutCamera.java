/*
 * Converts a PutCamera to and from a Parcel as eleven values in one fixed order. There are strings
 * for the password, next password, name, status and auth key. The Boolean and Integer settings go
 * through the Utils nullable helpers. The push notification period is nested through a
 * ParcelableAdapter. createFromParcel reads in exactly the order writeToParcel writes, which is
 * not the order the local variables are declared in. It then passes the values to the constructor
 * in that same read order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.BOOLEAN_ADAPTER;
import static paperparcel.internal.StaticAdapters.INTEGER_ADAPTER;
import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelPutCamera {
  /**
   * Moves the nested push notification period within this Parcel. It is used by both
   * createFromParcel and writeToParcel, so one instance keeps both sides consistent.
   */
  static final TypeAdapter<PushNotificationPeriod> PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<PutCamera> CREATOR = new Parcelable.Creator<PutCamera>() {
    @Override
    public PutCamera createFromParcel(Parcel in) {
      String password;
      String next_password;
      String name;
      Boolean is_set_stoken;
      String auth_key;
      Boolean is_push_on;
      Integer connection_mode;
      Boolean should_notify_camera_online_monitoring;
      PushNotificationPeriod push_notification_period;
      Boolean detection_grid_mode;
      String status;
      password = STRING_ADAPTER.readFromParcel(in);
      next_password = STRING_ADAPTER.readFromParcel(in);
      name = STRING_ADAPTER.readFromParcel(in);
      // status is read fourth, straight after name, even though it is declared last. This matches
      // the fourth write in writeToParcel and the fourth constructor argument.
      status = STRING_ADAPTER.readFromParcel(in);
      // The Boolean settings use BOOLEAN_ADAPTER wrapped in readNullable, mirrored by
      // writeNullable, so an unset setting is represented rather than forced to true or false.
      is_set_stoken = Utils.readNullable(in, BOOLEAN_ADAPTER);
      auth_key = STRING_ADAPTER.readFromParcel(in);
      is_push_on = Utils.readNullable(in, BOOLEAN_ADAPTER);
      connection_mode = Utils.readNullable(in, INTEGER_ADAPTER);
      should_notify_camera_online_monitoring = Utils.readNullable(in, BOOLEAN_ADAPTER);
      // The nested period sits between the online-monitoring flag and the detection grid flag.
      // Moving it on only one side would misread detection_grid_mode.
      push_notification_period = PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER.readFromParcel(in);
      detection_grid_mode = Utils.readNullable(in, BOOLEAN_ADAPTER);
      return new PutCamera(
          password, 
          next_password, 
          name, 
          status, 
          is_set_stoken, 
          auth_key, 
          is_push_on, 
          connection_mode, 
          should_notify_camera_online_monitoring, 
          push_notification_period, 
          detection_grid_mode);
    }

    @Override
    public PutCamera[] newArray(int size) {
      return new PutCamera[size];
    }
  };

  private PaperParcelPutCamera() {
  }

  /**
   * Writes the eleven values in the order createFromParcel reads them. Strings use STRING_ADAPTER,
   * boxed settings use writeNullable with the matching Boolean or Integer adapter, and the period
   * goes through the parcelable adapter.
   */
  static void writeToParcel(PutCamera value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getNext_password(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    Utils.writeNullable(value.is_set_stoken(), dest, flags, BOOLEAN_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.getAuth_key(), dest, flags);
    Utils.writeNullable(value.is_push_on(), dest, flags, BOOLEAN_ADAPTER);
    Utils.writeNullable(value.getConnection_mode(), dest, flags, INTEGER_ADAPTER);
    Utils.writeNullable(value.getShould_notify_camera_online_monitoring(), dest, flags, BOOLEAN_ADAPTER);
    PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER.writeToParcel(value.getPush_notification_period(), dest, flags);
    Utils.writeNullable(value.getDetection_grid_mode(), dest, flags, BOOLEAN_ADAPTER);
  }
}
