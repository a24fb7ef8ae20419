package com.au.meldario.manager

import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyHubCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationMotorTrouble
import com.au.meldario.data.ble.BluetoothLowEnergyOperationNoBatteryException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationOpenPositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02InProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotStopException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02OperationFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteAutoLockCancelException
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

/**
 * SMART LOCK 管理クラス.
 *
 */
class SmartLockManager {

    /**
     * リモートオートロックキャンセルフラグ.
     */
    private var mCancelRemoteAutoLock = false

    /**
     * リモートロック操作.
     *
     * @param serial
     * @param actionType
     * @param lockType
     * @param isRemoteAutoLock
     * @return Observable<Unit>
     */
    private fun remoteLockOperation(
        serial: String,
        actionType: SmartLock02Data.LockActionType,
        lockType: SmartLock02Data.LockType,
        isRemoteAutoLock: Boolean
    ): Observable<Unit> {
        DebugLog.d(
            TAG, "remoteLockOperation" +
                    " serial=" + serial +
                    ", actionType=" + actionType +
                    ", lockType=" + lockType +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        //リモートオートロックのキャンセル処理
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            // The cancel flag is one-shot. It is checked and cleared when this method is called,
            // not when the result is subscribed. So it rejects exactly one auto-lock request, and
            // a retry of that result replays the same error.
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }

        // OPEN sends the first command, and every other action sends the second.
        val mqttCommand = if (actionType == SmartLock02Data.LockActionType.OPEN) {
            "0000"
        } else {
            "0100"
        }

        // This runs when the method is called, before subscription, and is not repeated by retries
        // of the same result.
        disconnectLocks()

        // defer makes each retry resubscription send the hub command again. The cancel check and
        // disconnectLocks above run only once per call.
        return Observable.defer {
            processHubOperationCommand(serial, mqttCommand, isRemoteAutoLock)
                .flatMap<String> { response ->
                    handleRequestOperationCommandResult(response.remote_command_result)
                }
                .doOnNext {
                    // 履歴登録（失敗しても3回まで）
                    val lockControlType = if (isRemoteAutoLock) {
                        SmartLock02Data.LockControlType.REMOTE_AUTO_LOCK
                    } else {
                        SmartLock02Data.LockControlType.REMOTE
                    }
                    // The history record is fire-and-forget. It neither delays nor fails the lock
                    // result, its errors are ignored, and count < 3 allows at most three attempts
                    // in total.
                    addLockOpenCloseHistory(
                        serial = serial,
                        lockAction = actionType,
                        lockControlType = lockControlType,
                        commandId = null,
                        command = null,
                        commandResult = null,
                        lockType = lockType
                    )
                        .retry { count: Int, _: Throwable -> count < 3 }
                        .subscribe({ }, { })
                }
                .flatMap { Observable.just(Unit) }
        }
    }

    /**
     * リモートロック操作ハンドラ.
     *
     * @param mainLockDeviceId
     * @param subLockDeviceId
     * @param actionType
     * @param isRemoteAutoLock
     * @return Observable<Unit>
     */
    fun remoteLockOperationHandler(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
        actionType: SmartLock02Data.LockActionType,
        isRemoteAutoLock: Boolean = false
    ): Observable<Unit> {
        DebugLog.d(
            TAG, "remoteLockOperationHandler:" +
                    " mainLockDeviceId=" + mainLockDeviceId +
                    ", subLockDeviceId=" + subLockDeviceId +
                    ", actionType=" + actionType +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        // These are captured by the chain below. A resubscription of the returned Observable, such
        // as the retryWhen in remoteLockOperationHandlerWithReAuth, starts from the values left by
        // the previous attempt.
        var mainLockThrowable: Throwable? = null
        var subLockThrowable: Throwable? = null

        return remoteLockOperation(
            serial = mainLockDeviceId,
            actionType = actionType,
            lockType = SmartLock02Data.LockType.MAIN,
            isRemoteAutoLock = isRemoteAutoLock
        )
            .retry { count, th -> isNeedRemoteLockOperation(th, isRemoteAutoLock, count) }
            .doOnNext {
                // Clearing on success stops a failure from an earlier subscription being reported
                // after a later attempt succeeds.
                mainLockThrowable = null
                DebugLog.d(TAG, "remoteLockOperationHandler: メインロックリモート操作成功")
            }
            .onErrorResumeNext<Unit> {
                // The error is recorded instead of propagated, so the sub lock is still operated
                // when the main lock fails.
                DebugLog.d(TAG, "remoteLockOperationHandler: メインロックリモート操作失敗 $it")
                mainLockThrowable = it
                Observable.just(Unit)
            }
            .flatMap {
                // The sub lock's remoteLockOperation is called inside flatMap. Unlike the main
                // lock's call, its cancel check and disconnectLocks therefore run again on each
                // resubscription.
                if (subLockDeviceId != null) {
                    remoteLockOperation(
                        serial = subLockDeviceId,
                        actionType = actionType,
                        lockType = SmartLock02Data.LockType.SUB,
                        isRemoteAutoLock = isRemoteAutoLock
                    )
                        .retry { count, th -> isNeedRemoteLockOperation(th, isRemoteAutoLock, count) }
                        .doOnNext {
                            subLockThrowable = null
                            DebugLog.d(TAG, "remoteLockOperationHandler: サブロックリモート操作成功")
                        }.onErrorResumeNext<Unit> {
                            DebugLog.d(TAG, "remoteLockOperationHandler: サブロックリモート操作失敗 $it")
                            subLockThrowable = it
                            Observable.just(Unit)
                        }
                } else {
                    Observable.just(Unit)
                }
            }
            .flatMap<Unit> {
                DebugLog.d(
                    TAG, "remoteLockOperationHandler: process finished" +
                            ", mainLockThrowable=" + mainLockThrowable +
                            ", subLockThrowable=" + subLockThrowable
                )

                var mainThrowable = mainLockThrowable
                var subThrowable = subLockThrowable

                if (!isRemoteAutoLock) {
                    // In manual operation, an unchanged main lock is dropped when the sub lock
                    // also failed, so the sub lock's error is reported. If the sub lock succeeded,
                    // the unchanged error is still reported for MAIN.
                    if (mainThrowable is BluetoothLowEnergyLockStatusUnchanged && subThrowable != null) {
                        mainThrowable = null
                    }

                    // When both locks fail, only the main lock's error is reported.
                    if (mainThrowable != null) {
                        DebugLog.d(TAG, "HUB操作 メインロックでエラー発生")
                        Observable.error(
                            SmartLock02Data.OperationError(
                                throwable = mainThrowable!!,
                                lockType = SmartLock02Data.LockType.MAIN,
                                processInfo = SmartLock02Data.ProcessInfo.REMOTE
                            )
                        )
                    } else if (subThrowable != null) {
                        DebugLog.d(TAG, "HUB操作 サブロックでエラー発生")
                        Observable.error(
                            SmartLock02Data.OperationError(
                                throwable = subThrowable!!,
                                lockType = SmartLock02Data.LockType.SUB,
                                processInfo = SmartLock02Data.ProcessInfo.REMOTE
                            )
                        )
                    } else {
                        Observable.just(Unit)
                    }
                } else {
                    // Auto-lock errors are emitted as they are, without the OperationError
                    // wrapping used above.
                    when {
                        subLockDeviceId != null -> {
                            // Report unchanged only when both locks were unchanged. Otherwise the
                            // unchanged side is dropped so the other side's error is reported,
                            // with main taking precedence over sub.
                            if (mainThrowable is BluetoothLowEnergyLockStatusUnchanged &&
                                subThrowable is BluetoothLowEnergyLockStatusUnchanged
                            ) {
                                Observable.error(BluetoothLowEnergyLockStatusUnchanged())
                            } else {
                                if (mainThrowable is BluetoothLowEnergyLockStatusUnchanged) {
                                    // サブロック側のエラーを通知
                                    mainThrowable = null
                                }

                                if (subThrowable is BluetoothLowEnergyLockStatusUnchanged) {
                                    // メインロック側のエラーを通知
                                    subThrowable = null
                                }

                                if (mainThrowable != null) {
                                    Observable.error(mainThrowable!!)
                                } else if (subThrowable != null) {
                                    Observable.error(subThrowable!!)
                                } else {
                                    Observable.just(Unit)
                                }
                            }
                        }
                        // Without a sub lock, any main error is passed through, unchanged
                        // included.
                        mainThrowable != null -> {
                            Observable.error(mainThrowable!!)
                        }
                        else -> {
                            Observable.just(Unit)
                        }
                    }
                }
            }
    }

    /**
     * リモート操作リトライ判定.
     *
     * @param th
     * @param isRemoteAutoLock
     * @param count
     * @return Boolean
     */
    private fun isNeedRemoteLockOperation(
        th: Throwable,
        isRemoteAutoLock: Boolean,
        count: Int
    ): Boolean {
        DebugLog.d(
            TAG, "isNeedRemoteLockOperation:" +
                    " th=" + th +
                    ", isRemoteAutoLock=" + isRemoteAutoLock +
                    ", count=" + count
        )
        // Only auto-lock requests retry, and only for errors outside this list. count is 1 on the
        // first failure, so count < 2 allows one retry, which makes two attempts per lock.
        return if (isRemoteAutoLock) {
            th !is BluetoothLowEnergyLockStatusUnchanged &&
                    th !is BluetoothLowEnergyOperationOpenPositionNotSet &&
                    th !is BluetoothLowEnergyOperationClosePositionNotSet &&
                    th !is BluetoothLowEnergyOperationSmartLock02OperationFailedException &&
                    th !is BluetoothLowEnergyOperationSmartLock02MotorNotStopException &&
                    th !is BluetoothLowEnergyOperationSmartLock02MotorNotSpinException &&
                    th !is BluetoothLowEnergyOperationSmartLock02InProgressException &&
                    th !is BluetoothLowEnergyOperationMotorTrouble &&
                    th !is BluetoothLowEnergyOperationNoBatteryException &&
                    th !is LolaAuthenticationException &&
                    count < 2
        } else {
            // Manual requests fail on the first error.
            false
        }
    }

    /**
     * リモートロック操作ハンドラ (認証リトライつき)
     *
     * @param mainLockDeviceId
     * @param subLockDeviceId
     * @param actionType
     * @param isRemoteAutoLock
     * @return Observable<Unit>
     */
    fun remoteLockOperationHandlerWithReAuth(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
        actionType: SmartLock02Data.LockActionType,
        isRemoteAutoLock: Boolean = false
    ): Observable<Unit> {
        DebugLog.d(
            TAG, "remoteLockOperationHandlerWithReAuth:" +
                    " mainLockDeviceId=" + mainLockDeviceId +
                    ", subLockDeviceId=" + subLockDeviceId +
                    ", actionType=" + actionType +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        return remoteLockOperationHandler(
            mainLockDeviceId = mainLockDeviceId,
            subLockDeviceId = subLockDeviceId,
            actionType = actionType,
            isRemoteAutoLock = isRemoteAutoLock
        ).retryWhen {
            // Every error of the whole handler goes to handleReAuthentication. An item it emits
            // resubscribes the handler, while its error or completion ends the stream.
            it.flatMap { th ->
                DebugLog.d(TAG, "remoteLockOperationHandlerWithReAuth: failed $th")
                handleReAuthentication(th)
            }
        }
    }

    /**
     * リモートロック状態確認.
     *
     * @param serial
     * @param isRemoteAutoLock
     * @return Observable<Int>
     */
    private fun remoteLockStatusOperation(
        serial: String,
        isRemoteAutoLock: Boolean
    ): Observable<Int> {
        DebugLog.d(
            TAG, "remoteLockStatusOperation:" +
                    " serial=" + serial +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        //リモートオートロックのキャンセル処理
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }

        disconnectLocks()

        // Unlike remoteLockOperation this is not deferred. Only result "0000" is parsed, and the
        // first two hex characters of the data give the status: for example "01..." gives 1 and
        // "05..." gives 2. Data shorter than two characters or not in hex makes the stream error.
        return processHubOperationCommand(
            serial,
            "0c00",
            isRemoteAutoLock
        )
            .flatMap<Int> { response ->
                if (response.remote_command_result == "0000") {
                    // 先頭1バイトの状態値を 0 / 1 / それ以外(2) に変換
                    when (response.remote_command_result_data.substring(0, 2).toInt(16)) {
                        0 -> Observable.just(0)
                        1 -> Observable.just(1)
                        else -> Observable.just(2)
                    }
                } else {
                    // Any other result code fails without reading the data.
                    Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
    }

    /**
     * リモートロック状態確認ハンドラ.
     *
     * @param mainLockDeviceId
     * @param subLockDeviceId
     * @param isRemoteAutoLock
     * @return Observable<Pair<Int, Int?>
     */
    fun remoteLockStatusOperationHandler(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
        isRemoteAutoLock: Boolean = false
    ): Observable<Pair<Int, Int?>> {
        DebugLog.d(
            TAG, "remoteLockStatusOperationHandler:" +
                    " mainLockDeviceId=" + mainLockDeviceId +
                    ", subLockDeviceId=" + subLockDeviceId +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        var mainLockStatus: Int? = null
        var subLockStatus: Int? = null

        // There is no retry or error recovery here. A main-lock failure skips the sub lock, and
        // any failure ends the stream with that error.
        return remoteLockStatusOperation(
            serial = mainLockDeviceId,
            isRemoteAutoLock = isRemoteAutoLock
        )
            .doOnNext {
                DebugLog.d(TAG, "remoteLockStatusOperationHandler: mainLock success, status=$it")
                mainLockStatus = it
            }
            .flatMap {
                if (subLockDeviceId != null) {
                    remoteLockStatusOperation(
                        serial = subLockDeviceId,
                        isRemoteAutoLock = isRemoteAutoLock
                    ).doOnNext {
                        DebugLog.d(
                            TAG,
                            "remoteLockStatusOperationHandler: subLock success, status=$it"
                        )
                        subLockStatus = it
                    }
                } else {
                    // Without a sub lock, subLockStatus stays null, so the pair's second value is
                    // null.
                    Observable.just(Unit)
                }
            }
            .flatMap {
                DebugLog.d(
                    TAG,
                    "remoteLockStatusOperationHandler: process finished, mainLockStatus=$mainLockStatus" +
                            ", subLockStatus=$subLockStatus"
                )
                // mainLockStatus has always been set by doOnNext at this point, because any main
                // failure ends the chain before it gets here.
                Observable.just(Pair(mainLockStatus!!, subLockStatus))
            }
    }

    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName
    }
}
