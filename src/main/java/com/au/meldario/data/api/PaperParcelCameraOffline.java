/*
 * Round-trips CameraOffline through a Parcel as two strings, name then message, written by
 * writeToParcel and read by CREATOR.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCameraOffline {
    static final Parcelable.Creator<CameraOffline> CREATOR = new Parcelable.Creator<CameraOffline>() {
        @Override // android.os.Parcelable.Creator
        public CameraOffline createFromParcel(Parcel parcel) {
            // If the write order below changed, the message would be read back as the name, since
            // nothing in the parcel marks which string is which.
            return new CameraOffline(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public CameraOffline[] newArray(int size) {
            return new CameraOffline[size];
        }
    };

    private PaperParcelCameraOffline() {
    }

    static void writeToParcel(CameraOffline cameraOffline, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraOffline.getName(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraOffline.getMessage(), parcel, flags);
    }
}
