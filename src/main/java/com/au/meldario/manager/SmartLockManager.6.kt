package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyHubCommandFailedException
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLockManager {
    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName
    }

    fun getLockStatusesWithBatteryLevel(
        mainDevice: LockSelectionModel,
        subDevice: LockSelectionModel?
    ): Observable<Pair<SmartLock02Data.LockStatusWithBatteryLevelResult, SmartLock02Data.LockStatusWithBatteryLevelResult?>> {
        DebugLog.d(TAG, "getLockStatusesWithBatteryLevel: mainDevice=$mainDevice, subDevice=$subDevice")
        var mainResult: SmartLock02Data.LockStatusWithBatteryLevelResult? = null
        var subResult: SmartLock02Data.LockStatusWithBatteryLevelResult? = null

        // Both locks are connected in order, main then sub, before any status query. A connection
        // error is not caught, so it fails the whole result.
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                subDevice?.let { shortDirectConnect(it, 2) } ?: Observable.just(Unit)
            }
            .flatMap {
                val mainLockStatusObservable = getLockStatusWithBatteryLevel(mainDevice, 1)
                    .flatMap { mainStatus ->
                        mainResult = mainStatus
                        Observable.just(Unit)
                    }

                val subLockStatusObservable = subDevice?.let {
                    getLockStatusWithBatteryLevel(it, 2)
                        .flatMap { subStatus ->
                            subResult = subStatus
                            Observable.just(Unit)
                        }
                } ?: Observable.just(Unit)

                // zip waits for both sides. Without a sub lock, the sub side is just(Unit), so the
                // main result alone completes it.
                Observable.zip(mainLockStatusObservable, subLockStatusObservable) { _, _ ->
                    DebugLog.d(TAG, "getLockStatusesWithBatteryLevel: success")
                    Unit
                }
            }
            .flatMap {
                // mainResult is always set here: zip emits only after the main status observable
                // has emitted. A failed main status query errors the whole chain before this
                // point.
                Observable.just(Pair(mainResult!!, subResult))
            }
    }

    private fun getLockStatus(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<Int> {
        DebugLog.d(TAG, "getLockStatus: device=$device, lockIndex=$lockIndex")

        return sendCommand(
            device = device,
            lockIndex = lockIndex,
            command = "0c00",
            deviceType = SmartLock02Data.DeviceType.LOCK
        )
            .flatMap { response ->
                if (response.result == "0000") {
                    // 先頭1バイトの値を 0、1、それ以外は 2 に変換する
                    val lockStatus = when (response.data.substring(0, 2).toInt(16)) {
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }
                    Observable.just(lockStatus)
                } else {
                    // Any result other than "0000" is treated as a command failure.
                    Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
    }

    private fun getLockStatusWithBatteryLevel(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<SmartLock02Data.LockStatusWithBatteryLevelResult> {
        DebugLog.d(TAG, "getLockStatusWithBatteryLevel: device=$device, lockIndex=$lockIndex")
        // Overwritten in the first flatMap before the second one reads it.
        var result = 2

        return getLockStatus(device, lockIndex)
            .flatMap {
                result = it
                // A battery read failure becomes BatteryLevelResult(null, error) and does not fail
                // the lock status. A lock status failure still propagates.
                getBatteryCapacity(device, lockIndex)
                    .onErrorReturn { error ->
                        SmartLock02Data.BatteryLevelResult(null, error)
                    }
            }
            .flatMap {
                DebugLog.d(TAG, "getLockStatusWithBatteryLevel: success")
                Observable.just(SmartLock02Data.LockStatusWithBatteryLevelResult(result, it))
            }
    }

    /**
     * With a sub lock: both 0 gives 0, both 1 gives 1, both 2 gives 3, any mix gives 2. For
     * example, main 0 and sub 1 give 2. Without a sub lock, the main status is returned unchanged.
     */
    fun convertLockStatus(mainLockStatus: Int, subLockStatus: Int?): Int {
        DebugLog.d(
            TAG,
            "convertLockStatus mainLockStatus=$mainLockStatus, subLockStatus=$subLockStatus"
        )
        return if (subLockStatus != null) {
            when {
                mainLockStatus == 0 && subLockStatus == 0 -> 0
                mainLockStatus == 1 && subLockStatus == 1 -> 1
                mainLockStatus == 2 && subLockStatus == 2 -> 3
                else -> 2
            }
        } else {
            mainLockStatus
        }
    }

    private fun lockOperation(
        device: LockSelectionModel,
        lockIndex: Int,
        actionType: SmartLock02Data.LockActionType,
        lockType: SmartLock02Data.LockType
    ): Observable<SmartLock02Data.BatteryCapacityLevel> {
        DebugLog.d(
            TAG,
            "lockOperation: device=$device, lockIndex=$lockIndex, actionType=$actionType"
        )
        // OPEN sends "3200". Every other action type sends "3300".
        val command = if (actionType == SmartLock02Data.LockActionType.OPEN) "3200" else "3300"
        // Both lateinit values are assigned in the previous flatMap before doOnNext reads them.
        lateinit var commandResult: String
        lateinit var batteryLevel: SmartLock02Data.BatteryCapacityLevel

        return sendCommandForOperation(device, lockIndex, command)
            .flatMap { handleRequestOperationCommandResult(it) }
            .flatMap {
                commandResult = it
                // Hex pair at characters 18-20 (byte 9) is capacity, and 20-22 (byte 10) is
                // voltage. For example, "64" parses to 100.
                val batteryCapacity = it.substring(18, 20).toInt(16)
                val batteryVoltage = it.substring(20, 22).toInt(16)
                batteryLevel = SmartLock02Data.BatteryCapacityLevel(batteryCapacity, batteryVoltage)
                Observable.just(batteryLevel)
            }
            .doOnNext {
                // Fire-and-forget. Each call is resubscribed while the retry count is below 3, and
                // final errors are swallowed. It never delays or fails the emitted battery level.
                addLockOpenCloseHistory(
                    serial = device.serialNumber,
                    lockAction = actionType,
                    lockControlType = SmartLock02Data.LockControlType.DIRECT,
                    commandId = commandResult.substring(8, 16),
                    command = commandResult.substring(0, 4),
                    commandResult = commandResult.substring(4, 6),
                    lockType = lockType,
                ).retry { retryCount, _ ->
                    retryCount < 3
                }.subscribe({}, {})

                updateBatteryLevelAndLowPowerMode(
                    device.serialNumber,
                    lockType,
                    batteryLevel
                ).retry { retryCount, _ ->
                    retryCount < 3
                }.subscribe({}, {})
            }
    }

    fun lockOperationHandler(
        device: LockSelectionModel,
        subLockDevice: LockSelectionModel?,
        actionType: SmartLock02Data.LockActionType
    ): Observable<Pair<SmartLock02Data.BatteryLevelResult, SmartLock02Data.BatteryLevelResult?>> {
        DebugLog.d(
            TAG,
            "lockOperationHandler: device=$device, subLockDevice=$subLockDevice, actionType=$actionType"
        )

        return shortDirectConnect(device, 1)
            .flatMap {
                // サブロックがあればサブロックにも接続
                subLockDevice?.let { shortDirectConnect(it, 2) } ?: Observable.just(Unit)
            }
            .flatMap {
                // メインロック操作（開閉錠）
                val mainLockOperationObservable =
                    lockOperation(device, 1, actionType, SmartLock02Data.LockType.MAIN)
                        .flatMap { Observable.just(SmartLock02Data.BatteryLevelResult(it, null)) }
                        .onErrorReturn {
                            DebugLog.d(TAG, "lockOperationHandler メインロック操作失敗: $it")
                            SmartLock02Data.BatteryLevelResult(null, it)
                        }

                // サブロック操作（開閉錠）
                val subLockOperationObservable =
                    subLockDevice?.let {
                        lockOperation(it, 2, actionType, SmartLock02Data.LockType.SUB)
                            .flatMap { Observable.just(SmartLock02Data.BatteryLevelResult(it, null)) }
                            .onErrorReturn {
                                DebugLog.d(TAG, "lockOperationHandler サブロック操作失敗: $it")
                                SmartLock02Data.BatteryLevelResult(null, it)
                            }
                    } ?: Observable.just(SmartLock02Data.BatteryLevelResult(null, null))

                Observable.zip(
                    mainLockOperationObservable,
                    subLockOperationObservable
                ) { mainLockOperationResult, subLockOperationResult ->
                    DebugLog.d(
                        TAG,
                        "lockOperationHandler: 操作完了 mainLockOperationResult=$mainLockOperationResult, subLockOperationResult=$subLockOperationResult"
                    )
                    if (subLockDevice != null) {
                        Pair(mainLockOperationResult, subLockOperationResult)
                    } else {
                        Pair(mainLockOperationResult, null)
                    }
                }
            }
    }

}
