/*
 * Flattens ActivateHGW into a Parcel as status, code and message strings and rebuilds it through
 * CREATOR. CREATOR must read those three strings in the same order that writeToParcel wrote them.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelActivateHGW {
    static final Parcelable.Creator<ActivateHGW> CREATOR = new Parcelable.Creator<ActivateHGW>() {
        @Override // android.os.Parcelable.Creator
        public ActivateHGW createFromParcel(Parcel parcel) {
            return new ActivateHGW(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public ActivateHGW[] newArray(int size) {
            return new ActivateHGW[size];
        }
    };

    private PaperParcelActivateHGW() {
    }

    /**
     * Swapping any two writes here without swapping the matching reads in createFromParcel would
     * quietly put one value in another's place, for example the code into status.
     */
    static void writeToParcel(ActivateHGW activateHGW, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(activateHGW.getStatus(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(activateHGW.getCode(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(activateHGW.getMessage(), parcel, flags);
    }
}
