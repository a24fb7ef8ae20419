package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLockManager {
    /**
     * Connects the main lock on slot 1 and the optional sub lock on slot 2, locks both, sets them
     * to hands-free operation, then registers or updates the remote operation config. Any error
     * ends the whole chain.
     */
    fun handsFreeSettingProcess(mainLockId: String, lockName: String, latitude: Double, longitude: Double, isRegister: Boolean, subLockId: String?): Observable<Unit> {
        DebugLog.d(TAG, "handsFreeSettingProcess: serial=$mainLockId, lockName=$lockName, latitude=$latitude, longitude=$longitude, isRegister=$isRegister, subLockId=$subLockId")
        // Assigned in the first doOnNext; every later step reads it after that point, so reading
        // it earlier would throw.
        lateinit var mainDevice: LockSelectionModel // メインロック
        var subDevice: LockSelectionModel? = null // サブロック

        // Drops any open lock connections before slots 1 and 2 are connected again.
        disconnectLocks()

        // doOnTerminate disconnects on completion or error, but not when the subscriber disposes.
        return getDevices(mainLockId, subLockId).doOnNext { devices ->
                mainDevice = devices.first { it.serialNumber == mainLockId }
                subLockId?.let {
                    // Same rule for the sub lock: a missing serial is an error, not a skip.
                    subDevice = devices.first { it.serialNumber == subLockId }
                }
            }.flatMap { shortDirectConnect(mainDevice, 1) }.flatMap { // メインロック接続
                // Connections are made one after another: main first, then sub.
                subDevice?.let {
                    shortDirectConnect(it, 2)
                } ?: Observable.just(Unit) // サブロック接続
            }
            // メインロック処理
            .flatMap {
                // ロック施錠処理
                Observable.zip(
                    sendCommand(mainDevice, 1, "0100", SmartLock02Data.DeviceType.LOCK)
                        .flatMap { response ->
                            handleRequestCommandResult(response).onErrorResumeNext { error: Throwable ->
                                if (error is BluetoothLowEnergyLockStatusUnchanged) {
                                    // 既に施錠済みの場合は無視
                                    DebugLog.d(TAG, "handsFreeSettingProcess 既に施錠済みの場合は無視")
                                    // "Already locked" counts as success, so a lock that is
                                    // already locked does not stop the setup.
                                    return@onErrorResumeNext Observable.just(Unit)
                                } else {
                                    // その他のエラーはそのまま返す
                                    DebugLog.d(TAG, "handsFreeSettingProcess 施錠時にエラー $error")
                                    // Any other error fails the zip and ends the whole process.
                                    return@onErrorResumeNext Observable.error(error)
                                }
                            }
                        },
                    // サブロックが存在する場合はサブロック処理
                    if ( subDevice != null ) {
                        DebugLog.d(TAG, "handsFreeSettingProcess サブロックがある場合は施錠する subLockId=${subLockId}")
                        // A captured var cannot be smart-cast, so !! is needed even though null
                        // was checked just above.
                        sendCommand(subDevice!!, 2, "0100", SmartLock02Data.DeviceType.LOCK)
                            .flatMap { response ->
                                handleRequestCommandResult(response).onErrorResumeNext { error: Throwable ->
                                    if (error is BluetoothLowEnergyLockStatusUnchanged) {
                                        // 既に施錠済みの場合は無視
                                        DebugLog.d(TAG, "handsFreeSettingProcess 既に施錠済みの場合は無視")
                                        // The sub lock follows the same rule: "already locked" is
                                        // accepted.
                                        return@onErrorResumeNext Observable.just(Unit)
                                    } else {
                                        // その他のエラーはそのまま返す
                                        DebugLog.d(TAG, "handsFreeSettingProcess サブロック施錠時にエラー $error")
                                        return@onErrorResumeNext Observable.error(error)
                                    }
                                }
                            }
                    } else {
                        // サブロックがない場合はスキップ
                        Observable.just(Unit)
                    }
                ) { _, _ ->
                    DebugLog.d(TAG, "handsFreeSettingProcess ロック施錠操作完了")
                }
            }
            // 手ぶら解錠処理
            .flatMap {
                // メインロック処理
                Observable.zip(
                    commandProcessForHandsFreeOperation(mainDevice, 1)
                        .flatMap { response ->
                            handleRequestCommandResult(response)
                        },
                    // サブロックが存在する場合はサブロック処理
                    if ( subDevice != null ) {
                        DebugLog.d(TAG, "handsFreeSettingProcess サブロックがある場合は手ぶら解錠する subLockId=${subLockId}")
                        // Unlike the locking step, hands-free errors are not caught, so even an
                        // "unchanged" status fails here.
                        commandProcessForHandsFreeOperation(subDevice!!, 2)
                            .flatMap { response ->
                                handleRequestCommandResult(response)
                            }
                    } else {
                        // サブロックがない場合はスキップ
                        Observable.just(Unit)
                    }
                ) { _, _ ->
                    DebugLog.d(TAG, "handsFreeSettingProcess: 手ぶら解錠操作完了")
                }
            }
            // ロックAPIの処理
            .flatMap {
                DebugLog.d(TAG, "handsFreeSettingProcess: 手ぶら解錠 isRegister=${isRegister}")
                // Only the main lock serial is sent. Registering passes hands-free settings;
                // updating passes none.
                if ( isRegister ) {
                    // 登録処理
                    registerRemoteOperationConfig(mainLockId, lockName, SmartLock02Data.HandsFreeSettings(null, null, null, true), null, latitude, longitude)
                } else {
                    // 変更処理
                    updateRemoteOperationConfig(mainLockId, lockName, null, null, latitude, longitude)
                }
            }
            .doOnTerminate {
                // ロック接続終了
                disconnectLocks()
            }
    }
    // MARK: - その他ロック操作

    /**
     * ロックのファームウェアバージョンを取得します。
     *
     * @param mainDevice メインロックアイテム
     * @param subDevice サブロックアイテム
     */
    fun getLockFirmwareVersions(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?): Observable<Pair<String, String?>> {
        DebugLog.d(TAG, "getLockFirmwareVersions: mainDevice=$mainDevice, subDevice=$subDevice")

        // Set inside the zip sources and read only after the zip emits. The sub version stays null
        // when there is no sub lock.
        lateinit var mainFirmwareVersion: String
        var subFirmwareVersion: String? = null

        // Connects here but never disconnects, so the caller must close the connection.
        return shortDirectConnect(mainDevice, 1)
            .flatMap { subDevice?.let { shortDirectConnect(it, 2) } ?: Observable.just(Unit) }
            .flatMap {
                // Emits only after both reads succeed. If either read fails, the pair is never
                // built.
                Observable.zip(
                    getLockFirmwareVersion(mainDevice, 1).flatMap {
                        mainFirmwareVersion = it
                        Observable.just(Unit)
                    },
                    subDevice?.let { getLockFirmwareVersion(it, 2).flatMap { updatedSubDevice ->
                        subFirmwareVersion = updatedSubDevice
                        Observable.just(Unit)
                    }} ?: Observable.just(Unit)
                ) { _, _ ->
                    DebugLog.d(TAG, "getLockFirmwareVersions: success")
                }
            }
            .flatMap { Observable.just(Pair(mainFirmwareVersion, subFirmwareVersion)) }
    }

    /**
     * ロックのファームウェアバージョンを取得します。
     *
     * @param device ロックアイテム
     * @param lockIndex ロックインデックス
     */
    fun getLockFirmwareVersion(device: LockSelectionModel, lockIndex: Int): Observable<String> {
        DebugLog.d(TAG, "getLockFirmwareVersion: device=$device, lockIndex=$lockIndex")

        // Every read or parse failure becomes the same firmware-version exception, and the cause
        // is dropped.
        return mBluetoothLowEnergyService.readDeviceFirmwareInformation(lockIndex)
            .flatMap {
                val firmwareVersion = BluetoothLowEnergyUtility.hexToString(it)
                DebugLog.d(TAG, "getLockFirmwareVersion: firmwareVersion=$firmwareVersion")
                Observable.just(firmwareVersion)
            }
            .onErrorResumeNext { _: Throwable ->
                Observable.error<String>(BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException())
            }
    }

    /**
     * ホームハブのファームウェアバージョンを取得します。
     *
     * @param serial シリアル番号
     */
    fun getHubFirmwareVersion(serial: String): Observable<String> {
        DebugLog.d(TAG, "getHubFirmwareVersion serial=$serial")

        return processHubControlCommand(serial, "FF03")
            .map {
                // The raw command result data is parsed into the version string.
                BluetoothLowEnergyUtility.createHubFirmwareVersion(it.mqtt_command_result_data)
            }
    }

    /**
     * バッテリーの残量をクラウド側のデータストアに更新します。
     *
     * @param serial シリアル番号
     * @param lockType ロックタイプ
     * @param batteryLevel バッテリー残量
     * @param lowPowerModeSetting 省電力モード
     */
    private fun updateBatteryLevelAndLowPowerMode(serial: String, lockType: SmartLock02Data.LockType, batteryLevel: SmartLock02Data.BatteryCapacityLevel, lowPowerModeSetting: SmartLock02Data.LowPowerModeSetting? = null): Observable<Unit> {
        DebugLog.d(TAG, "updateBatteryLevelAndLowPowerMode: serial=$serial, lockType=$lockType, batteryLevel=${batteryLevel.string()}")

        // Both battery levels are sent as strings. The low power mode is sent as null unless the
        // caller passes one.
        return api.updateBatteryAndLowPowerMode(
            SmartLock02Data.UpdateBatteryAndLowPowerModeRequest(
                serial,
                batteryLevel.batteryLevelA.toString(),
                batteryLevel.batteryLevelB.toString(),
                lockType.value,
                null,
                lowPowerModeSetting
            )
        )
            .flatMap { Observable.just(Unit) }
    }

    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName
    }
}
