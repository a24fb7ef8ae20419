/*
 * Marshals Device through a Parcel as eleven values in a fixed order. Primitives go straight to
 * the Parcel, the nullable status uses the nullable helper, strings use the string adapter, and
 * the battery, sensor and model objects use the three static Parcelable adapters.
 * CREATOR.createFromParcel reads the same sequence into the constructor, so the write list and the
 * read list must change together.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelDevice {
    /**
     * These adapters are created once and reused in both directions for the nested battery,
     * multilevel sensor and model objects.
     */
    static final TypeAdapter<DeviceBattery> DEVICE_BATTERY_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<Sensor> SENSOR_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final TypeAdapter<DeviceModel> DEVICE_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
    static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override // android.os.Parcelable.Creator
        public Device createFromParcel(Parcel parcel) {
            // deviceId and deviceTypeId are read raw with readLong and readInt, with no null flag,
            // matching their primitive writes in writeToParcel.
            return new Device(parcel.readLong(), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), parcel.readInt(), Utils.readNullable(parcel, StaticAdapters.INTEGER_ADAPTER), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), PaperParcelDevice.DEVICE_BATTERY_PARCELABLE_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), PaperParcelDevice.SENSOR_PARCELABLE_ADAPTER.readFromParcel(parcel), parcel.readInt() == 1, PaperParcelDevice.DEVICE_MODEL_PARCELABLE_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    private PaperParcelDevice() {
    }

    static void writeToParcel(Device device, Parcel parcel, int flags) {
        parcel.writeLong(device.getDeviceId());
        StaticAdapters.STRING_ADAPTER.writeToParcel(device.getName(), parcel, flags);
        parcel.writeInt(device.getDeviceTypeId());
        Utils.writeNullable(device.getStatus(), parcel, flags, StaticAdapters.INTEGER_ADAPTER);
        StaticAdapters.STRING_ADAPTER.writeToParcel(device.getStatusLabel(), parcel, flags);
        DEVICE_BATTERY_PARCELABLE_ADAPTER.writeToParcel(device.getDeviceBattery(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(device.getTimestamp(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(device.getDisplayTimestamp(), parcel, flags);
        SENSOR_PARCELABLE_ADAPTER.writeToParcel(device.getSensorMultilevel(), parcel, flags);
        // The boolean is stored as an int, 1 for true and 0 for false. The read side treats only 1
        // as true, so true is written as 1 and read back as true.
        parcel.writeInt(device.getUnsupported() ? 1 : 0);
        DEVICE_MODEL_PARCELABLE_ADAPTER.writeToParcel(device.getModel(), parcel, flags);
    }
}
