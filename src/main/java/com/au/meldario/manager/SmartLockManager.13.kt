package com.au.meldario.manager

import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyMainLockMaxCountException
import com.au.meldario.data.ble.BluetoothLowEnergyOtherHubAlreadyExistException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockCancelException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandBusyException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandException
import com.au.meldario.data.ble.BluetoothLowEnergyUnknownException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SmartLockManager {

    /**
     * One-shot request to abort the next remote auto-lock step. Each check that consumes it resets
     * it to false.
     */
    private var mCancelRemoteAutoLock: Boolean = false
    
    /**
     * One entry per lock, indexed by lockIndex. It must be assigned before requestCommandSign
     * runs, or the lateinit read throws. An index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    private lateinit var mSessionKeyExpiredArray: Array<SmartLock02Data.KeyExpiredType>
    

    private fun getHubMqttCommandStatus(serial: String, mqttCommandId: String): Observable<SmartLock02Data.GetHubMqttCommandStatusResponse> {
        DebugLog.d(TAG, "getHubMqttCommandStatus serial=$serial mqttCommandId=$mqttCommandId")
        return getApi().getHubMqttCommandStatus(serial, mqttCommandId)
            .flatMap {
                // DONE passes the response on. DOING is raised as a retryable error for the
                // caller's retry, and any other status fails.
                when (it.mqtt_command_status) {
                    SmartLock02Data.GetControlCommandStatusType.DONE -> {
                        DebugLog.d(TAG, "getHubMqttCommandStatus status=done")
                        Observable.just(it)
                    }
                    SmartLock02Data.GetControlCommandStatusType.DOING -> {
                        DebugLog.d(TAG, "getHubMqttCommandStatus status=doing")
                        // 再処理要求
                        Observable.error(BluetoothLowEnergyRemoteCommandDoingException())
                    }
                    else -> {
                        DebugLog.d(TAG, "getHubMqttCommandStatus status=${it.mqtt_command_status}")
                        // エラーとする
                        Observable.error(BluetoothLowEnergyUnknownException())
                    }
                }
            }
    }

    private fun publishHubControlCommand(serial: String, mqttCommand: String, mqttCommandId: String): Observable<Unit> {
        DebugLog.d(TAG, "publishHubControlCommand serial=$serial, mqttCommand=$mqttCommand, mqttCommandId=$mqttCommandId")
        return getApi().publishHubControlCommand(SmartLock02Data.PublishHubControlCommandRequest(serial, mqttCommand, mqttCommandId))
            .flatMap {
                // Only the exact string "success" counts as success. Any other message, including
                // a different case, becomes an unknown error.
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun requestStartControlCommandHub(serial: String, mqttCommand: String, mqttCommandId: String, isRemoteAutoLock: Boolean): Observable<Unit> {
        DebugLog.d(TAG, "requestStartControlCommandHub serial=$serial, mqttCommand=$mqttCommand, mqttCommandId=$mqttCommandId, isRemoteAutoLock=$isRemoteAutoLock")
        // The cancel flag is one-shot: the first remote auto-lock call that sees it clears it and
        // fails with the cancel exception, and later calls proceed.
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }
        return getApi().requestStartControlCommandHub(SmartLock02Data.RequestStartControlCommandHubRequest(serial, mqttCommand, mqttCommandId))
            .flatMap {
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun processHubOperationCommand(lockId: String, mqttCommand: String, isRemoteAutoLock: Boolean): Observable<SmartLock02Data.GetControlCommandStatusHubResponse> {
        // The same 8-character ID is used to start the command and to poll its status, which ties
        // the poll to this request.
        val mqttCommandId = BluetoothLowEnergyUtility.getRandomString(8)
        DebugLog.d(TAG, "processHubOperationCommand: lockId=$lockId, mqttCommand=$mqttCommand, isRemoteAutoLock=$isRemoteAutoLock")
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }
        return requestStartControlCommandHub(lockId, mqttCommand, mqttCommandId, isRemoteAutoLock)
            .flatMap {
                // Each retry resubscribes to this same Observable, so the cancel flag inside
                // getControlCommandStatusHub is read once, when the chain is built, and not again
                // on later polls.
                getControlCommandStatusHub(lockId, mqttCommandId, isRemoteAutoLock).retry { retryCount, error ->
                    DebugLog.d(TAG, "processHubOperationCommand getHubMqttCommandStatusエラー ${error}")
                    when (error) {
                        // リトライ可能なエラー
                        is BluetoothLowEnergyRemoteCommandDoingException -> {
                            DebugLog.d(TAG, "processHubOperationCommand retry count=${retryCount}")
                            Thread.sleep(1000)
                            // RxJava passes retryCount starting at 1, so `< 26` allows 25 retries
                            // (26 polls in total), about 25 seconds of sleeps. Thread.sleep blocks
                            // whichever thread delivers the error.
                            retryCount < 26
                        }
                        // リトライ不可
                        else -> {
                            DebugLog.d(TAG, "processHubOperationCommand error $error")
                            false
                        }
                    }
                }
            }
    }

    private fun processHubControlCommand(serial: String, mqttCommand: String): Observable<SmartLock02Data.GetHubMqttCommandStatusResponse> {
        // The same ID goes to publish and to the status query, so the poll reads this command's
        // result.
        val mqttCommandId = BluetoothLowEnergyUtility.getRandomString(8)
        DebugLog.d(TAG, "processHubControlCommand: serial=$serial, mqttCommand=$mqttCommand, mqttCommandId=$mqttCommandId")
        return publishHubControlCommand(serial, mqttCommand, mqttCommandId)
            .flatMap {
                getHubMqttCommandStatus(serial, mqttCommandId).retry { retryCount, error ->
                    DebugLog.d(TAG, "processHubControlCommand getHubMqttCommandStatusエラー ${error}")
                    when (error) {
                        // リトライ可能なエラー
                        is BluetoothLowEnergyRemoteCommandDoingException -> {
                            DebugLog.d(TAG, "processHubControlCommand retry count=${retryCount}")
                            Thread.sleep(1000)
                            // retryCount starts at 1, so `< 5` gives 4 retries (5 polls in total),
                            // about 4 seconds of blocking sleeps.
                            retryCount < 5
                        }
                        // リトライ不可
                        else -> {
                            DebugLog.d(TAG, "processHubControlCommand error $error")
                            false
                        }
                    }
                }
            }
    }
    
    private fun updateDeletingStatus(serial: String, deviceType: SmartLock02Data.DeviceType, lockType: SmartLock02Data.LockType?): Observable<Unit> {
        DebugLog.d(TAG, "updateDeletingStatus serial=$serial, deviceType=$deviceType, lockType=$lockType")
        // A null lockType is sent as a null value.
        return getApi().updateDeletingStatus(SmartLock02Data.UpdateDeletingStatusRequest(serial, deviceType, lockType?.value))
            .flatMap {
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun deleteOwnedLock(serial: String, deviceType: SmartLock02Data.DeviceType): Observable<Unit> {
        DebugLog.d(TAG, "deleteOwnedLock serial=$serial, deviceType=$deviceType")
        return getApi().deleteOwnedLock(SmartLock02Data.DeleteOwnedLockRequest(serial, deviceType))
            .flatMap {
                if (it.message == "success") {
                    // The locally saved remote operation setting is removed only after the server
                    // confirms the deletion.
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serial)
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun getControlCommandStatusHub(lock_id: String, remote_command_id: String, isRemoteAutoLock: Boolean): Observable<SmartLock02Data.GetControlCommandStatusHubResponse> {
        DebugLog.d(TAG, "getControlCommandStatusHub lock_id=$lock_id, remote_command_id=$remote_command_id, isRemoteAutoLock=$isRemoteAutoLock")
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }
        return getApi().getControlCommandStatusHub(lock_id, remote_command_id)
            .onErrorResumeNext { th: Throwable ->
                when (th) {
                    // リトライ可能なエラー
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                        Observable.error(BluetoothLowEnergyRemoteCommandDoingException())
                    }
                    // リトライ不可
                    else -> {
                        Observable.error(th)
                    }
                }
            }
            .flatMap {
                // BUSY and ERROR are not retried by processHubOperationCommand, because only the
                // "doing" exception passes its retry predicate.
                when (it.remote_command_status) {
                    SmartLock02Data.GetControlCommandStatusType.DONE -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=done")
                        Observable.just(it)
                    }
                    SmartLock02Data.GetControlCommandStatusType.DOING -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=doing")
                        // 再処理要求
                        Observable.error(BluetoothLowEnergyRemoteCommandDoingException())
                    }
                    SmartLock02Data.GetControlCommandStatusType.BUSY -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=busy")
                        Observable.error(BluetoothLowEnergyRemoteCommandBusyException())
                    }
                    SmartLock02Data.GetControlCommandStatusType.ERROR -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=error, msg=${it.remote_command_error_msg}")
                        // timeout の場合は少し待ってからエラーとする
                        if (it.remote_command_error_msg == "timeout") {
                            // Blocks the emitting thread for 5 seconds before the error goes
                            // downstream. Other error messages fail at once.
                            Thread.sleep(5000)
                        }
                        Observable.error(BluetoothLowEnergyRemoteCommandException())
                    }
                }
            }
    }

    private fun requestRegisterLockOwner(serialNumber: String, firmwareVersion: String, deviceType: SmartLock02Data.DeviceType, targetLock: String, targetLock2: String): Observable<Unit> {
        DebugLog.d(TAG, "requestRegisterLockOwner serialNumber=$serialNumber, firmwareVersion=$firmwareVersion, deviceType=$deviceType, targetLock=$targetLock, targetLock2=$targetLock2")
        return getApi().registerLockOwner(SmartLock02Data.RegisterLockOwnerRequest(serialNumber, firmwareVersion, deviceType, targetLock, targetLock2))
            .flatMap {
                if (it.message == "success") {
                    DebugLog.d(TAG, "requestRegisterLockOwner success")
                    Observable.just(Unit)
                } else {
                    DebugLog.d(TAG, "requestRegisterLockOwner error")
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                // HTTPエラー
                Apis.errorResult(throwable)?.let {
                    when {
                        it.code == "500" && it.message == "reach main lock max count" -> {
                            Observable.error(BluetoothLowEnergyMainLockMaxCountException())
                        }
                        it.code == "500" && it.message == "other HUB already exist" -> {
                            Observable.error(BluetoothLowEnergyOtherHubAlreadyExistException())
                        }
                        else -> {
                            Observable.error(throwable)
                        }
                    }
                } ?: Observable.error(throwable)
            }
    }

    private fun requestCommandResult(serial: String, commandResult: String, deviceType: SmartLock02Data.DeviceType): Observable<SmartLock02Data.RequestCommandResultResponse> {
        DebugLog.d(TAG, "requestCommandResult commandResult=$commandResult")
        // The response is returned without checking its message. Callers interpret it.
        return getApi().requestCommandResult(SmartLock02Data.RequestCommandResultRequest(serial, commandResult, deviceType))
    }

    private fun requestCommandSign(serial: String, lockIndex: Int, command: String, challenge: String, deviceType: SmartLock02Data.DeviceType): Observable<String> {
        DebugLog.d(TAG, "requestCommandSign command=$command")
        return getApi().requestCommandSign(SmartLock02Data.RequestCommandSignRequest(serial, command, challenge, deviceType))
            .flatMap {
                // An empty signature forces NEED_RECREATE before failing, so the caller can see
                // that the session must be rebuilt.
                if (it.signed_command.isEmpty()) {
                    // 空の場合はセッション再作成が必要としてエラーとする
                    mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
                    Observable.error(BluetoothLowEnergyUnknownException())
                } else {
                    // APIの結果を適用
                    mSessionKeyExpiredArray[lockIndex] = it.is_key_expired
                    // 状態毎
                    when (it.is_key_expired) {
                        SmartLock02Data.KeyExpiredType.VALID -> {
                            Observable.just(it.signed_command)
                        }
                        SmartLock02Data.KeyExpiredType.NEED_RECREATE -> {
                            // ここでは処理をせず、署名済みコマンドを返す
                            Observable.just(it.signed_command)
                        }
                        SmartLock02Data.KeyExpiredType.NEED_RETRY -> {
                            // 再送が必要とされたものはリカバリ不能なエラーとする
                            Observable.error(BluetoothLowEnergyUnknownException())
                        }
                    }
                }
            }
    }

    companion object {
        private val TAG = SmartLockManager::class.java.simpleName
        
    }

}
