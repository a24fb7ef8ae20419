package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import io.reactivex.functions.Function

class SmartLockManager {

    companion object {
        private val TAG = SmartLockManager::class.java.simpleName
    }

    /**
     * Deletion of the owned lock is attempted even if the earlier steps fail. The call errors only
     * when both updateDeletingStatus and deleteOwnedLock fail.
     */
    fun deleteHubOwnerWithLock(hubId: String, lockId: String): Observable<Unit> {
        DebugLog.d(TAG, "deleteHubOwnerWithLock: hubId=$hubId, lockId=$lockId")
        // updateDeletingStatusが成功したかどうか
        var isDeletingStatusUpdated = true
        return updateDeletingStatus(hubId, SmartLock02Data.DeviceType.HUB, null)
            .flatMap {
                processHubControlCommand(hubId, "FF01")
                    .onErrorResumeNext(Function<Throwable, Observable<SmartLock02Data.GetHubMqttCommandStatusResponse>> { throwable ->
                        DebugLog.d(TAG, "deleteHubOwnerWithLock: 失敗してもdeleteOwnedLockは行う $throwable")
                        // A fake DONE response lets the chain go on to deleteOwnedLock after the
                        // hub command fails.
                        Observable.just(
                            SmartLock02Data.GetHubMqttCommandStatusResponse(
                                SmartLock02Data.GetControlCommandStatusType.DONE,
                                "",
                                ""
                            )
                        )
                    })
            }
            .onErrorResumeNext(Function<Throwable, Observable<SmartLock02Data.GetHubMqttCommandStatusResponse>> { throwable ->
                DebugLog.d(TAG, "deleteHubOwnerWithLock: updateDeletingStatusが失敗でもdeleteOwnedLockを実行 $throwable")
                // This flag is local to each call. It turns false only when updateDeletingStatus
                // fails, because errors from processHubControlCommand are already resumed by the
                // inner handler.
                isDeletingStatusUpdated = false
                Observable.just(
                    SmartLock02Data.GetHubMqttCommandStatusResponse(
                        SmartLock02Data.GetControlCommandStatusType.DONE,
                        "",
                        ""
                    )
                )
            }).flatMap {
                // This runs on every path, since both earlier failures are turned into a DONE
                // response.
                deleteOwnedLock(hubId, SmartLock02Data.DeviceType.HUB)
            }.onErrorResumeNext(Function<Throwable, Observable<Unit>> { throwable ->
                if (isDeletingStatusUpdated) {
                    DebugLog.d(TAG, "deleteHubOwnerWithLock: updateDeletingStatusは成功していたので成功扱い $throwable")
                    Observable.just(Unit)
                } else {
                    DebugLog.d(TAG, "deleteHubOwnerWithLock: updateDeletingStatusとdeleteOwnedLock両方失敗したらエラー $throwable")
                    Observable.error(throwable)
                }
            }).doOnNext {
                // Local pair data is cleared only when the chain emits, so it is kept when the
                // error is passed on.
                BluetoothLowEnergyUtility.deleteLockAndHubPairData(lockId, hubId)
                // リモートオートロックも解除
                val lockSetting = BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(lockId)
                // When no remote operation setting is saved, there is nothing to reset.
                if (lockSetting != null) {
                    lockSetting.isRemoteAutoLockEnabled = false
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(lockSetting)
                }
            }
    }

    /**
     * Hubのサーバー側の削除ステータスを更新する関数
     */
    private fun updateDeletingStatusForHub(serial: String): Observable<Unit> {
        DebugLog.d(TAG, "updateDeletingStatusForHub: serial=$serial")
        return updateDeletingStatus(serial, SmartLock02Data.DeviceType.HUB, SmartLock02Data.LockType.MAIN)
    }

    /**
     * メインロックの初期化処理を行うための関数
     * オートロックを初期化した後、1f00・0b00・2901 のコマンドを順に送信し、それぞれの結果を処理する
     */
    fun initializeMainLockProcess(device: LockSelectionModel): Observable<Unit> {
        DebugLog.d(TAG, "initializeMainLockProcess device=$device")
        // Each command's result is handled before the next command is sent. An error at any step
        // stops the rest.
        return initializeAutoLock(device, lockIndex = 0)
            .flatMap {
                sendCommand(device, 0, "1f00", SmartLock02Data.DeviceType.LOCK)
            }.flatMap {
                handleRequestCommandResult(it)
            }.flatMap {
                sendCommand(device, 0, "0b00", SmartLock02Data.DeviceType.LOCK)
            }.flatMap {
                handleRequestCommandResult(it)
            }.flatMap {
                sendCommand(device, 0, "2901", SmartLock02Data.DeviceType.LOCK)
            }.flatMap {
                handleRequestCommandResult(it)
            }.flatMap { Observable.just(Unit) }
    }

    /**
     * サブロックの初期化処理を行うための関数
     * メインロックから取得したオートロックの設定が空ならオートロックを初期化し、そうでなければその時間でオートロックを設定する
     * その後、1f00・0b00・2900 のコマンドを順に送信し、それぞれの結果を処理する
     */
    fun initializeSubLockProcess(device: LockSelectionModel, mainLockDeviceId: String): Observable<Unit> {
        DebugLog.d(TAG, "initializeSubLockProcess device=$device")
        return getAutoLockSettingFromOwnedLock(mainLockDeviceId).flatMap {
            // An empty setting from the main lock means the sub lock's auto-lock is initialized.
            // Any other value must parse as an Int, or toInt throws and the chain errors.
            if (it.isEmpty()) {
                initializeAutoLock(device, lockIndex = 2)
            } else {
                enableAutoLock(device, lockIndex = 2, autoLockTime = it.toInt())
            }
        }.flatMap {
            sendCommand(device, 2, "1f00", SmartLock02Data.DeviceType.LOCK)
        }.flatMap {
            handleRequestCommandResult(it)
        }.flatMap {
            sendCommand(device, 2, "0b00", SmartLock02Data.DeviceType.LOCK)
        }.flatMap {
            handleRequestCommandResult(it)
        }.flatMap {
            sendCommand(device, 2, "2900", SmartLock02Data.DeviceType.LOCK)
        }.flatMap {
            handleRequestCommandResult(it)
        }.flatMap { Observable.just(Unit) }
    }

    /**
     * ロックorハブの位置変更をするための関数
     * [deviceType] Lock or Hub
     */
    fun setLockPosition(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: SmartLock02Data.DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "setLockPosition: device=$device, lockIndex=$lockIndex, deviceType=$deviceType")
        // The connection is made before the command is sent.
        return connect(device, lockIndex).flatMap {
            sendCommand(device, lockIndex, "0400", deviceType)
        }.flatMap {
            handleRequestCommandResult(it)
        }
    }

    fun setUnLockPosition(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: SmartLock02Data.DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "setUnLockPosition: device=$device, lockIndex=$lockIndex, deviceType=$deviceType")
        return connect(device, lockIndex).flatMap {
            sendCommand(device, lockIndex, "0300", deviceType)
        }.flatMap {
            handleRequestCommandResult(it)
        }
    }

    // ２つロックの状態を取得する関数
    fun getLockStatuses(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?): Observable<Pair<Int, Int?>> {
        DebugLog.d(TAG, "getLockStatuses: mainDevice=$mainDevice, subDevice=$subDevice")
        var mainStatus: Int? = null
        var subStatus: Int? = null

        // The sub lock is connected only after the main lock connects, and only when a sub lock is
        // given.
        return shortDirectConnect(mainDevice, 1).flatMap {
            if (subDevice != null) {
                shortDirectConnect(subDevice, 2)
            } else {
                Observable.just(Unit)
            }
        }.flatMap {
            // zip emits only after both sides have emitted, so mainStatus has been set by the
            // final map. subStatus stays null when there is no sub lock.
            Observable.zip(
                getLockStatus(mainDevice, 1).flatMap { status ->
                    mainStatus = status
                    Observable.just(Unit)
                },
                if (subDevice != null) {
                    getLockStatus(subDevice, 2).flatMap { status ->
                        subStatus = status
                        Observable.just(Unit)
                    }
                } else {
                    Observable.just(Unit)
                }
            ) { _, _ ->
                DebugLog.d(TAG, "getLockStatuses: success")
                Unit
            }
        }.flatMap { Observable.just(Pair(mainStatus!!, subStatus)) }
    }

}
