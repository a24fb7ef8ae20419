/*
 * Wraps each kind of registered device in one list type, so the device selection screen can treat
 * them alike for rename, removal and attach. For a chosen mode, getViewModel writes the device
 * into a view model taken from the activity's ViewModelProvider, and getNextFragment builds the
 * screen. The provider returns the same instance per class within an activity, so the screen finds
 * the device there without it being passed as an argument. Subclasses return null from both
 * methods for modes their product lacks. Some screens take their data through create arguments
 * instead, so getViewModel may return null even when a fragment is returned.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Camera
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.screen.camera.CameraDeleteFragment
import com.au.meldario.presentation.screen.camera.CameraNameUpdateFragment
import com.au.meldario.presentation.screen.device.attach.DeviceAttachActivity
import com.au.meldario.presentation.screen.device.attach.DeviceAttachFlow
import com.au.meldario.presentation.screen.device.gpstracker.remove.GPSTracker01RemoveFragment
import com.au.meldario.presentation.screen.device.gpstracker.remove.GPSTracker01RemoveViewModel
import com.au.meldario.presentation.screen.device.monitoringsensor.remove.MonitoringSensorRemoveFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.remove.MonitoringSensorRemoveViewModel
import com.au.meldario.presentation.screen.device.remove.PreRemoveDeviceFragment
import com.au.meldario.presentation.screen.device.remove.PreRemoveUnSupportedDeviceFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity.SelectDeviceType
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02NameSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02DeleteFragment
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import com.au.gartanix.ghome.presentation.activity.smartplug03.RemoveSmartplug03ActivityViewModel
import com.au.gartanix.ghome.presentation.activity.smartplug03.RenameSmartplug03ActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoveDeviceFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.RemoveRemoconActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.RenameRemoconActivityViewModel
import com.au.gartanix.ghome.presentation.activity.station.setting.RenameWifiDeviceFragment

/**
 * NewInstanceFactory needs T to have a public no-argument constructor. The provider keys instances
 * by class, so repeated calls on one activity return the same view model.
 */
private inline fun <reified T : ViewModel> FragmentActivity.activityViewModel(): T =
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(T::class.java)

/**
 * One row of SelectDeviceActivity's list: a registered device of any kind, with the screen and
 * the activity-scoped view model that rename, removal or the operation check of it need.
 */
sealed class SelectDeviceItem {
    // Also the label of tap events and, for the Wi-Fi devices, the key passed to the rename and
    // removal screens.
    abstract val productName: String

    // The name shown for this particular device; productName names its product.
    abstract fun getDeviceName(): String

    /**
     * The screen for the mode, or null when the device has none (a camera's operation check
     * starts its own activity instead).
     */
    abstract fun getNextFragment(mode: SelectDeviceType): Fragment?

    /**
     * Puts the chosen device into the view model the next screen reads from the activity.
     */
    abstract fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel?

    fun sendDeviceTapEvent(category: String) {
        // The action is always "タップ" and the label is the product name, so taps are counted per
        // product and not per device.
        HomeApp.instance.analyticsSender.sendEventTracking(category, "タップ", productName)
    }

    /**
     * A device from the device API: a network camera, or a sensor paired through the gateway.
     */
    class CameraDevice(val sensorDevice: SensorDevice) : SelectDeviceItem() {
        override val productName: String get() = sensorDevice.product_name
        override fun getDeviceName(): String = sensorDevice.name

        /**
         * Decided only by whether the product name contains this text; any other SensorDevice
         * takes the sensor path in both rename and removal.
         */
        private val isCamera: Boolean get() = sensorDevice.product_name.contains("ネットワークカメラ")

        override fun getNextFragment(mode: SelectDeviceType): Fragment? = when (mode) {
            // A camera's rename screen gets the device as a Camera argument. Other sensors get
            // only the product name and read the id and name from the view model seeded by
            // getViewModel.
            SelectDeviceType.UPDATE_DEVICE_NAME ->
                if (isCamera) CameraNameUpdateFragment.create(toCamera()) else UpdateDeviceFragment.create(productName)
            // The camera check comes first, so a camera goes to CameraDeleteFragment whatever its
            // supported flag. A non-camera goes to the supported or the unsupported pre-removal
            // screen, chosen by that flag.
            SelectDeviceType.REMOVE_DEVICE -> when {
                isCamera -> CameraDeleteFragment.create(sensorDevice)
                sensorDevice.supported -> PreRemoveDeviceFragment.create(sensorDevice)
                else -> PreRemoveUnSupportedDeviceFragment.create(sensorDevice)
            }
            // Attach has no fragment here; startDeviceAttachActivity opens its own activity
            // instead.
            SelectDeviceType.ATTACH_DEVICE -> null
        }

        /**
         * Only a non-camera rename needs seeding; every other mode returns null.
         */
        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? =
            if (mode == SelectDeviceType.UPDATE_DEVICE_NAME && !isCamera) {
                activity.activityViewModel<UpdateDeviceFragmentZwaveViewModel>().apply {
                    updateSelectDeviceInfo(sensorDevice.id, sensorDevice.name)
                }
            } else null

        /**
         * Starts the attach flow with the device's id and uid, and DEVICE_ATTACH_LIST as the flow.
         */
        fun startDeviceAttachActivity(context: Context) {
            context.startActivity(
                DeviceAttachActivity.callOn(context, sensorDevice.id, sensorDevice.uid ?: "", DeviceAttachFlow.DEVICE_ATTACH_LIST)
            )
        }

        /**
         * Copies the fields the camera rename screen needs; the uid falls back the same way as in
         * startDeviceAttachActivity.
         */
        private fun toCamera() = Camera(
            uid = sensorDevice.uid ?: "",
            password = sensorDevice.password,
            name = sensorDevice.name,
            product_name = sensorDevice.product_name,
            meta = sensorDevice.meta
        )
    }

    // An infrared remote: rename and removal reuse the Wi-Fi device screens, keyed by product
    // name, and hand the remote itself to the matching activity view model.
    class IrRemoconDevice(val irRemocon: IrRemocon) : SelectDeviceItem() {
        override val productName: String get() = irRemocon.getProductName()
        override fun getDeviceName(): String = irRemocon.name

        override fun getNextFragment(mode: SelectDeviceType): Fragment? = when (mode) {
            SelectDeviceType.UPDATE_DEVICE_NAME -> RenameWifiDeviceFragment.call(productName)
            SelectDeviceType.REMOVE_DEVICE -> RemoveDeviceFragment.call(productName)
            SelectDeviceType.ATTACH_DEVICE -> null
        }

        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? = when (mode) {
            SelectDeviceType.UPDATE_DEVICE_NAME ->
                activity.activityViewModel<RenameRemoconActivityViewModel>().apply { selectedIrRemocon = irRemocon }
            SelectDeviceType.REMOVE_DEVICE ->
                activity.activityViewModel<RemoveRemoconActivityViewModel>().apply { selectedIrRemocon = irRemocon }
            SelectDeviceType.ATTACH_DEVICE -> null
        }
    }

    // Uses the same screens as IrRemoconDevice; only the view models differ, and they receive the
    // plug's id and name rather than the status object.
    class Smartplug03Device(val smartplug03Status: Smartplug03Status) : SelectDeviceItem() {
        override val productName: String get() = smartplug03Status.getProductName()
        override fun getDeviceName(): String = smartplug03Status.name

        override fun getNextFragment(mode: SelectDeviceType): Fragment? = when (mode) {
            SelectDeviceType.UPDATE_DEVICE_NAME -> RenameWifiDeviceFragment.call(productName)
            SelectDeviceType.REMOVE_DEVICE -> RemoveDeviceFragment.call(productName)
            SelectDeviceType.ATTACH_DEVICE -> null
        }

        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? = when (mode) {
            SelectDeviceType.UPDATE_DEVICE_NAME -> activity.activityViewModel<RenameSmartplug03ActivityViewModel>().apply {
                updateSelectDeviceInfo(smartplug03Status.id, smartplug03Status.name)
            }
            SelectDeviceType.REMOVE_DEVICE -> activity.activityViewModel<RemoveSmartplug03ActivityViewModel>().apply {
                updateSelectDeviceInfo(smartplug03Status.id, smartplug03Status.name)
            }
            SelectDeviceType.ATTACH_DEVICE -> null
        }
    }

    // Only removal is offered: rename and attach return null from both methods, and the product
    // name is fixed rather than read from the device.
    class GPSTracker01(val gpsTrackerDevice: GPSTracker01Data.GpsTrackerDevice) : SelectDeviceItem() {
        override val productName: String get() = "あんしんウォッチャー"
        override fun getDeviceName(): String = gpsTrackerDevice.name

        override fun getNextFragment(mode: SelectDeviceType): Fragment? =
            if (mode == SelectDeviceType.REMOVE_DEVICE) GPSTracker01RemoveFragment.call() else null

        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? =
            if (mode == SelectDeviceType.REMOVE_DEVICE) {
                // The removal screen's view model gets the whole device object.
                activity.activityViewModel<GPSTracker01RemoveViewModel>().apply { device = gpsTrackerDevice }
            } else null
    }

    // Same shape as GPSTracker01: removal only, with a fixed product name.
    class MonitoringSensor(val monitoringSensorDevice: MonitoringSensorData.MonitoringSensorDevice) : SelectDeviceItem() {
        override val productName: String get() = "かんたん見守りプラグ"
        override fun getDeviceName(): String = monitoringSensorDevice.name

        override fun getNextFragment(mode: SelectDeviceType): Fragment? =
            if (mode == SelectDeviceType.REMOVE_DEVICE) MonitoringSensorRemoveFragment.call() else null

        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? =
            if (mode == SelectDeviceType.REMOVE_DEVICE) {
                activity.activityViewModel<MonitoringSensorRemoveViewModel>().apply { device = monitoringSensorDevice }
            } else null
    }

    class SmartLock02(val ownedLock: SmartLock02Data.OwnedLock) : SelectDeviceItem() {
        /**
         * Read from the application's resources on every access, so no context has to be passed
         * in.
         */
        override val productName: String get() = HomeApp.instance.getString(com.au.gartanix.R.string.smart_lock_02)
        override fun getDeviceName(): String = ownedLock.lock_name

        override fun getNextFragment(mode: SelectDeviceType): Fragment? = when (mode) {
            // Rename opens the name setting screen in its UPDATE display, with the lock's id and
            // current name as arguments.
            SelectDeviceType.UPDATE_DEVICE_NAME -> SmartLock02NameSettingFragment.create(
                SmartLock02NameSettingFragment.Companion.DisplayType.UPDATE, ownedLock.lock_id, ownedLock.lock_name
            )
            // Removal also passes the paired lock id, alongside the lock's own id and name.
            SelectDeviceType.REMOVE_DEVICE -> SmartLock02DeleteFragment.call(ownedLock.lock_id, ownedLock.lock_name, ownedLock.paired_lock_id)
            SelectDeviceType.ATTACH_DEVICE -> null
        }

        // The smart lock screens fetch their own view models from the activity.
        override fun getViewModel(activity: FragmentActivity, mode: SelectDeviceType): ViewModel? = null
    }
}
