/*
 * Parcelable models for account links. A linked account carries contract IDs and its devices; a
 * device carries an ID, a name and a numeric type. PaperParcel generates the CREATOR objects named
 * in each companion. The factories fix the type codes that the adapter switches on.
 */
package com.au.meldario.presentation.screen.accountlink

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

object AccountLinkData {

    @PaperParcel
    data class LinkedAccount(
        val serviceContractId: String,
        val basicContractId: String,
        val linkedDeviceList: List<LinkedDevice>
    ) : PaperParcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LinkedAccount> = PaperParcelAccountLinkData_LinkedAccount.CREATOR
        }
    }

    @PaperParcel
    data class LinkedDevice(
        val userDeviceId: String,
        val name: String,
        val type: Int
    ) : PaperParcelable {

        companion object {
            /**
             * The adapter compares type against these two values to pick an icon; other values get
             * none.
             */
            const val GPS_TRACKER01_DATA_TYPE_CODE = 12
            const val MONITORING_SENSOR_DATA_TYPE_CODE = 13

            @JvmField
            val CREATOR: Parcelable.Creator<LinkedDevice> = PaperParcelAccountLinkData_LinkedDevice.CREATOR

            /**
             * Saves callers from passing the raw type code.
             */
            fun linkedGpsTracker01Data(userDeviceId: String, name: String): LinkedDevice {
                return LinkedDevice(userDeviceId, name, GPS_TRACKER01_DATA_TYPE_CODE)
            }

            fun linkedMonitoringSensorData(userDeviceId: String, name: String): LinkedDevice {
                return LinkedDevice(userDeviceId, name, MONITORING_SENSOR_DATA_TYPE_CODE)
            }
        }
    }
}
