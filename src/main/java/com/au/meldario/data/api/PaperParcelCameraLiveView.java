/*
 * Parcels CameraLiveView as three strings (name, uid and product name), which writeToParcel writes
 * and CREATOR reads back in that same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCameraLiveView {
    static final Parcelable.Creator<CameraLiveView> CREATOR = new Parcelable.Creator<CameraLiveView>() {
        @Override // android.os.Parcelable.Creator
        public CameraLiveView createFromParcel(Parcel parcel) {
            // The constructor takes name, uid and product name in that order, and this must stay
            // aligned with the getter order in writeToParcel, because the parcel carries values
            // without labels.
            return new CameraLiveView(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        // Returns an array of the requested size with null entries, which Parcel fills when it
        // reads arrays of this type.
        @Override // android.os.Parcelable.Creator
        public CameraLiveView[] newArray(int size) {
            return new CameraLiveView[size];
        }
    };

    private PaperParcelCameraLiveView() {
    }

    static void writeToParcel(CameraLiveView cameraLiveView, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraLiveView.getName(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraLiveView.getUid(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(cameraLiveView.getProduct_name(), parcel, flags);
    }
}
