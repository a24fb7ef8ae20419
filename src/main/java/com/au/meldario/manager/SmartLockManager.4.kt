package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLockManager {

    /**
     * サブロック登録
     * @param mainLockDeviceId サブロックを設定するメインロックのID
     */
    fun registerSubLockOwner(
        subLockDevice: LockSelectionModel,
        mainLockDeviceId: String,
        lockSettingPlace: com.au.meldario.data.api.smartlock.SmartLock02Data.LockSettingPlaceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerSubLockOwner: subLockDevice=$subLockDevice, mainLockDeviceId=$mainLockDeviceId, lockSettingPlace=$lockSettingPlace")
        
        // Steps run in order, and an error at any step ends the chain before addSubLock. The sub
        // lock is then not registered on the server.
        return connect(subLockDevice, 2) // サブロックに接続
            .flatMap { 
                // サブロック登録に必要な初期化処理を行う
                initializeSubLockProcess(subLockDevice, mainLockDeviceId)
            }
            .flatMap {
                // ファームウェアバージョン取得
                getLockFirmwareVersion(subLockDevice, 2)
            }
            .flatMap { firmwareVersion ->
                // サブロックを登録
                addSubLock(
                    subLockDeviceId = subLockDevice.serialNumber,
                    mainLockDeviceId = mainLockDeviceId,
                    lockSettingPlace = lockSettingPlace,
                    firmwareRevision = firmwareVersion
                )
            }
    }

    /**
     * スマートロックの削除
     * @param lockType MAIN=メイン、SUB=サブ
     */
    fun deleteLockOwner(
        device: LockSelectionModel?,
        serial: String,
        lockType: com.au.meldario.data.api.smartlock.SmartLock02Data.LockType,
        deletingStatus: String?
    ): Observable<Unit> {
        DebugLog.d(TAG, "deleteLockOwner: device=$device, serial=$serial, lockType=$lockType, deletingStatus=$deletingStatus")
        // Set to false when connecting or updateDeletingStatus fails. The final error handler
        // reads it to decide whether a failed deleteOwnedLock still counts as success.
        var updateDeletingStatusSuccess = true
        
        // MAIN maps to lock index 1 and SUB to lock index 2. Sub lock registration connects with
        // the same index 2.
        val lockNumber = when (lockType) {
            com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.MAIN -> 1
            com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.SUB -> 2
        }
        // BLE steps run only when a device is given and the status is not already "deleting".
        // Otherwise only the server record is removed.
        return if (device != null && deletingStatus != "deleting") {
            // メインスマートロックに接続し、APIの中身を実行する
            directConnect(device, lockNumber)
                .flatMap {
                    updateDeletingStatus(
                        serial = serial,
                        deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.LOCK,
                        lockType = lockType
                    )
                }
                .onErrorResumeNext { throwable: Throwable ->
                    DebugLog.d(TAG, "deleteLockOwner updateDeletingStatusまでで失敗 $throwable")
                    // updateDeletingStatusの操作で失敗
                    // deleteLockOwnerの処理では、APIエラーでも処理続行
                    updateDeletingStatusSuccess = false
                    // Rethrowing here skips the owner delete command. The next handler turns the
                    // error back into Unit, so deleteOwnedLock still runs.
                    Observable.error(Exception(throwable))
                }
                .flatMap {
                    // ロックのオーナー削除コマンド発行その1
                    sendCommand(
                        device = device,
                        lockIndex = lockNumber,
                        command = "1c00",
                        deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.LOCK
                    )
                }
                .flatMap { handleRequestCommandResult(it) }
                .onErrorResumeNext { throwable: Throwable ->
                    DebugLog.d(TAG, "deleteLockOwner コマンド操作まででエラーが起きてもdeleteOwnedLockを実行 $throwable")
                    // ロックのオーナー削除コマンド発行でエラー
                    // deleteLockOwnerの処理では、BLEエラーでも処理続行
                    Observable.just(Unit)
                }
                .flatMap {
                    // ロックのオーナー削除コマンド発行その2
                    deleteOwnedLock(
                        serial = serial,
                        deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.LOCK
                    )
                }
                .onErrorResumeNext { throwable: Throwable ->
                    if (updateDeletingStatusSuccess) {
                        // The server already holds the deleting status, so a failed
                        // deleteOwnedLock is reported as success.
                        DebugLog.d(TAG, "deleteLockOwner updateDeletingStatusは成功していたので成功扱い $throwable")
                        Observable.just(Unit)
                    } else {
                        // An error is emitted only when both updateDeletingStatus (or the connect
                        // before it) and deleteOwnedLock failed.
                        DebugLog.d(TAG, "deleteLockOwner updateDeletingStatusとdeleteOwnedLock両方失敗したらエラー $throwable")
                        Observable.error(throwable)
                    }
                }
        } else {
            DebugLog.d(TAG, "deleteLockOwner 接続対象のロックがない場合か、既にdeleting状態なので、サーバーの削除処理だけ行う")
            deleteOwnedLock(
                serial = serial,
                deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.LOCK
            )
                .onErrorResumeNext { throwable: Throwable ->
                    if (deletingStatus == "deleting") {
                        // 既に解除処理が進んでいたということなのでエラーは無視
                        return@onErrorResumeNext Observable.just(Unit)
                    }
                    // With no device and no "deleting" status, a server failure is passed to the
                    // caller.
                    return@onErrorResumeNext Observable.error(throwable)
                }
        }
    }

    /**
     * スマートハブ登録
     * @param hub 登録するスマートロック＆ハブのデータ
     * @param targetLock スマートハブに紐づけるスマートロックID
     */
    fun registerHubOwner(
        hub: LockSelectionModel,
        targetLock: String?,
        targetLock2: String?,
        ssid: String,
        password: String,

        ): Observable<Unit> {
        DebugLog.d(TAG, "registerHubOwner: hub=$hub, targetLock=$targetLock, targetLock2=$targetLock2")
        // The hub uses lock index 0 for the connection and for every command below.
        return connect(hub, 0)
            .flatMap {
                // wifiのssidのセット
                sendCommand(
                    device = hub,
                    lockIndex = 0,
                    command = BluetoothLowEnergyUtility.makeWifiSsidSettingCommand(ssid),
                    deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB
                )
            }
            .flatMap { handleRequestCommandResult(it) } // コマンド結果のチェック。
            .flatMap {
                // wifiのパスワードのセット
                sendCommand(
                    device = hub,
                    lockIndex = 0,
                    command = BluetoothLowEnergyUtility.makeWifiPassphraseSettingCommand(password),
                    deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB
                )
            }
            .flatMap { handleRequestCommandResult(it) } // コマンド結果のチェック。
            .flatMap {
                // wi-fi接続用
                sendCommand(
                    device = hub,
                    lockIndex = 0,
                    command = "ff03",
                    deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB
                )
            }
            .flatMap { handleRequestCommandResult(it) } // コマンド結果のチェック。
            .flatMap {
                // wi-fi接続用
                sendCommand(
                    device = hub,
                    lockIndex = 0,
                    command = "ff04",
                    deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB
                )
            }
            .flatMap { handleRequestCommandResult(it) } // コマンド結果のチェック。
            .flatMap { getLockFirmwareVersion(hub, 0) }
            .flatMap { firmwareVersion ->
                requestRegisterLockOwner(
                    serialNumber = hub.serialNumber,
                    firmwareVersion = firmwareVersion,
                    deviceType = com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB,
                    targetLock = targetLock,
                    targetLock2 = targetLock2
                )
            }
    }

    /**
     * スマートハブの削除
     * @param deleteOwnedLockErrorIgnore deleteOwnedLockでエラーが出てもエラーにしない場合はtrue
     * deleteLockOwnerの方では各コマンドでエラーを握り潰すけど、こちらの方ではdeleteOwnedLockの部分ではエラーを投げている
     */
    fun deleteHubOwner(hubId: String, lockId: String, deleteOwnedLockErrorIgnore: Boolean): Observable<Unit> {
        DebugLog.d(TAG, "deleteHubOwner hubId=$hubId, lockId=$lockId")
        return updateDeletingStatusForHub(hubId)
            .flatMap {
                // ハブへの制御コマンド(FF01)発行
                // 失敗しても後続のdeleteOwnedLockは行う
                processHubControlCommand(hubId, "FF01")
                    .onErrorResumeNext { throwable: Throwable ->
                        DebugLog.d(TAG, "deleteHubOwner 失敗してもdeleteOwnedLockは行う $throwable")
                        // A dummy DONE response stands in for a failed FF01 command so that
                        // deleteOwnedLock still runs. The following step ignores this value.
                        Observable.just(com.au.meldario.data.api.smartlock.SmartLock02Data.GetHubMqttCommandStatusResponse(
                            com.au.meldario.data.api.smartlock.SmartLock02Data.GetControlCommandStatusType.DONE,
                            "", ""
                        ))
                    }
            }
            .flatMap {
                // The hub ID is sent as the serial. If this error is passed on, the local pair
                // data and remote operation setting below are not changed.
                deleteOwnedLock(hubId, com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType.HUB)
                    .onErrorResumeNext { throwable: Throwable ->
                        if (deleteOwnedLockErrorIgnore) {
                            DebugLog.d(TAG, "deleteHubOwner deleteOwnedLockで失敗してもエラー扱いにしない $throwable")
                            return@onErrorResumeNext Observable.just(Unit)
                        }
                        DebugLog.d(TAG, "deleteHubOwner deleteOwnedLock 失敗 $throwable")
                        Observable.error(throwable)
                    }
            }
            .doOnNext {
                // ローカルに保存したロックとハブのペア情報を削除する
                BluetoothLowEnergyUtility.deleteLockAndHubPairData(lockId, hubId)
                // リモートオートロックを無効にして保存しておく
                val setting = BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(lockId)
                // Remote auto lock is turned off only when a setting was saved for this lock.
                // Otherwise nothing is written.
                if (setting != null) {
                    setting.remoteAutoLockEnabled = false
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                }
            }
    }
}
