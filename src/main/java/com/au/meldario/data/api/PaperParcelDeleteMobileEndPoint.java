/*
 * Parcels DeleteMobileEndPoint as its one uuid string, which writeToParcel writes and CREATOR
 * restores into a new instance.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeleteMobileEndPoint {
    static final Parcelable.Creator<DeleteMobileEndPoint> CREATOR = new Parcelable.Creator<DeleteMobileEndPoint>() {
        @Override // android.os.Parcelable.Creator
        public DeleteMobileEndPoint createFromParcel(Parcel parcel) {
            return new DeleteMobileEndPoint(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public DeleteMobileEndPoint[] newArray(int size) {
            return new DeleteMobileEndPoint[size];
        }
    };

    /**
     * The constructor is private and empty, so this holder is never instantiated and is reached
     * only through its static CREATOR and writeToParcel members.
     */
    private PaperParcelDeleteMobileEndPoint() {
    }

    static void writeToParcel(DeleteMobileEndPoint deleteMobileEndPoint, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(deleteMobileEndPoint.getUuid(), parcel, flags);
    }
}
