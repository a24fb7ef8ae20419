package com.au.meldario.manager

import android.annotation.SuppressLint
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyHubOtaNotUpToDateException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobCommandProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class SmartLockManager {
    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName
    }

    /**
     * The inner settings subscriptions are started and their Disposables are dropped, so their
     * progress and errors never reach this method's caller.
     */
    @SuppressLint("CheckResult")
    fun updateAutoLock(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?, autoLockEnable: Boolean, autoLockTime: Int): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateAutoLock: mainDevice=${mainDevice}, subDevice=${subDevice}, autoLockEnable=${autoLockEnable}, autoLockTime=${autoLockTime}"
        )
        // The main lock (index 1) connects first. The sub lock (index 2) connects only after that
        // succeeds. A null sub device passes Unit straight through so the chain continues.
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                if (subDevice != null) {
                    shortDirectConnect(subDevice, 2)
                } else {
                    Observable.just(Unit)
                }
            }
            .flatMap {
                if (autoLockEnable) {
                    val mainLockAutoEnable = enableAutoLock(mainDevice, 1, autoLockTime)
                    val subLockAutoEnable = if (subDevice != null) {
                        enableAutoLock(subDevice, 2, autoLockTime)
                    } else {
                        Observable.just(Unit)
                    }
                    // Zip emits only once both sides have emitted, and an error on either side
                    // fails the whole update. With no sub device, just(Unit) pairs with the main
                    // lock's result.
                    return@flatMap Observable.zip(mainLockAutoEnable, subLockAutoEnable, BiFunction { _: Unit, _: Unit ->
                        DebugLog.d(TAG, "updateAutoLock: enableAutoLock")
                    })
                } else {
                    val mainLockAutoInitialize = initializeAutoLock(mainDevice, 1)
                    val subLockAutoInitialize = if (subDevice != null) {
                        initializeAutoLock(subDevice, 2)
                    } else {
                        Observable.just(Unit)
                    }
                    return@flatMap Observable.zip(mainLockAutoInitialize, subLockAutoInitialize, BiFunction { _: Unit, _: Unit ->
                        DebugLog.d(TAG, "updateAutoLock: initializeAutoLock")
                    })
                }
            }
            .doOnNext {
                // Runs once for each emitted value. Up to 2 retries (3 attempts in total), and the
                // final error is dropped, so a failed settings update never fails updateAutoLock.
                updateAutoLockSettings(mainDevice.serialNumber, subDevice?.serialNumber, autoLockEnable, autoLockTime)
                    .retry { retryCount, throwable -> retryCount < 3 }
                    .subscribe({ _ ->
                        // nothing to do
                    }, { _ ->
                        // nothing to do
                    })
            }
    }

    private fun enableAutoLock(device: LockSelectionModel, lockIndex: Int, autoLockTime: Int): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableAutoLock: device=${device}, lockIndex=${lockIndex}, autoLockTime=${autoLockTime}"
        )
        // The three commands go out strictly in order. Each result is checked before the next one
        // is sent, so a rejected command stops the rest.
        return sendCommand(device, lockIndex, "1800", SmartLock02Data.DeviceType.LOCK)
            .flatMap {
                handleRequestCommandResult(it)
            }
            .flatMap {
                sendCommand(device, lockIndex, "0700", SmartLock02Data.DeviceType.LOCK)
            }
            .flatMap {
                handleRequestCommandResult(it)
            }
            .flatMap {
                // autoLockTime is treated as an index, not a duration, and is hex-encoded after
                // the "09" prefix.
                val autoLockTimeIndex = autoLockTime
                val hexString = BluetoothLowEnergyUtility.convertTimeIndexHexStr(autoLockTimeIndex)
                val command = "09" + hexString
                sendCommand(device, lockIndex, command, SmartLock02Data.DeviceType.LOCK)
            }
            .flatMap {
                handleRequestCommandResult(it)
            }
    }

    /**
     * Disabling sends only the first of the commands that enabling sends.
     */
    private fun initializeAutoLock(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(
            TAG,
            "initializeAutoLock: device=${device}, lockIndex=${lockIndex}"
        )
        return sendCommand(device, lockIndex, "1800", SmartLock02Data.DeviceType.LOCK)
            .flatMap {
                handleRequestCommandResult(it)
            }
    }

    fun lockOtaStart(device: LockSelectionModel, lockType: SmartLock02Data.LockType): Observable<Unit> {
        DebugLog.d(TAG, "unlockOperationTest: device=${device}, lockType=${lockType}")
        // The index mapping must match the 1 and 2 used for main and sub in updateAutoLock.
        val lockIndex = when (lockType) {
            SmartLock02Data.LockType.MAIN -> 1
            SmartLock02Data.LockType.SUB -> 2
        }
        return shortDirectConnect(device, lockIndex)
            .flatMap {
                sendCommand(device, lockIndex, "2000", SmartLock02Data.DeviceType.LOCK)
            }
            .flatMap {
                handleRequestCommandResult(it)
            }
    }


    fun updateFirmwareVersionInfoProcess(device: LockSelectionModel, lockType: SmartLock02Data.LockType): Observable<String> {
        DebugLog.d(TAG, "updateFirmwareVersionInfoProcess: device=${device}, lockType=${lockType}")
        val lockIndex = when (lockType) {
            SmartLock02Data.LockType.MAIN -> 1
            SmartLock02Data.LockType.SUB -> 2
        }
        return connect(device, lockIndex)
            .flatMap {
                getLockFirmwareVersion(device, lockIndex)
            }
    }

    fun hubOtaJobProcess(
        serial: String,
        latestFirmWareVersion:String
    ): Observable<Unit> {
        DebugLog.d(TAG, "hubOtaUpdateProcess: serial=${serial}, latestFirmWareVersion=${latestFirmWareVersion}")

        // ジョブ作成
        lateinit var otaJobId: String
        return createHubOtaJob(serial)
            .doOnNext {
                // otaJobId is assigned here, before the later flatMap reads it. If createHubOtaJob
                // emits nothing, it is never read.
                otaJobId = it.ota_job_id
            }
            // アップデートの指示
            .flatMap {
                publishHubControlCommand(
                    serial,
                    "ff02",
                    BluetoothLowEnergyUtility.getRandomString(8)
                )
            }
            .flatMap {
                // Only the in-progress exception is retried. Retry counts start at 1, so up to 24
                // retries 5 s apart gives about 2 minutes. Any other error fails right away.
                getHubOtaJobStatus(serial, otaJobId)
                    // 5秒後にポーリング取得、最大2分実行
                    .retry { retryCount, throwable ->
                        DebugLog.d(TAG, "getHubOtaJobStatus エラー ${throwable}")
                        if (throwable is BluetoothLowEnergyOtaJobCommandProgressException) {
                            DebugLog.d(
                                TAG,
                                "hubOtaUpdateProcess BluetoothLowEnergyOtaJobCommandError: need retry count=${retryCount}"
                            )
                            Thread.sleep(5000)
                            retryCount <= 24
                        } else {
                            DebugLog.d(TAG, "hubOtaUpdateProcess error ${throwable}")
                            false
                        }
                    }
            }.flatMap {
                // Any error is retried up to 5 times, 1 s apart. After that it is replaced with
                // the not-up-to-date exception.
                getHubFirmwareVersion(serial)
                    .retry { retryCount, throwable ->
                        DebugLog.d(TAG, "hubOtaUpdateProcess  getHubFirmwareVersion エラー${throwable}")
                        // 1 秒後にポーリング、最大5回
                        Thread.sleep(1000)
                        retryCount <= 5
                    }
                    .onErrorResumeNext(Function { _: Throwable ->
                        Observable.error<String>(BluetoothLowEnergyHubOtaNotUpToDateException())
                    })
            }
            .flatMap {
                // Success requires an exact string match with the expected version.
                if (it == latestFirmWareVersion) {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyHubOtaNotUpToDateException())
                }
            }
    }

    fun getLowPowerModeSetting(mainDevice: LockSelectionModel): Observable<Boolean> {
        DebugLog.d(TAG, "getLowPowerModeSetting: mainDevice=${mainDevice}")

        // Local to each call. It is written in doOnNext before the later steps read it.
        var lowPowerModeEnabled: Boolean = false

        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                getLockSettings(mainDevice, 1).doOnNext {
                    DebugLog.d(TAG, "getLowPowerModeSetting: lowPowerModeEnabled=${!it.iBeaconEnable}")

                    // Low power mode is stored as the inverse of iBeaconEnable.
                    lowPowerModeEnabled = !it.iBeaconEnable
                }
            }.doOnNext {
                // Reporting to the server is fire-and-forget. Up to 3 attempts, with errors
                // ignored, so the returned value does not depend on it.
                updateLowPowerModeOnOff(mainDevice.serialNumber, lowPowerModeEnabled)
                    .retry { retryCount, throwable -> retryCount < 3 }
                    .subscribe(
                        { _ ->
                            // nothing to do
                        },
                        { _ ->
                            // nothing to do
                        }
                    )
            }.flatMap {
                return@flatMap Observable.just(lowPowerModeEnabled)
            }
    }
}
