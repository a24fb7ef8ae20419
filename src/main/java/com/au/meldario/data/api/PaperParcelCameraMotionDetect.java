/*
 * Serialises CameraMotionDetect through a Parcel as name, uid and product name strings.
 * writeToParcel fixes that sequence, and CREATOR.createFromParcel consumes it in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCameraMotionDetect {
    static final Parcelable.Creator<CameraMotionDetect> CREATOR = new Parcelable.Creator<CameraMotionDetect>() {
        @Override // android.os.Parcelable.Creator
        public CameraMotionDetect createFromParcel(Parcel parcel) {
            // The three reads run left to right, so the first string becomes the name argument and
            // the third becomes the product name. Any reordering of the constructor parameters
            // needs the same reordering in writeToParcel.
            return new CameraMotionDetect(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public CameraMotionDetect[] newArray(int size) {
            return new CameraMotionDetect[size];
        }
    };

    private PaperParcelCameraMotionDetect() {
    }

    static void writeToParcel(CameraMotionDetect cameraMotionDetect, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraMotionDetect.getName(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraMotionDetect.getUid(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraMotionDetect.getProduct_name(), parcel, flags);
    }
}
