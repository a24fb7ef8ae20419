/*
 * Marshals Camera to and from a Parcel as fourteen values in a fixed sequence. Plain strings go
 * through the string adapter, boxed Boolean and Integer fields go through the nullable helpers,
 * and the nested meta and push-notification-period objects go through the two static Parcelable
 * adapters. writeToParcel and CREATOR.createFromParcel must list these fields in identical order,
 * because a Parcel is read sequentially and carries no field names.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelCamera {
    /**
     * Adapters for the nested SensorDeviceMeta and PushNotificationPeriod values are created once
     * and shared by both the read path and the write path.
     */
    static final TypeAdapter<SensorDeviceMeta> SENSOR_DEVICE_META_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<PushNotificationPeriod> PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final Parcelable.Creator<Camera> CREATOR = new Parcelable.Creator<Camera>() {
        @Override // android.os.Parcelable.Creator
        public Camera createFromParcel(Parcel parcel) {
            // Each argument is a sequential read, and Java evaluates the arguments left to right.
            // For example, the eighth value is the nullable Boolean that matches is_set_stoken,
            // and the thirteenth is the push notification period.
            return new Camera(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), PaperParcelCamera.SENSOR_DEVICE_META_PARCELABLE_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER), Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER), Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER), PaperParcelCamera.PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER.readFromParcel(parcel), Utils.readNullable(parcel, StaticAdapters.BOOLEAN_ADAPTER));
        }

        @Override // android.os.Parcelable.Creator
        public Camera[] newArray(int size) {
            return new Camera[size];
        }
    };

    private PaperParcelCamera() {
    }

    static void writeToParcel(Camera camera, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getUid(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getPassword(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getNext_password(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getName(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getProduct_name(), parcel, flags);
        SENSOR_DEVICE_META_PARCELABLE_ADAPTER.writeToParcel(camera.getMeta(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getStatus(), parcel, flags);
        // Boxed Boolean and Integer fields use writeNullable so that a null value survives the
        // round trip. Each must be read back with readNullable and the same adapter type: Boolean
        // here, Integer for the connection mode.
        Utils.writeNullable(camera.is_set_stoken(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
        StaticAdapters.STRING_ADAPTER.writeToParcel(camera.getAuth_key(), parcel, flags);
        Utils.writeNullable(camera.is_push_on(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
        Utils.writeNullable(camera.getConnection_mode(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
        Utils.writeNullable(camera.getShould_notify_camera_online_monitoring(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
        PUSH_NOTIFICATION_PERIOD_PARCELABLE_ADAPTER.writeToParcel(camera.getPush_notification_period(), parcel, flags);
        Utils.writeNullable(camera.getDetection_grid_mode(), parcel, flags, StaticAdapters.BOOLEAN_ADAPTER);
    }
}
