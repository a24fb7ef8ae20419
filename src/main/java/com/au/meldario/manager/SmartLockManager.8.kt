package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockActionType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockControlType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestCommandResultResponse
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import kotlin.Pair

class SmartLockManager {

    companion object {
        private val TAG = this::class.java.simpleName
    }

    /** リモートオートロック処理中のキャンセルフラグ(キャンセル時にtrue) */
    private var mCancelRemoteAutoLock: Boolean = false

    /**
     * リモートオートロック処理ハンドラー(再認証対応版)
     *
     * @param isRemoteAutoLock リモートオートロック処理のフラグ
     */
    fun remoteLockStatusOperationHandlerWithReAuth(
            mainLockDeviceId: String,
            subLockDeviceId: String?,
            isRemoteAutoLock: Boolean = false
    ): Observable<Pair<Int, Int>> {
        DebugLog.d(
                TAG,
                "remoteLockStatusOperationHandlerWithReAuth: mainLockDeviceId=$mainLockDeviceId, subLockDeviceId=$subLockDeviceId, isRemoteAutoLock=$isRemoteAutoLock"
        )

        // Every error is handed to handleReAuthentication. Whenever that emits, the whole
        // operation is subscribed again from the start. An error from it ends the stream.
        return remoteLockStatusOperationHandler(
                mainLockDeviceId,
                subLockDeviceId,
                isRemoteAutoLock
        )
                .retryWhen { errors -> errors.flatMap { handleReAuthentication(it) } }
    }

    /** リモートオートロック処理キャンセルフラグ初期化*/
    fun initRemoteAutoLockProcess() {
        DebugLog.d(TAG, "initRemoteAutoLockProcess")
        // Call this before a new run, or an earlier cancel stays set.
        mCancelRemoteAutoLock = false
    }

    /** リモートオートロック処理キャンセルフラグセット*/
    fun cancelRemoteAutoLockProcess() {
        DebugLog.d(TAG, "cancelRemoteAutoLockProcess")

        mCancelRemoteAutoLock = true
    }

    /**
     * ハンズフリー操作(解錠)
     */
    private fun handsFreeUnlockOperation(
            device: LockSelectionModel,
            lockIndex: Int,
            lockType: LockType
    ): Observable<Unit> {
        DebugLog.d(
                TAG,
                "handsFreeUnlockOperation: device=$device, lockIndex=$lockIndex, lockType=$lockType"
        )

        val lockAction = LockActionType.OPEN
        // Set by the first doOnNext so the history entry can still read the raw response after
        // handleRequestCommandResult has turned it into Unit. Each call gets its own variable.
        var responseComandResult: RequestCommandResultResponse? = null

        return sendCommandForHandsFreeOperation(device, lockIndex)
                .doOnNext { responseComandResult = it }
                .flatMap { response -> handleRequestCommandResult(response) }
                .doOnNext {
                    // Subscribed on its own, so a failed history write never fails the unlock. The
                    // predicate allows three attempts in all: the first, then retries at counts 1
                    // and 2.
                    addLockOpenCloseHistory(
                            serial = device.serialNumber,
                            lockAction = lockAction,
                            lockControlType = LockControlType.HANDSFREE,
                            commandId = responseComandResult?.command_id,
                            command = responseComandResult?.command,
                            commandResult = responseComandResult?.result?.substring(0, 2),
                            lockType = lockType
                    )
                            // 履歴登録は失敗しても3回までリトライするのみで、結果は無視する
                            .retry { count, _ -> count < 3 }
                            .subscribe({}, {})
                }
    }

    /**
     * ハンズフリー操作履歴登録(メイン&サブロック対応版)
     *
     * @return Observable<Unit>
     */
    fun handsFreeUnlockOperationHandler(
            device: LockSelectionModel,
            subLockDevice: LockSelectionModel?
    ): Observable<Unit> {

        DebugLog.d(
                TAG,
                "handsFreeUnlockOperationHandler: device=$device, subLockDevice=$subLockDevice"
        )

        // メインロックを開く(インデックスは1。ロック状態が変化しない場合は無視)
        val mainLockObservable =
                handsFreeUnlockOperation(device, 1, LockType.MAIN)
                        .onErrorResumeNext { throwable: Throwable ->
                            if (throwable is BluetoothLowEnergyLockStatusUnchanged) {
                                DebugLog.d(
                                        TAG,
                                        "handsFreeUnlockOperationHandler: メインロック 既に施錠済みの場合は無視"
                                )
                                // An unchanged lock state counts as success so zip can still
                                // complete. No history is written then, because the error skips
                                // doOnNext.
                                Observable.just(Unit)
                            } else {
                                DebugLog.d(
                                        TAG,
                                        "handsFreeUnlockOperationHandler: メインロック施錠時にエラー",
                                        throwable
                                )
                                Observable.error(throwable)
                            }
                        }

        // サブロックを開く(インデックスは2。ロック状態が変化しない場合は無視)
        // MEMO:サブロックなしの場合がありうるので、挙動制御
        val subLockObservable =
                subLockDevice?.let {
                    // Same as the main lock, but with index 2 and LockType.SUB. With no sub lock,
                    // Observable.just(Unit) stands in so the zip below needs no special case.
                    handsFreeUnlockOperation(subLockDevice, 2, LockType.SUB)
                            .onErrorResumeNext { throwable: Throwable ->
                                if (throwable is BluetoothLowEnergyLockStatusUnchanged) {
                                    DebugLog.d(
                                            TAG,
                                            "handsFreeUnlockOperationHandler: サブロック 既に施錠済みの場合は無視"
                                    )
                                    Observable.just(Unit)
                                } else {
                                    DebugLog.d(
                                            TAG,
                                            "handsFreeUnlockOperationHandler: サブロック施錠時にエラー",
                                            throwable
                                    )
                                    Observable.error(throwable)
                                }
                            }
                }
                        ?: Observable.just(Unit)

        // メインとサブの操作が完了した段階でハンズフリーの操作自体は完了
        return Observable.zip(mainLockObservable, subLockObservable) { _, _ ->
            DebugLog.d(TAG, "handsFreeUnlockOperationHandler: 操作完了")
        }
    }

    /**
     * ハンズフリー操作履歴登録(メイン&サブロック対応 再認証対応版)
     */
    fun handsFreeUnlockOperationHandlerWithReAuth(
            device: LockSelectionModel,
            subLockDevice: LockSelectionModel?
    ): Observable<Unit> {
        DebugLog.d(
                TAG,
                "handsFreeUnlockOperationHandlerWithReAuth: device=$device, subLockDevice=$subLockDevice"
        )

        // A re-authentication retry runs both main and sub again, including a lock that already
        // succeeded.
        return handsFreeUnlockOperationHandler(device, subLockDevice)
                .retryWhen { errors -> errors.flatMap { handleReAuthentication(it) } }
    }

    /**
     * 施錠操作 試験用関数
     */
    fun lockOperationTest(
            device: LockSelectionModel,
            lockIndex: Int,
            deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(
                TAG,
                "lockOperationTest: device=$device, lockIndex=$lockIndex, deviceType=$deviceType"
        )

        /** コマンド(施錠) */
        val command: String = "0100"

        // The command is sent only after connect emits. A connect error skips both later steps.
        return connect(device, lockIndex)
                .flatMap { sendCommand(device, lockIndex, command, deviceType) }
                .flatMap { response -> handleRequestCommandResult(response) }
    }

    /**
     * 解錠操作 試験用関数
     */
    fun unlockOperationTest(
            device: LockSelectionModel,
            lockIndex: Int,
            deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(
                TAG,
                "unlockOperationTest: device=$device, lockIndex=$lockIndex, deviceType=$deviceType"
        )

        /** コマンド(解錠) */
        val command: String = "0000"

        // Same flow as lockOperationTest, differing only in the command string.
        return connect(device, lockIndex)
                .flatMap { sendCommand(device, lockIndex, command, deviceType) }
                .flatMap { response -> handleRequestCommandResult(response) }
    }

}
