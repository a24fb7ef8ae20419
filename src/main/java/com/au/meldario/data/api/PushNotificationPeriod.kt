/*
 * Holds a push notification period as start and end strings.
 */
package com.au.meldario.data.api

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PushNotificationPeriod(
        val start: String,
        val end: String
) : PaperParcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<PushNotificationPeriod> = PaperParcelPushNotificationPeriod.CREATOR
        }
}
