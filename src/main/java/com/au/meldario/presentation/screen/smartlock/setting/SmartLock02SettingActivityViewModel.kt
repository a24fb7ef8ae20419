package com.au.meldario.presentation.screen.smartlock.setting

import android.content.Context
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data.AutoLockSettings
import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType
import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceTypeValue
import com.au.meldario.data.api.smartlock.SmartLock02Data.HandsFreeSettings
import com.au.meldario.data.api.smartlock.SmartLock02Data.HandsFreeUnlockPosition
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockSettingPlaceType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType
import com.au.meldario.data.api.smartlock.SmartLock02Data.RemoteAutoLockAction
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceInitializedException
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceNullPointerException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.gartanix.model.RemoteOperationSetting
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

class SmartLock02SettingActivityViewModel : SmartLock02BaseActivityViewModel() {
    companion object {
        private val TAG = "SmartLock02SettingActivityViewModel"

        // auto lock setting
        val SETTING_ITEM_LIST = arrayOf(5, 10, 15, 20, 25, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330, 360, 390, 420, 450, 480)
        /**
         * Index-aligned with SETTING_ITEM_LIST (seconds), 21 entries each; for example 90 is shown
         * as "1分30秒". Keep both lists the same length and order.
         */
        val DISPLAY_ITEM_LIST = arrayOf("5秒", "10秒", "15秒", "20秒", "25秒", "30秒", "1分", "1分30秒", "2分", "2分30秒", "3分", "3分30秒", "4分", "4分30秒", "5分", "5分30秒", "6分", "6分30秒", "7分", "7分30秒", "8分")
        /**
         * The defaults are the pair at index 10: 180 seconds shown as "3分".
         */
        const val DEFAULT_DISPLAY_TIME = "3分"
        const val DEFAULT_SETTING_TIME = 180
    }

    var lockLocation: LatLng? = null

    /**
     * The application context is used, so the file writes below do not hold on to an Activity.
     */
    private val mContext: Context by lazy {
        HomeApp.instance.applicationContext
    }

    /**
     * Sub-Lock register process.
     * @return Observable of nothing
     */
    fun registerSubLock(device: LockSelectionModel): Observable<Unit> {

        DebugLog.d(TAG, "registerSubLock device=$device")

        // Registration runs only after the registered-status check emits; an error from that check
        // stops it.
        return mSmartLockManager.getLockRegisteredStatus(device.serialNumber, DeviceType.LOCK)
            .flatMap { mSmartLockManager.registerSubLock(device, device.serialNumber) }
    }

    /**
     * Setup owner identify for Sub-Lock.
     * @return Observable of nothing
     */
    fun registerSubLockOwner(): Observable<Unit> {

        DebugLog.d(TAG, "registerSubLockOwner")

        // The sub-lock takes the side opposite the main lock. mainLockPosition must already be UP
        // or DOWN (set by getLockFirmwareInformation or getBatteryCapacity), otherwise position!!
        // throws.
        val position = when (mainLockPosition) {
            LockSettingPlaceType.UP -> LockSettingPlaceType.DOWN
            LockSettingPlaceType.DOWN -> LockSettingPlaceType.UP
            else -> null
        }

        return getDevices(null, subLockDeviceId).flatMap {
            // The !! checks run when the devices arrive, so a missing subLockDevice, deviceId or
            // position surfaces as an error of the returned Observable.
            mSmartLockManager.registerSubLockOwner(subLockDevice!!, deviceId!!, position!!)
        }
    }

    /**
     * Register Remote Operation for ON/Off setting.
     * @param isRegister remote operation ON/Off setting
     */
    fun registerHandsFree(isRegister: Boolean): Observable<Unit> {

        // deviceId, deviceName and lockLocation must be set; the !! checks run when this method is
        // called, so a null throws here instead of reaching onError.
        return mSmartLockManager.handsFreeSettingProcess(
            deviceId!!,
            deviceName!!,
            lockLocation!!.latitude,
            lockLocation!!.longitude,
            isRegister,
            subLockDeviceId
        )
    }

    /**
     * Update Remote Operation setting
     */
    fun updateHandsFree(
        enabled: Boolean?,
        unlockPosition: HandsFreeUnlockPosition?,
        exitRegionTimestamp: Int?
    ): Observable<Unit> {

        DebugLog.d(
            TAG, "updateHandsFree: " +
                    "enabled=$enabled, " +
                    "unlockPosition=$unlockPosition, " +
                    "exitRegionTimestamp=$exitRegionTimestamp"
        )

        // Only hands-free fields are passed; all auto-lock fields are null. deviceId must be set,
        // deviceName may be null.
        return mSmartLockManager.updateRemoteOperationConfig(
            deviceId!!,
            deviceName,
            HandsFreeSettings(
                unlock_position = unlockPosition,
                exit_region_timestamp = exitRegionTimestamp,
                true_region_state = null,
                enabled = enabled
            ),
            AutoLockSettings(
                action = null,
                enabled = null
            ),
            latitude = lockLocation?.latitude,
            longitude = lockLocation?.longitude
        )
    }

    /**
     * Get Remote Operation setting
     * @return Saved RemoteOperationSetting
     */
    val remoteOperationSetting: RemoteOperationSetting? get() {
        DebugLog.d(TAG, "getRemoteOperationSetting")
        // deviceId must be set before this or isRemoteOperationSettingExist is called.
        return BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(deviceId!!)
    }

    /**
     * To check Remote Operation setting is exist
     *
     * @return Boolean type. True for settings exist, False for no
     */
    fun isRemoteOperationSettingExist(): Boolean {

        DebugLog.d(TAG, "isRemoteOperationSettingExist")

        return (remoteOperationSetting != null)
    }

    /**
     * Register Remote Operation config for auto-lock part.
     *
     * @param notifySetting Remote Auto-Lock remote auto lock notification settings. Signed if register config, else Nullable
     */
    fun registerRemoteAutoLock(notifySetting: RemoteAutoLockAction?): Observable<Unit> {

        val lockSerial = deviceId
        val lockName = deviceName
        val latitude = lockLocation?.latitude
        val longitude = lockLocation?.longitude

        DebugLog.d(
            TAG,
            "registerRemoteAutoLock: serial=$lockSerial, " +
                    "lockName=$lockName, " +
                    "latitude=$latitude, " +
                    "longitude=$longitude, " +
                    "notifySetting=$notifySetting"
        )

        // Unlike the update below, this requires deviceName and always sends remoteAutoLockEnabled
        // as true.
        return mSmartLockManager.registerRemoteOperationConfig(
            deviceId!!,
            deviceName!!,
            HandsFreeSettings(
                unlock_position = null,
                exit_region_timestamp = null,
                true_region_state = null,
                enabled = null
            ),
            AutoLockSettings(
                action = notifySetting,
                enabled = true
            ),
            latitude = lockLocation?.latitude,
            longitude = lockLocation?.longitude
        )
    }

    /**
     * Update Remote Operation config for auto-lock part.
     *
     * @param notifySetting Remote Auto-Lock notification settings. Signed if update config, else Nullable
     * @param status Remote Auto-Lock Enablement setting. Signed if update config, else Nullable
     */
    fun updateRemoteAutoLock(
        notifySetting: RemoteAutoLockAction?,
        status: Boolean?
    ): Observable<Unit> {

        val lockSerial = deviceId
        val lockName = deviceName
        val latitude = lockLocation?.latitude
        val longitude = lockLocation?.longitude

        DebugLog.d(
            TAG,
            "updateRemoteAutoLock: serial=$lockSerial, " +
                    "lockName=$lockName, " +
                    "latitude=$latitude, " +
                    "longitude=$longitude, " +
                    "notifySetting=$notifySetting, " +
                    "status=$status"
        )

        // Only auto-lock fields are passed; all hands-free fields are null.
        return mSmartLockManager.updateRemoteOperationConfig(
            deviceId!!,
            deviceName,
            HandsFreeSettings(
                unlock_position = null,
                exit_region_timestamp = null,
                true_region_state = null,
                enabled = null
            ),
            AutoLockSettings(
                action = notifySetting,
                enabled = status
            ),
            latitude = lockLocation?.latitude,
            longitude = lockLocation?.longitude
        )
    }

    var autoLockStatus: Boolean = false
    var autoLockTime: Int = DEFAULT_SETTING_TIME

    /**
     * Get auto-lock setting from Lock
     * @return Observable of Nothing
     */
    fun getAutoLockSetting(): Observable<Unit> {

        DebugLog.d(TAG, "getAutoLockSetting")

        return getDevices(deviceId!!, subLockDeviceId).flatMap {
            mSmartLockManager.getAutoLockSetting(device!!, subLockDevice)
        }.flatMap {
            // first is the ON/OFF flag and second the time; the fields change only after the lock
            // replies.
            autoLockStatus = it.first
            autoLockTime = it.second
            Observable.just(Unit)
        }
    }

    /**
     * Update auto-lock setting to Lock
     * @param autoLockEnable setting to auto-lock ON/Off
     * @param autoLockTime setting to auto-lock time
     * @return Observable of Nothing
     */
    fun updateAutoLockSetting(autoLockEnable: Boolean, autoLockTime: Int?): Observable<Unit> {

        DebugLog.d(TAG, "updateAutoLockSetting")

        // A null time falls back to 180 seconds.
        val time = autoLockTime ?: DEFAULT_SETTING_TIME

        return getDevices(deviceId!!, subLockDeviceId).flatMap {
            mSmartLockManager.updateAutoLock(
                device!!, subLockDevice,
                autoLockEnable, time
            )
        }.flatMap {
            // Cached values change only after the lock accepts the update.
            autoLockStatus = autoLockEnable
            // The qualifier is needed because the parameter autoLockTime shadows this property.
            this@SmartLock02SettingActivityViewModel.autoLockTime = time
            Observable.just(Unit)
        }
    }

    /**
     * Firmware Update Extensions part.
     */
    lateinit var mainLockFirmwareVersion: String
    var subLockFirmwareVersion: String? = null
    private lateinit var latestFirmwareVersionName: String

    /**
     * Get firmware version for UI display use
     * @return Observable of Nothing
     */
    fun getLockFirmwareInformation(): Observable<Unit> {

        DebugLog.d(TAG, "getLockFirmwareInformation")

        // zip emits once each of the three sources has emitted. If no owned lock matches deviceId,
        // the third source emits nothing and the fields below stay unset.
        return Observable.zip(

            getLockFirmwareVersions().doOnNext {
                DebugLog.d(
                    TAG,
                    "getLockFirmwareInformation: lock firmwareVersion main=${it.first}, sub=${it.second}"
                )
            },

            getLatestFirmwareVersion(DeviceTypeValue.LOCK.value).doOnNext {
                DebugLog.d(
                    TAG,
                    "getLockFirmwareInformation: latestFirmwareVersion=$it"
                )
            },

            mSmartLockManager.getOwnedLock(DeviceTypeValue.LOCK.value)
                .flatMapIterable {
                    it.owned_locks
                }
                .filter {
                    it.lock_id == deviceId!!
                }.flatMap {
                    DebugLog.d(TAG, "getLockFirmwareInformation: position=${it.lock_setting_place}")
                    // A lock with no recorded place is treated as mounted UP.
                    Observable.just(it.lock_setting_place ?: LockSettingPlaceType.UP)
                },

            { firmwareVersion, latestFwVersionName, position ->

                DebugLog.d(TAG, "getLockFirmwareInformation: completed")

                mainLockFirmwareVersion = firmwareVersion.first
                subLockFirmwareVersion = firmwareVersion.second
                latestFirmwareVersionName = latestFwVersionName
                mainLockPosition = position

                DebugLog.d(
                    TAG,
                    "getLockFirmwareInformation: completed, mainLockFirmwareVersion=$mainLockFirmwareVersion, subLockFirmwareVersion=$subLockFirmwareVersion, latestFirmwareVersionName=$latestFirmwareVersionName, mainLockPosition=$mainLockPosition"
                )
            },
        )
    }

    /**
     * Get Lock firmware version for servers
     * @return Observable of Firmware version names
     */
    private fun getLockFirmwareVersions(): Observable<Pair<String, String?>> {

        DebugLog.d(
            TAG, "getLockFirmwareVersion"
        )

        return getDevices(deviceId!!, subLockDeviceId).flatMap {

            mSmartLockManager.getLockFirmwareVersions(device!!, subLockDevice)

        }.flatMap {
            DebugLog.d(TAG, "lock firmwareVersion: ${it.first}, ${it.second}")
            Observable.just(it)
        }
    }

    /**
     * DFU Update to start firmware update
     */
    fun updateFirmwareVersionInfoProcess(lockType: LockType): Observable<String> {

        DebugLog.d(TAG, "updateFirmwareVersionInfoProcess")

        // SUB requires subLockDevice to be present; a null throws when this method is called.
        val lockDevice = when(lockType) {
            LockType.MAIN -> device!!
            LockType.SUB -> subLockDevice!!
        }

        return mSmartLockManager.updateFirmwareVersionInfoProcess(lockDevice, lockType)
    }

    /**
     * Get servers latest firmware version
     * @param type Device type to check firmware with
     * @return Latest firmware version from the server
     */
    private fun getLatestFirmwareVersion(type: String): Observable<String> {

        DebugLog.d(
            TAG, "getLatestFirmwareVersion: type=$type"
        )

        return mSmartLockManager.getLatestFirmwareVersionName(type)
    }

    /**
     * Compare input version with latest server saved firmware.
     *
     * @param version Firmware version name
     * @return Ture means target version need to upgrade
     */
    fun shouldUpdateFirmware(version: String): Boolean {

        DebugLog.d(
            TAG, "shouldUpdateFirmware: " +
                    "version=$version, " +
                    "latestFirmwareVersionName=$latestFirmwareVersionName"
        )

        // The lateinit name throws UninitializedPropertyAccessException if
        // getLockFirmwareInformation has not completed; an empty name means no update and skips
        // the file name parsing.
        if (latestFirmwareVersionName.isEmpty()) return false

        // The dotted version strings are compared part by part, numerically where both parts are
        // numbers; true when version sorts before the latest one.
        return compareVersionNames(
            version,
            getFirmwareVersionFromFileName(latestFirmwareVersionName)
        ) < 0
    }

    private fun compareVersionNames(left: String, right: String): Int {
        val l = left.split(".")
        val r = right.split(".")
        for (i in 0 until maxOf(l.size, r.size)) {
            val x = l.getOrNull(i) ?: "0"
            val y = r.getOrNull(i) ?: "0"
            val a = x.toIntOrNull()
            val b = y.toIntOrNull()
            val c = if (a != null && b != null) a.compareTo(b) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Firmware file name will be sadiotl_x_x_x.zip. The method is to remove the non-emun char to get the NRF specify version string.
     */
    private fun getFirmwareVersionFromFileName(fileName: String): String {

        // Replacing "_" must come first so the prefix becomes "sadiotl." before it is removed; for
        // example "sadiotl_1_2_3.zip" becomes "sadiotl.1.2.3.zip", then "1.2.3.zip", then "1.2.3".
        val version =fileName
            .replace("_", ".")
            .replace("sadiotl.", "")
            .replace(".zip", "")

        DebugLog.d(
            TAG, "getFirmwareVersionFromName: " +
                    "fileName=$fileName, " +
                    "version=$version"
        )

        return version
    }

    /**
     * Download firmware NRF file from server
     *
     * @return Downloaded file absolute path
     */
    fun downloadFirmware(): Observable<String> {

        DebugLog.d(
            TAG, "downloadFirmware"
        )

        // The name is set by getLockFirmwareInformation; until then, or when the server returns an
        // empty name, this emits BluetoothLowEnergyDeviceInitializedException and downloads
        // nothing.
        if (::latestFirmwareVersionName.isInitialized && latestFirmwareVersionName.isNotEmpty()) {
            return mSmartLockManager.getLockFirmware(latestFirmwareVersionName).flatMap {
                val dir = mContext.filesDir.path
                val targetPath = "$dir/lock02_fw/"
                DebugLog.d(
                    TAG, "downloadFirmware: success, save target=$targetPath"
                )

                var target = File(targetPath)
                if (target.exists()) {
                    DebugLog.d(
                        TAG, "downloadFirmware: save target path exist, remove once"
                    )
                    target.delete()
                }
                target.mkdir()

                // The file keeps the server file name, so the returned path is
                // filesDir/lock02_fw/<latestFirmwareVersionName>.
                target = File(targetPath, latestFirmwareVersionName)
                FileOutputStream(target).use { output ->
                    output.write(it.bytes())
                    output.close()
                    output.flush()
                }

                Observable.just(target.absolutePath)
            }
        }

        return Observable.error(
            BluetoothLowEnergyDeviceInitializedException()
        )
    }

    /**
     * Start firmware update or reject firmware update ota process
     * @param lockType Device type to check firmware with
     */
    fun lockOtaStart(lockType: LockType): Observable<Unit> {

        DebugLog.d(TAG, "lockOtaStart: lockType=$lockType")

        return when(lockType) {

            LockType.MAIN -> {
                if (device != null) {
                    mSmartLockManager.lockOtaStart(device!!, lockType)
                } else {
                    Observable.error(BluetoothLowEnergyDeviceNullPointerException())
                }
            }

            LockType.SUB -> {
                if (subLockDevice != null) {
                    mSmartLockManager.lockOtaStart(subLockDevice!!, lockType)
                } else {
                    Observable.error(BluetoothLowEnergyDeviceNullPointerException())
                }
            }
        }
    }

    /**
     * Check for sharing remote operation between Lock Hub, if Hub Gartanix exist, will get battery from SOR
     */
    fun getBatteryCapacity(): Observable<Unit> {

        DebugLog.d(TAG, "getBatteryCapacity")

        // This is set once the devices are obtained. Errors before that (lock lookup or BLE
        // connection) fall back to the hub when one is paired; errors from the BLE battery read
        // itself are passed on.
        var isbleOperation = false

        // If no owned lock matches deviceId, nothing is emitted, so neither the BLE nor the hub
        // read runs.
        return mSmartLockManager.getOwnedLockAndHub().flatMapIterable { it }.filter {
            it.lock_id == deviceId!!
        }.flatMap {
            mainLockPosition = it.lock_setting_place ?: LockSettingPlaceType.UP
            Observable.just(Unit)
        }.flatMap {
            getDevices(deviceId!!, subLockDeviceId)
        }.flatMap {

            // If device exist, BLE battery check
            isbleOperation = true
            getBatteryCapacityFromLock()

        }.onErrorResumeNext { th: Throwable ->

            // If any exception happen, remote battery check if hub exist, possibility for user not in home
            val hubExists = isHubPaired()

            DebugLog.d(
                TAG,
                "getBatteryCapacity: isHubPaired=$hubExists, belOperated=$isbleOperation BLE process failed $th"
            )

            if (hubExists && !isbleOperation) {
                getBatteryCapacityFromHub()
            } else {
                Observable.error(th)
            }
        }.flatMap {
            Observable.just(Unit)
        }
    }

    /**
     * Get battery capacity directly from the Lock
     * @return Observable of Nothing
     */
    private fun getBatteryCapacityFromLock(): Observable<Unit> {

        DebugLog.d(TAG, "getBatteryCapacityFromLock")

        return mSmartLockManager.getBatteryCapacities(device!!, subLockDevice).flatMap {
            // A main lock error takes precedence over a sub-lock error; second is null when there
            // is no sub-lock, and then only the main level is read.
            if (it.first.exception != null || it.second?.exception != null) {
                if (it.first.exception != null) {
                    Observable.error(it.first.exception!!)
                } else {
                    Observable.error(it.second!!.exception!!)
                }
            } else {
                mainLockBatteryLevel = it.first.batteryLevel
                subLockBatteryLevel = it.second?.batteryLevel

                Observable.just(Unit)
            }
        }.flatMap {
            Observable.just(Unit)
        }
    }

    /**
     * when hub exist, but can't connected, will get battery capacity from SOR
     * @return Battery capacity from Sor
     */
    private fun getBatteryCapacityFromHub(): Observable<Unit> {

        DebugLog.d(TAG, "getBatteryCapacityFromHub")

        return mSmartLockManager.remoteLockBatteryOperationHandler(deviceId!!, subLockDeviceId)
            .flatMap {
                mainLockBatteryLevel = it.first
                subLockBatteryLevel = it.second
                Observable.just(Unit)
            }
    }

    var lowPowerModeStatus: Boolean = false

    /**
     * Get Lock low power mode setting
     * @return Observable of Nothing
     */
    fun getLowPowerModeSetting(): Observable<Unit> {

        DebugLog.d(TAG, "getLowPowerModeSetting")

        // Low power mode is read from the main lock only, so no sub-lock id is passed.
        return getDevices(deviceId!!, null).flatMap {
            mSmartLockManager.getLowPowerModeSetting(device!!)
        }.flatMap {
            lowPowerModeStatus = it
            Observable.just(Unit)
        }
    }

    /**
     * Update Lock low power mode setting
     * @param lowPowerModeEnable setting to low power mode ON/Off
     * @return Observable of Nothing
     */
    fun updateLowPowerModeSetting(lowPowerModeEnable: Boolean): Observable<Unit> {

        DebugLog.d(
            TAG, "updateLowPowerModeSetting " +
                    "lowPowerModeEnable=$lowPowerModeEnable"
        )

        return getDevices(deviceId!!, null).flatMap {
            mSmartLockManager.updateLowPowerModeSetting(device!!, lowPowerModeEnable)

        }.doOnNext {
            // The cached status follows each emission of the update stream, so it stays unchanged
            // if the update fails.
            lowPowerModeStatus = lowPowerModeEnable
        }
    }

    /**
     * Check for cancel setting process for Permission required scenario
     */
    var isTransitionFromPermissionScreen = false
}
