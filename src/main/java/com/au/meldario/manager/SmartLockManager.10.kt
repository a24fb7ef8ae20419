package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyGetLockSettingsException
import com.au.meldario.data.ble.BluetoothLowEnergyHubCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyRssiOutOfThreshold
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import kotlin.Pair

class SmartLockManager {
    companion object {
        private val TAG = SmartLockManager::class.java.simpleName
    }

    fun getBatteryCapacities(
        mainDevice: LockSelectionModel,
        subDevice: LockSelectionModel?,
    ): Observable<Pair<SmartLock02Data.BatteryLevelResult, SmartLock02Data.BatteryLevelResult>> {
        DebugLog.d(TAG, "getBatteryCapacities: mainDevice=$mainDevice, subDevice=$subDevice")
        // Both locks are connected one after the other, main first, before any settings are read.
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                subDevice?.let {
                    shortDirectConnect(it, 2)
                } ?: Observable.just(Unit)
            }
            .flatMap {
                return@flatMap Observable.zip<SmartLock02Data.BatteryLevelResult, SmartLock02Data.BatteryLevelResult, Pair<SmartLock02Data.BatteryLevelResult, SmartLock02Data.BatteryLevelResult>>(
                    getBatteryCapacity(mainDevice, 1),
                    subDevice?.let {
                        getBatteryCapacity(it, 2)
                    } ?: Observable.just(SmartLock02Data.BatteryLevelResult(null, null)),
                    { mainLockResult, subLockResult ->
                        DebugLog.d(TAG, "getBatteryCapacities: success")
                        Pair(mainLockResult, subLockResult)
                    }
                )
            }
    }

    fun getBatteryCapacity(
        device: LockSelectionModel,
        lockIndex: Int,
    ): Observable<SmartLock02Data.BatteryLevelResult> {
        DebugLog.d(TAG, "getBatteryCapacity: device=$device, lockIndex=$lockIndex")
        // This is set only when the settings were read, so it stays null on error and no level
        // gets stored.
        var batteryLevel: SmartLock02Data.BatteryCapacityLevel? = null

        // Only index 2 maps to SUB. Every other index is treated as the main lock.
        val type =
            if (lockIndex == 2) SmartLock02Data.LockType.SUB else SmartLock02Data.LockType.MAIN

        return getLockSettings(device, lockIndex)
            .flatMap { lockSettings ->
                val batteryLevelA = lockSettings.batteryLevelA
                val batteryLevelB = lockSettings.batteryLevelB
                batteryLevel = SmartLock02Data.BatteryCapacityLevel(
                    batteryLevelA,
                    batteryLevelB
                )
                Observable.just(
                    SmartLock02Data.BatteryLevelResult(
                        batteryLevel,
                        null
                    )
                )
            }
            .onErrorReturn { exception ->
                SmartLock02Data.BatteryLevelResult(
                    null,
                    exception
                )
            }
            .doOnNext { result ->
                logBatteryCapacityResult(batteryLevel, device, type, result)
            }
    }

    private fun logBatteryCapacityResult(
        batteryLevel: SmartLock02Data.BatteryCapacityLevel?,
        model: LockSelectionModel,
        type: SmartLock02Data.LockType,
        result: SmartLock02Data.BatteryLevelResult,
    ) {
        DebugLog.d(TAG, "getBatteryCapacity: batteryLevel=$batteryLevel")

        val serialNumber = model.serialNumber

        // Nothing to store when the lock settings could not be read
        val level = batteryLevel ?: return

        updateBatteryLevelAndLowPowerMode(
            serialNumber,
            type,
            level
        )
            .retry { count, _ -> count < 3 }
            .subscribe({}, {})
    }

    fun remoteLockBatteryOperationHandler(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
    ): Observable<Pair<SmartLock02Data.BatteryCapacityLevel?, SmartLock02Data.BatteryCapacityLevel?>> {
        DebugLog.d(TAG, "remoteLockBatteryOperationHandler")
        // This is assigned in doOnNext before the downstream flatMaps run, so it is initialised
        // when the pair is built.
        lateinit var mainLockBatteryLevel: SmartLock02Data.BatteryCapacityLevel
        var subLockBatteryLevel: SmartLock02Data.BatteryCapacityLevel? = null

        return remoteLockBatteryOperation(mainLockDeviceId)
            .doOnNext { batteryLevel ->
                mainLockBatteryLevel = batteryLevel
            }
            .flatMap {
                DebugLog.d(TAG, "remoteLockBatteryOperationHandler[sub]")

                // The sub lock is queried only after the main lock succeeds. Without a sub lock,
                // the pair's second value stays null.
                subLockDeviceId?.let {
                    return@flatMap remoteLockBatteryOperation(it)
                        .doOnNext { batteryLevel ->
                            subLockBatteryLevel = batteryLevel
                        }
                } ?: Observable.just(Unit)
            }
            .flatMap {
                return@flatMap Observable.just(
                    Pair(
                        mainLockBatteryLevel,
                        subLockBatteryLevel
                    )
                )
            }
    }

    private fun remoteLockBatteryOperation(
        deviceId: String,
    ): Observable<SmartLock02Data.BatteryCapacityLevel> {
        DebugLog.d(TAG, "remoteLockBatteryOperation: deviceId=$deviceId")
        // Direct lock connections are dropped before the level is requested through the hub.
        disconnectLocks()

        // MQTT電池容量取得	BLEステータス取得指示 smart lock hubから燃料ゲージを取得する
        val command = "1700"
        return processHubOperationCommand(
            lockId = deviceId,
            mqttCommand = command,
            isRemoteAutoLock = false
        ).flatMap {
            // The battery bytes sit at the same hex offsets 14..18 as in the direct lock settings.
            // For example, "64" parses to 100.
            return@flatMap if (it.remote_command_result == "0000") {
                val batteryLevelA =
                    it.remote_command_result_data.substring(14, 16).toInt(16)
                val batteryLevelB =
                    it.remote_command_result_data.substring(16, 18).toInt(16)
                Observable.just(
                    SmartLock02Data.BatteryCapacityLevel(
                        batteryLevelA,
                        batteryLevelB
                    )
                )
            } else {
                Observable.error(BluetoothLowEnergyHubCommandFailedException())
            }
        }
    }

    fun getRssiAndCheckThreshold(
        device: LockSelectionModel,
        lockIndex: Int,
        unlockPosition: SmartLock02Data.HandsFreeUnlockPosition,
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "getRssiAndCheckThreshold: lockIndex=$lockIndex, unlockPosition=$unlockPosition"
        )
        // The RSSI is read only after the short direct connection succeeds.
        return shortDirectConnect(device, lockIndex)
            .flatMap {
                getMBluetoothLowEnergyService().getRssi(lockIndex)
            }.flatMap { rssi ->
                DebugLog.d(TAG, "getRssiAndCheckThreshold: rssi=$rssi")
                if (checkRssiThreshold(rssi, unlockPosition)) {
                    DebugLog.d(TAG, "getRssiAndCheckThreshold: check OK")
                    Observable.just(Unit)
                } else {
                    DebugLog.d(TAG, "getRssiAndCheckThreshold: check NG")
                    Observable.error(BluetoothLowEnergyRssiOutOfThreshold())
                }
            }
    }

    private fun checkRssiThreshold(
        rssi: Int,
        unlockPosition: SmartLock02Data.HandsFreeUnlockPosition,
    ): Boolean {
        DebugLog.d(
            TAG,
            "checkRssiThreshold: rssi=$rssi, unlockPosition=$unlockPosition"
        )
        // Each bound is inclusive. For example, -75 passes NEAR but fails MORE_NEAR.
        return when (unlockPosition) {
            SmartLock02Data.HandsFreeUnlockPosition.DEFAULT -> rssi >= -100
            SmartLock02Data.HandsFreeUnlockPosition.NEAR -> rssi >= -80
            SmartLock02Data.HandsFreeUnlockPosition.MORE_NEAR -> rssi >= -60
        }
    }

    fun getAutoLockSetting(
        mainDevice: LockSelectionModel,
        subDevice: LockSelectionModel?,
    ): Observable<Pair<Boolean, Int>> {
        DebugLog.d(TAG, "getAutoLockSetting: mainDevice=$mainDevice, subDevice=$subDevice")
        // The sub lock is connected too, but only the main lock's settings supply the returned
        // values.
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                subDevice?.let {
                    shortDirectConnect(it, 2)
                } ?: Observable.just(Unit)
            }
            .flatMap {
                return@flatMap getLockSettings(mainDevice, 1)
                    .flatMap {
                        DebugLog.d(
                            TAG,
                            "getAutoLockSetting: autoLockEnabled=${it.autoLockEnabled}, autoLockTime=${it.autoLockTime}"
                        )
                        Observable.just(Pair(it.autoLockEnabled, it.autoLockTime))
                    }
            }
    }

    private fun getLockSettings(
        device: LockSelectionModel,
        lockIndex: Int,
    ): Observable<SmartLock02Data.LockSettings> {
        DebugLog.d(TAG, "getLockSettings: device=$device, lockIndex=$lockIndex")
        val command = "1700"
        return sendCommand(device, lockIndex, command, SmartLock02Data.DeviceType.LOCK)
            .flatMap {
                // Any result other than "0000" fails the stream. A response shorter than 20 hex
                // characters makes substring throw, which also ends the stream as an error.
                return@flatMap if (it.result == "0000") {
                    // Settings are read from fixed hex offsets of the response data
                    val lockSettings = SmartLock02Data.LockSettings(
                        it.data.substring(0, 2) == "01",
                        it.data.substring(2, 4) == "01",
                        it.data.substring(8, 10) == "01",
                        it.data.substring(10, 12).toInt(16) * 5,
                        it.data.substring(12, 14) == "01",
                        it.data.substring(14, 16).toInt(16),
                        it.data.substring(16, 18).toInt(16),
                        it.data.substring(18, 20) == "01"
                    )

                    DebugLog.d(TAG, "getLockSettings: lockSettings=$lockSettings")
                    Observable.just(lockSettings)
                } else {
                    Observable.error(BluetoothLowEnergyGetLockSettingsException())
                }
            }
    }

}
