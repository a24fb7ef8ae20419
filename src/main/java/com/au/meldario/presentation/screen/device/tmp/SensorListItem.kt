/*
 * A parcelable row model for a device list, where the integer type code decides which kind of row
 * an entry is. The companion factories build each row kind from one type code and, for device
 * rows, a SensorDevice from the matching SensorDevice factory or supplied by the caller. Every
 * factory sets the external connect state to NOT_CONNECTED, so rows built here never carry a
 * connected state. Margin and border rows hold no device and an empty sub-item list. Parcelling
 * goes through the PaperParcel-generated CREATOR.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.os.Parcelable
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.ExternalConnectStateType
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SensorDeviceState
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * PaperParcel generates PaperParcelSensorListItem from this constructor, so every property listed
 * here must be a type that the generated code can write to a Parcel.
 */
@PaperParcel
data class SensorListItem(
    val type: Int,
    val sensorDevice: SensorDevice?,
    val subItemList: List<SensorSubItem>,
    val externalConnectState: ExternalConnectStateType,
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SensorListItem> =
            PaperParcelSensorListItem.CREATOR

        /**
         * Each factory below pairs one of these codes with its row content, so code that reads
         * type can tell, for example, that rows of codes 1 and 3 have a null sensorDevice.
         */
        const val MARGIN_TYPE_CODE = 1
        const val SENSOR_DATA_TYPE_CODE = 2
        const val BORDER_TYPE_CODE = 3
        const val BANNER_TYPE_CODE = 4

        const val IR_TYPE_CODE = 6
        const val LINOUCH_SMART_LOCK_TYPE_CODE = 7
        const val LINOUCH_SMART_LOCK_ENTRANCE_TYPE_CODE = 8
        const val SMARTPLUG03_DATA_TYPE_CODE = 9
        const val GPS_TRACKER01_DATA_TYPE_CODE = 12
        const val MONITORING_SENSOR_DATA_TYPE_CODE = 13
        const val SMART_LOCK02_DATA_TYPE_CODE = 14
        /**
         * Spacer row with no device, so code that reads sensorDevice must handle null for this
         * type.
         */
        fun margin(): SensorListItem {
            return SensorListItem(
                MARGIN_TYPE_CODE,
                null,
                ArrayList(),
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        /**
         * This is the only factory that takes a device the caller has already built, and its
         * sub-item list has no default.
         */
        fun sensorData(
            sensorDevice: SensorDevice,
            subItemList: List<SensorSubItem>
        ): SensorListItem {
            return SensorListItem(
                SENSOR_DATA_TYPE_CODE,
                sensorDevice,
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        fun border(): SensorListItem {
            return SensorListItem(
                BORDER_TYPE_CODE,
                null,
                ArrayList(),
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        /**
         * The device content comes entirely from the two flags, so banner(true, false) and
         * banner(false, true) give different banner devices under the same type code 4.
         */
        fun banner(canApplyAuSonpo: Boolean, canApplyHeatstroke: Boolean): SensorListItem {
            return SensorListItem(
                BANNER_TYPE_CODE,
                SensorDevice.getBanner(canApplyAuSonpo, canApplyHeatstroke),
                ArrayList(),
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        /**
         * The default empty ArrayList lets callers leave out sub items when the row has none.
         */
        fun irData(
            name: String,
            subItemList: List<SensorSubItem> = ArrayList()
        ): SensorListItem {
            return SensorListItem(
                IR_TYPE_CODE,
                SensorDevice.getIrRemocon(name),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        fun linoughSmartLockData(
            name: String,
            serialCode: String,
            subItemList: List<SensorSubItem> = ArrayList()
        ): SensorListItem {
            return SensorListItem(
                LINOUCH_SMART_LOCK_TYPE_CODE,
                SensorDevice.getLinoughSmartLock(name, serialCode),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }
        fun linoughSmartLockEntranceData(
            name: String,
            entranceInfo: List<EntranceInfo>,
            subItemList: List<SensorSubItem> = ArrayList()
        ): SensorListItem {
            return SensorListItem(
                LINOUCH_SMART_LOCK_ENTRANCE_TYPE_CODE,
                SensorDevice.getLinoughEntrance(name, entranceInfo),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }
        fun smartplug03Data(
            smartplug03Status: Smartplug03Status,
            subItemList: List<SensorSubItem> = ArrayList()
        ): SensorListItem {
            return SensorListItem(
                SMARTPLUG03_DATA_TYPE_CODE,
                SensorDevice.getSmartplug03(smartplug03Status),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        /**
         * This factory takes no sub-item list, so GPS tracker rows always have an empty one.
         */
        fun gpsTracker01Data(
            name: String,
            userDeviceId: String,
        ): SensorListItem {
            return SensorListItem(
                GPS_TRACKER01_DATA_TYPE_CODE,
                SensorDevice.getGpsTracker01(name, userDeviceId),
                ArrayList(),
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        fun monitoringSensorData(
            name: String,
            userDeviceId: String,
            subItemList: List<SensorSubItem> = ArrayList()
        ): SensorListItem {
            return SensorListItem(
                MONITORING_SENSOR_DATA_TYPE_CODE,
                SensorDevice.getMonitoringSensor(name, userDeviceId),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }

        /**
         * subItemList has a default but comes before the required state and lockId, so a caller
         * that leaves it out must pass those two by name.
         */
        fun smartLock02Data(
            name: String,
            subItemList: List<SensorSubItem> = ArrayList(),
            state: SensorDeviceState,
            lockId:String
        ): SensorListItem {
            return SensorListItem(
                SMART_LOCK02_DATA_TYPE_CODE,
                SensorDevice.getSmartLock02(name, state, lockId),
                subItemList,
                ExternalConnectStateType.NOT_CONNECTED
            )
        }
    }
}
