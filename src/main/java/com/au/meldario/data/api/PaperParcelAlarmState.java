/*
 * Parcels AlarmState as a single string: writeToParcel stores the alarm state value and CREATOR
 * reads it back into a new AlarmState.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAlarmState {
    static final Parcelable.Creator<AlarmState> CREATOR = new Parcelable.Creator<AlarmState>() {
        @Override // android.os.Parcelable.Creator
        public AlarmState createFromParcel(Parcel parcel) {
            return new AlarmState(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        // Parcel calls this to allocate a typed array when it unmarshals arrays of AlarmState;
        // every slot starts out null.
        @Override // android.os.Parcelable.Creator
        public AlarmState[] newArray(int size) {
            return new AlarmState[size];
        }
    };

    private PaperParcelAlarmState() {
    }

    static void writeToParcel(AlarmState alarmState, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(alarmState.getAlarmState(), parcel, flags);
    }
}
