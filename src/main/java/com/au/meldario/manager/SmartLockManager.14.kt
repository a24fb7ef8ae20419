package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUnknownException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.util.DebugLog
import com.au.gartanix.model.RemoteOperationSetting
import io.reactivex.Observable
import retrofit2.HttpException

class SmartLockManager {

    fun updateLockName(
        serial: String,
        lockName: String
    ): Observable<Unit> {
        DebugLog.d(TAG, "updateLockName serial=${serial}, lockName=${lockName}")
        val request =
            SmartLock02Data.UpdateLockNameRequest(
                serial,
                lockName
            )
        return getApi().updateLockName(request)
            .flatMap {
                // The HTTP call can succeed and still be rejected here. Any message other than
                // exactly "success" becomes BluetoothLowEnergyUnknownException, and local BLE data
                // is then left unchanged.
                if (it.message == "success") {

                    // BLE用のデータも更新する
                    val remoteOperationSettings =
                        BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(serial)
                    // If nothing is saved locally for this serial, no new setting is created, but
                    // the stream still emits Unit.
                    remoteOperationSettings?.let {
                        it.lockName = lockName
                        BluetoothLowEnergyUtility.updateRemoteOperationSetting(it)
                    }
                    Observable.just(Unit)
                } else {
                    Observable.error<Unit>(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun addLockOpenCloseHistory(
        serial: String,
        lockAction: SmartLock02Data.LockActionType,
        lockControlType: SmartLock02Data.LockControlType,
        commandId: String,
        command: String,
        commandResult: String,
        lockType: SmartLock02Data.LockType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "addLockOpenCloseHistory serial=${serial}, lockAction=${lockAction}, lockControlType=${lockControlType}, commandId=${commandId}, command=${command}, commandResult=${commandResult}, lockType=${lockType}"
        )
        val request = SmartLock02Data.AddLockOpenCloseHistoryRequest(
            serial,
            lockAction,
            lockControlType,
            commandId,
            command,
            commandResult
        )
        // The lock type is sent as a separate argument alongside the request body.
        return getApi().addLockOpenCloseHistory(
            lockType.value,
            request
        ).flatMap {
            // As in updateLockName, only "success" counts, and anything else is reported as
            // BluetoothLowEnergyUnknownException.
            if (it.message == "success") {
                Observable.just(Unit)
            } else {
                Observable.error<Unit>(BluetoothLowEnergyUnknownException())
            }
        }
    }

    private fun addSubLock(
        subLockDeviceId: String,
        mainLockDeviceId: String,
        lockSettingPlace: SmartLock02Data.LockSettingPlaceType,
        firmwareRevision: String
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "addSubLock: subLockDeviceId=${subLockDeviceId}, mainLockDeviceId=${mainLockDeviceId}, lockSettingPlace=${lockSettingPlace},firmwareRevision=${firmwareRevision}"
        )
        val request = SmartLock02Data.AddSubLockRequest(
            subLockDeviceId,
            mainLockDeviceId,
            lockSettingPlace,
            firmwareRevision
        )
        return getApi().addSubLock(
            request
        ).flatMap {
            // Only "success" counts, and anything else is reported as
            // BluetoothLowEnergyUnknownException.
            if (it.message == "success") {
                Observable.just(Unit)
            } else {
                Observable.error<Unit>(BluetoothLowEnergyUnknownException())
            }
        }
    }

    fun reloadRemoteOperationConfigs(): Observable<Unit> {
        DebugLog.d(TAG, "reloadRemoteOperationConfigs")
        // The owned-lock result is discarded. Configs are fetched only after it emits, once for
        // each emission, and not at all if it fails.
        return getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value).flatMap {
            getRemoteOperationConfigs()
        }
    }

    fun reloadRemoteOperationConfigsWithReAuth(): Observable<Unit> {
        DebugLog.d(TAG, "reloadRemoteOperationConfigsWithReAuth")
        // Each error is passed to handleReAuthentication. When that emits, the whole reload is
        // subscribed again, including getOwnedLock. When it errors, that error ends the stream.
        return reloadRemoteOperationConfigs().retryWhen { errors ->
            errors.flatMap { handleReAuthentication(it) }
        }
    }

    fun getRemoteOperationConfig(serialNumber: String): Observable<Unit> {
        DebugLog.d(TAG, "getRemoteOperationConfig: uuid=${getUuid()}, serialNumber=${serialNumber}")
        return getApi().getRemoteOperationConfig(getUuid(), serialNumber)
            .onErrorResumeNext { th: Throwable ->
                DebugLog.d(TAG, "getRemoteOperationConfig: エラー ${th}")
                // A 404 means no record exists for this lock, so it becomes an empty list, and the
                // saved setting for this serial is deleted below. Any other error passes through
                // without touching local data.
                if (th is HttpException && th.code() == 404) {
                    // 404はレコードが存在しない時なので空配列を返す
                    DebugLog.d(TAG, "getRemoteOperationConfig: エラー 404はレコードが存在しない時なので空配列を返す")
                    Observable.just(SmartLock02Data.GetRemoteOperationConfigResponse(emptyList()))
                } else {
                    Observable.error(th)
                }
            }
            .flatMap {
                if (it.configs.isEmpty()) {
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serialNumber)
                } else {
                    // Only the first config is used. Any further entries in the response are
                    // ignored.
                    val configs = it.configs[0]
                    val remoteOperationSetting = RemoteOperationSetting(
                        serialNumber = configs.serial_no,
                        isHandsFreeEnabled = configs.hands_free?.enabled,
                        centerLatitude = configs.location.latitude,
                        centerLongitude = configs.location.longitude,
                        unlockOperationCounter = configs.hands_free?.unlock_position,
                        lockName = null,
                        exitRegionTime = configs.hands_free?.exit_region_timestamp,
                        isAutoLockEnabled = configs.auto_lock?.enabled,
                        autoLockAction = configs.auto_lock?.action
                    )
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(
                        remoteOperationSetting
                    )
                }
                // Unit is emitted whether the setting was deleted or updated.
                Observable.just(Unit)
            }
    }

    private fun getRemoteOperationConfigs(): Observable<Unit> {
        DebugLog.d(
            TAG,
            "getRemoteOperationConfigs: uuid=${getUuid()}"
        )
        return getApi().getRemoteOperationConfig(getUuid())
            .onErrorResumeNext { th: Throwable ->
                DebugLog.d(TAG, "getRemoteOperationConfigs: エラー ${th}")
                // A 404 means the server holds no records for this user, so it becomes an empty
                // list, and that empty list then deletes every locally saved setting below. Any
                // other error passes through and leaves local settings untouched.
                if (th is HttpException && th.code() == 404) {
                    // 404はレコードが存在しない時なので空配列を返す
                    DebugLog.d(
                        TAG,
                        "getRemoteOperationConfigs: エラー 404はレコードが存在しない時なので空配列を返す"
                    )
                    Observable.just(SmartLock02Data.GetRemoteOperationConfigResponse(emptyList()))
                } else {
                    Observable.error(th)
                }
            }
            .flatMap {
                // An empty list, including one produced from a 404, clears the saved settings of
                // all locks, not just one.
                if (it.configs.isEmpty()) {
                    BluetoothLowEnergyUtility.deleteAllSavedRemoteOperationSetting()
                } else {
                    it.configs.forEach {
                        // This stays null when the config has no auto_lock block.
                        var autoLockAction: SmartLock02Data.RemoteAutoLockAction? = null
                        val autoLockSettings = it.auto_lock
                        autoLockSettings?.let {
                            autoLockAction = it.action
                        }
                        val remoteOperationSetting = RemoteOperationSetting(
                            serialNumber = it.serial_no,
                            isHandsFreeEnabled = it.hands_free?.enabled,
                            centerLatitude = it.location.latitude,
                            centerLongitude = it.location.longitude,
                            unlockOperationCounter = it.hands_free?.unlock_position,
                            lockName = null,
                            exitRegionTime = it.hands_free?.exit_region_timestamp,
                            isAutoLockEnabled = it.auto_lock?.enabled,
                            autoLockAction = autoLockAction
                        )
                        BluetoothLowEnergyUtility.updateRemoteOperationSetting(
                            remoteOperationSetting
                        )
                    }
                }
                // Unit is emitted once, after every config has been saved or all settings have
                // been deleted.
                Observable.just(Unit)
            }
    }

    fun registerRemoteOperationConfig(
        serialNumber: String,
        lockName: String,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings? = null,
        remoteLockRequest: SmartLock02Data.AutoLockSettings? = null,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "registerRemoteOperationConfig: uuid=${getUuid()}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        // Either coordinate may be null and is sent as given.
        val location = SmartLock02Data.Location(latitude, longitude)
        val request = SmartLock02Data.RemoteOperationConfigRequest(
            getUuid(),
            serialNumber,
            handsFreeRequest,
            remoteLockRequest,
            location
        )

        // Apart from serialNumber and lockName, the stored setting takes its values from the
        // server response, not from the request arguments.
        return getApi().registerRemoteOperationConfig(request)
            .flatMap {
                // BLE処理用に設定を保存
                val remoteOperationSetting = RemoteOperationSetting(
                    serialNumber = serialNumber,
                    isHandsFreeEnabled = it.hands_free?.enabled,
                    centerLatitude = it.location.latitude,
                    centerLongitude = it.location.longitude,
                    unlockOperationCounter = it.hands_free?.unlock_position,
                    lockName = lockName,
                    exitRegionTime = it.hands_free?.exit_region_timestamp,
                    isAutoLockEnabled = it.auto_lock?.enabled,
                    autoLockAction = it.auto_lock?.action
                )
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(remoteOperationSetting)
                Observable.just(Unit)
            }
    }

    fun updateRemoteOperationConfig(
        serialNumber: String,
        lockName: String?,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings?,
        remoteLockRequest: SmartLock02Data.AutoLockSettings?,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateRemoteOperationConfig: uuid=${getUuid()}, lockName=${lockName}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        val location = SmartLock02Data.Location(latitude, longitude)
        val request = SmartLock02Data.RemoteOperationConfigRequest(
            getUuid(),
            serialNumber,
            handsFreeRequest,
            remoteLockRequest,
            location
        )

        // lockName may be null here and is stored as given.
        return getApi().updateRemoteOperationConfig(request)
            .flatMap {
                // BLE処理用に設定を保存
                val remoteOperationSetting = RemoteOperationSetting(
                    serialNumber = serialNumber,
                    isHandsFreeEnabled = it.hands_free?.enabled,
                    centerLatitude = it.location.latitude,
                    centerLongitude = it.location.longitude,
                    unlockOperationCounter = it.hands_free?.unlock_position,
                    lockName = lockName,
                    exitRegionTime = it.hands_free?.exit_region_timestamp,
                    isAutoLockEnabled = it.auto_lock?.enabled,
                    autoLockAction = it.auto_lock?.action
                )
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(remoteOperationSetting)
                Observable.just(Unit)
            }
    }

    fun updateRemoteOperationConfigWithReAuth(
        serialNumber: String,
        lockName: String?,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings?,
        remoteLockRequest: SmartLock02Data.AutoLockSettings?,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateHandsFreeWithReAuth: uuid=${getUuid()}, lockName=${lockName}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        // Each retry sends the same update request again and saves the new response again.
        return updateRemoteOperationConfig(
            serialNumber,
            lockName,
            handsFreeRequest,
            remoteLockRequest,
            latitude,
            longitude
        ).retryWhen { errors ->
            errors.flatMap { handleReAuthentication(it) }
        }
    }

}
