/*
 * Drives a screen for a smart lock that may have a paired sub lock. Status reads and lock
 * operations first try a Bluetooth path through getDevices and mSmartLockManager, and fall back to
 * a remote call only when a hub is paired and the Bluetooth step never started. A local
 * bleOperated flag, captured by each chain's lambdas, decides whether the final result is tagged
 * BLE or REMOTE. isLockOwner fills subLockDeviceId and mainLockPosition, which later deletion
 * reads. deleteDevices deletes the hub, then the sub lock, then the main lock, and a failure stops
 * the later steps. History is fetched, cut to recent days and flattened into date headers followed
 * by that day's entries.
 */
package com.au.meldario.presentation.screen.smartlock

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceTypeValue
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockActionType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockHistoryRecord
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockStatusWithProcessInfo
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.MAIN
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.SUB
import com.au.meldario.data.api.smartlock.SmartLock02Data.OperationError
import com.au.meldario.data.api.smartlock.SmartLock02Data.ProcessInfo
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.history.SmartLock02HistoryData
import com.au.meldario.presentation.screen.smartlock.history.SmartLock02HistoryData.Companion.date
import com.au.meldario.presentation.screen.smartlock.history.SmartLock02HistoryData.Companion.history
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class SmartLock02ActivityViewModel : SmartLock02BaseActivityViewModel() {
    /**
     * Built once, when the view model is created, from the cdn_host string resource plus a fixed
     * path.
     */
    var deviceImageUrl: String = HomeApp.getInstance().getString(R.string.cdn_host) + "/devices/smart-lock-02/device.png"
    /**
     * Read and then cleared by getLockId, which matches it against either a main or a paired lock
     * id.
     */
    var historyDeviceId: String? = null

    /**
     * Uses the fragment's context for the toast; if the fragment has no activity, only the toast
     * is shown and nothing is finished.
     */
    fun finish(fragment: Fragment) {
        Toast.makeText(fragment.context, "デバイスを解除しました", Toast.LENGTH_SHORT).show()
        fragment.activity?.finish()
    }

    fun deleteWidget() {
        DebugLog.d(TAG, "deleteWidget")

        // Throws if deviceId is null; the id list returned after removing this lock's widget
        // settings is handed to initWidgetViews so those widgets are redrawn.
        val newWidgetIdList = BluetoothLowEnergyUtility.deleteSavedWidgetSettingFromLockId(deviceId!!)

        BluetoothLowEnergyUtility.initWidgetViews(newWidgetIdList)
    }

    fun getLockStatus(): Observable<LockStatusWithProcessInfo> {
        DebugLog.d(TAG, "getLockStatus")

        // These vars are shared by the lambdas of one returned chain, so subscribing to that
        // Observable again reuses them; lockStatus is overwritten on both success paths before
        // convertLockStatus reads it.
        var lockStatus = 2
        var subLockStatus: Int? = null
        var bleOperated = false

        return getDevices(deviceId!!, subLockDeviceId)
            .flatMap {
                // Set as soon as getDevices emits, before any status is read, so a later Bluetooth
                // failure is not retried remotely.
                bleOperated = true

                mSmartLockManager.getLockStatusesWithBatteryLevel(device!!, subLockDevice)
                    .flatMap {
                        // A battery level is stored only when the result carries one; otherwise
                        // the earlier value stays.
                        it.first.batteryLevelResult?.apply { batteryLevel?.also { mainLockBatteryLevel = it } }
                        it.second?.batteryLevelResult?.apply { batteryLevel?.also { subLockBatteryLevel = it } }

                        lockStatus = it.first.lockStatus
                        subLockStatus = it.second?.lockStatus

                        return@flatMap Observable.just(Unit)
                    }
            }
            // ロック検出エラー時はリモート
            .onErrorResumeNext { e: Throwable ->
                DebugLog.d(TAG, "getLockStatus: isHubPaired()=${isHubPaired()}, bleOperated=${bleOperated}, failed get lock status(BLE) $e")

                // Runs on every error, whether the chain then falls back to remote or rethrows.
                disconnectLocks()

                // Example: getDevices fails with a hub paired, so bleOperated is false and the
                // remote status is used; getDevices succeeds but the status read fails, so the
                // error is passed on.
                if (isHubPaired() && !bleOperated) {
                    return@onErrorResumeNext mSmartLockManager.remoteLockStatusOperationHandler(deviceId!!, subLockDeviceId)
                        .flatMap {
                            lockStatus = it.first
                            subLockStatus = it.second
                            Observable.just(Unit)
                        }
                } else {
                    return@onErrorResumeNext Observable.error<Unit>(e)
                }
            }
            .flatMap {
                // convertLockStatus combines the main status with the sub status, which is null
                // when there is no sub lock.
                Observable.just(
                    LockStatusWithProcessInfo(
                        mSmartLockManager.convertLockStatus(lockStatus, subLockStatus),
                        if (bleOperated) {
                            ProcessInfo.BLE
                        } else {
                            ProcessInfo.REMOTE
                        }
                    )
                )
            }
    }

    /**
     * Follows the same Bluetooth-then-remote pattern as getLockStatus, but disconnectLocks runs
     * only on the remote fallback branch.
     */
    fun operation(actionType: LockActionType): Observable<LockStatusWithProcessInfo> {
        var bleOperated = false

        return getDevices(deviceId!!, subLockDeviceId)
            .flatMap {
                bleOperated = true

                mSmartLockManager.lockOperationHandler(device!!, subLockDevice, actionType)
                    .flatMap { (mainResult, subResult) ->
                        DebugLog.d(TAG, "operation: finish, mainResult=[${mainResult}], subResult=[${subResult}]")

                        mainResult.batteryLevel?.also { mainLockBatteryLevel = it }
                        subResult?.batteryLevel?.also { subLockBatteryLevel = it }

                        // サブロックでエラーがある場合、メインロックのステータス変更なしは無視する
                        if ((mainResult.exception is BluetoothLowEnergyLockStatusUnchanged) && subResult?.exception != null) {
                            // Example: the main lock reports BluetoothLowEnergyLockStatusUnchanged
                            // while the sub lock has an exception; clearing the main error makes
                            // the SUB error the one reported.
                            mainResult.exception = null
                        }

                        // When both locks failed, the main error wins and the OperationError is
                        // tagged MAIN.
                        if (mainResult.exception != null) {
                            DebugLog.d(TAG, "メインロックでエラー発生")
                            return@flatMap Observable.error<Unit>(
                                OperationError(
                                    mainResult.exception,
                                    MAIN
                                )
                            )
                        } else if (subResult?.exception != null) {
                            DebugLog.d(TAG, "サブロックでエラー発生")
                            return@flatMap Observable.error<Unit>(
                                OperationError(
                                    subResult?.exception,
                                    SUB
                                )
                            )
                        } else {
                            Observable.just(Unit)
                        }
                    }
            }
            // ロック検出エラー時はリモート
            .onErrorResumeNext { e: Throwable ->
                DebugLog.d(TAG, "operation: failed, isHubPaired()=${isHubPaired()}, bleOperated=${bleOperated}, error=$e")

                // The remote handler is used only if the Bluetooth step never started; any error
                // after getDevices emitted reaches the caller unchanged.
                if (isHubPaired() && !bleOperated) {
                    disconnectLocks()

                    return@onErrorResumeNext mSmartLockManager.remoteLockOperationHandler(deviceId!!, subLockDeviceId, actionType)
                } else {
                    return@onErrorResumeNext Observable.error<Unit>(e)
                }
            }
            .flatMap {
                // The emitted status comes from the requested action, not from reading the lock
                // back: CLOSE gives 0 and every other action gives 1.
                Observable.just(
                    LockStatusWithProcessInfo(
                        when (actionType) {
                            LockActionType.CLOSE -> 0
                            else -> 1
                        },
                        if (bleOperated) {
                            ProcessInfo.BLE
                        } else {
                            ProcessInfo.REMOTE
                        }
                    )
                )
            }
    }

    /**
     * deleteLock places deviceId in the main or sub slot by lockType, so getDevices is asked about
     * only that one lock.
     */
    fun deleteLock(deviceId: String, lockType: LockType, deletingStatus: String?): Observable<Unit> {
        DebugLog.d(TAG, "deleteLock: deviceId=$deviceId, lockType=$lockType, deletingStatus=$deletingStatus")

        val (mainDeviceId, subDeviceId) =
            when (lockType) {
                MAIN -> Pair(deviceId, null)
                SUB -> Pair(null, deviceId)
            }

        return getDevices(mainDeviceId, subDeviceId)
            .onErrorReturn {
                // A getDevices failure is swallowed, so deleteLockOwner still runs with device or
                // subLockDevice as they currently stand.
                DebugLog.d(TAG, "deleteLock error=$it")
                Unit
            }
            .flatMap {
                mSmartLockManager.deleteLockOwner(
                    when (lockType) {
                        MAIN -> device
                        SUB -> subLockDevice
                    },
                    deviceId,
                    lockType,
                    deletingStatus
                )
            }
    }

    /**
     * Emits true only when an owned lock has lock_id equal to deviceId; a null or empty list emits
     * false and leaves subLockDeviceId and mainLockPosition untouched.
     */
    fun isLockOwner(): Observable<Boolean> {
        return mSmartLockManager.getOwnedLock(DeviceTypeValue.LOCK.value)
            .flatMap { response ->
                if (response.owned_locks.isNullOrEmpty()) {
                    Observable.just(false)
                } else {
                    val target = response.owned_locks!!.firstOrNull { it.lock_id == deviceId }
                    // Side effect: with no match both fields become null, and deleteSubLock later
                    // reads subLockDeviceId.
                    subLockDeviceId = target?.paired_lock_id
                    mainLockPosition = target?.lock_setting_place

                    Observable.just(target != null)
                }
            }
    }

    /**
     * HUB を所持しているかチェック
     *
     * @return 所持しているHUBのID(所持しない場合は"")
     */
    fun getOwnedHub(): Observable<String> {
        DebugLog.d(TAG, "getOwnedHub")

        // Keeps hubs whose target_lock equals deviceId and emits the hub_id of the first one, or
        // "" when none match.
        return mSmartLockManager.getOwnedLock(DeviceTypeValue.HUB.value)
                .flatMapIterable { it.owned_hubs }
                .filter { ownedHub ->  ownedHub.target_lock == deviceId }
                .toList()
                .toObservable()
                .flatMap { it ->
                    if (it.isEmpty()) {
                        DebugLog.d(TAG, "getOwnedHub：False")
                        Observable.just("")
                    } else {
                        DebugLog.d(TAG, "getOwnedHub：True")
                        Observable.just(it[0].hub_id)
                    }
                }
    }

    /**
     * 所持Hub情報更新
     */
    fun updateOwnedHub(): Observable<Unit> {
        DebugLog.d(TAG, "updateOwnedHub")
        // Maps each emission of getOwnedLockAndHub to Unit, discarding its contents.
        return mSmartLockManager.getOwnedLockAndHub()
                .flatMap {
                    Observable.just(Unit)
                }
    }

    /**
     * セカンドロックId取得
     *
     * @return セカンドロックId(非所持の場合は"")
     */
    fun getOwnedTwoLock(): Observable<String> {
        DebugLog.d(TAG, "getOwnedTwoLock")
        // Matches on lock_id, so paired_lock_id is read from the first entry for this main lock.
        return mSmartLockManager.getOwnedLock(DeviceTypeValue.LOCK.value)
                .flatMapIterable { it.owned_locks }
                .filter { ownedHub -> ownedHub.lock_id == deviceId}
                .toList()
                .toObservable()
                .flatMap {
                    // Gives "" when no owned lock has a lock_id equal to deviceId; otherwise
                    // it[0] is read.
                    if (it.isEmpty() || it[0].paired_lock_id.isNullOrEmpty()) {
                        DebugLog.d(TAG, "getOwnedTwoLock：対象のロックにサブロックなし")
                        Observable.just("")
                    } else {
                        DebugLog.d(TAG, "getOwnedTwoLock：" + it[0].paired_lock_id)
                        Observable.just(it[0].paired_lock_id)
                    }
                }
    }

    /**
     * デバイス削除
     */
    fun deleteDevices(): Observable<Unit> {
        // Both statuses are read once, before any deletion runs, and held here so the sub lock and
        // main lock steps get the values from before the hub step.
        var mainLockDeletingStatus: String? = null
        var subLockDeletingStatus: String? = null
        return getOwnedDeletingStatus()
            .doOnNext {
                mainLockDeletingStatus = it.first
                subLockDeletingStatus = it.second
            }
            .flatMap {
                deleteHub()
            }
            .flatMap {
                deleteSubLock(subLockDeletingStatus)
            }
            .flatMap {
                deleteMainLock(mainLockDeletingStatus)
            }
    }

    /**
     * HUB削除
     */
    private fun deleteHub(): Observable<Unit> {
        val hubId: String = BluetoothLowEnergyUtility.getHubId(deviceId!!)
        // An empty hub id means no hub is paired with this lock, and the step emits Unit so
        // deletion continues.
        return if (hubId.isNotEmpty()) {
            DebugLog.d(TAG, "deleteHub HUBが存在する")
            mSmartLockManager.deleteHubOwnerWithLock(hubId, deviceId!!)
                .doOnNext {
                    DebugLog.d(TAG, "deleteHub Hub削除成功")

                    // Local lock and hub pair data is cleared only after deleteHubOwnerWithLock
                    // emits.
                    BluetoothLowEnergyUtility.deleteLockAndHubPairData(deviceId!!, hubId)
                }
                .onErrorResumeNext { th: Throwable ->
                    DebugLog.d(TAG, "deleteHub HubのupdateDeletingStatusが失敗なのでエラーを返す $th")
                    // Rethrowing ends deleteDevices before either lock is deleted.
                    Observable.error(th)
                }
        } else {
            DebugLog.d(TAG, "deleteHub HUBが存在しない")

            Observable.just(Unit)
        }
    }

    private fun deleteSubLock(deletingStatus: String?): Observable<Unit> {
        DebugLog.d(TAG, "deleteSubLock: subLockDeviceId=$subLockDeviceId, deletingStatus=$deletingStatus")
        // subLockDeviceId is set by isLockOwner in this class; when it is null the step emits Unit
        // and only the main lock is deleted.
        return subLockDeviceId?.let {
            deleteLock(it, SUB, deletingStatus)
        } ?: Observable.just(Unit)
    }

    private fun deleteMainLock(deletingStatus: String?): Observable<Unit> {
        DebugLog.d(TAG, "deleteMainLock: deviceId=${deviceId}, deletingStatus=$deletingStatus")
        return deleteLock(deviceId!!, MAIN, deletingStatus)
    }

    /**
     * デバイスの削除状態取得
     *
     * @return ペアのデバイスの削除状態
     */
    fun getOwnedDeletingStatus(): Observable<Pair<String?, String?>> {
        DebugLog.d(TAG, "getOwnedDeletingStatus")

        // Uses the first owned lock whose lock_id equals deviceId; with no match both halves of
        // the pair are null.
        return mSmartLockManager.getOwnedLock(DeviceTypeValue.LOCK.value)
            .flatMapIterable { it.owned_locks }
            .filter { ownedHub -> ownedHub.lock_id == deviceId }
            .toList()
            .toObservable()
            .flatMap {
                DebugLog.d(TAG, "getOwnedDeletingStatus 取得結果 $it")
                var mainDeletingStatus: String? = null
                var subDeletingStatus: String? = null
                if (it.isNotEmpty()) {
                    mainDeletingStatus = it[0].deleting_status
                    subDeletingStatus = it[0].paired_lock_deleting_status
                }
                Observable.just(Pair(mainDeletingStatus, subDeletingStatus))
            }
    }

    fun getRemoteOperationConfig(): Observable<Unit> {
        DebugLog.d(TAG, "getRemoteOperationConfig")

        return mSmartLockManager.getRemoteOperationConfig(deviceId!!)
    }

    fun getLockId(): Observable<Unit> {
        DebugLog.d(TAG, "getLockId")

        return mSmartLockManager.getOwnedLockAndHub()
            .flatMap {
                // Matching paired_lock_id as well means a sub lock's history id resolves to its
                // main lock; with no match deviceId and deviceName become null.
                it.firstOrNull { it.lock_id == historyDeviceId || it.paired_lock_id == historyDeviceId }
                    .also {
                        deviceId = it?.lock_id
                        deviceName = it?.lock_name
                    }

                // Cleared so the id is used for a single lookup.
                historyDeviceId = null

                return@flatMap Observable.just(Unit)
            }
    }

    fun getHistory(): Observable<List<SmartLock02HistoryData>> {
        DebugLog.d(TAG, "getHistory")

        // Example: with today as day 10, oldestDate is day 3, and the >= filter keeps days 3
        // through 10, eight calendar days.
        val oldestDate = LocalDate.now().minusDays(SORT_DATE)

        return mSmartLockManager.getHistory(deviceId!!)
            .flatMapIterable { it }
            .filter { item ->
                val timeStamp = item.time_stamp.substring(0, 10)
                // Only the first ten characters are parsed as yyyy-MM-dd; a shorter time_stamp
                // throws inside the filter and the chain emits an error.
                val parsedDate = LocalDate.parse(timeStamp, DATETIME_FORMATTER)
                parsedDate >= oldestDate
            }
            .toList()
            .toObservable()
            .flatMap {
                return@flatMap Observable.just(convertHistoryData(it))
            }
    }

    private fun convertHistoryData(list: List<LockHistoryRecord>): List<SmartLock02HistoryData> {
        DebugLog.d(TAG, "convertHistoryData: list=${list}")

        // groupBy keeps days in the order of their first record and keeps record order within each
        // day.
        val groupByList = list.groupBy { item ->
            TIMESTAMP_GROUP_KEY_FORMAT.format(ACTION_TIME_FORMAT_FROM_STRING.parse(item.time_stamp))
        }

        val displayHistoryList: MutableList<SmartLock02HistoryData> = arrayListOf()
        groupByList.forEach { (timeStamp, histories) ->
            val displayDate = DISPLAY_DATE_FORMAT.format(TIMESTAMP_GROUP_KEY_FORMAT.parse(timeStamp))

            val dayHistoryList = histories?.map { item ->
                history(item)
            }?.toMutableList() ?: mutableListOf()

            // Example: three records on one day produce a date header, then h1 marked start, h2,
            // and h3 marked end; a single record gets both flags.
            if (dayHistoryList.isNotEmpty()) {
                // 開始
                dayHistoryList[0].isStart = true

                // 最後
                dayHistoryList[dayHistoryList.size - 1].isEnd = true

                // 日付を表示リストに設定
                displayHistoryList.add(date(displayDate))

                // 履歴を表示リストに設定
                displayHistoryList.addAll(dayHistoryList)
            }
        }

        DebugLog.d(TAG, "display history size: ${displayHistoryList.size} list: $displayHistoryList")

        return displayHistoryList
    }

    companion object {
        private val TAG = "SmartLock02ActivityViewModel"
        /**
         * Number of days subtracted from today to get the oldest history date kept.
         */
        private const val SORT_DATE: Long = 7
        private val TIMESTAMP_GROUP_KEY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.JAPANESE)
        private val DATETIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        /**
         * Header text of month, day and weekday, using Japanese names.
         */
        private val DISPLAY_DATE_FORMAT = SimpleDateFormat("MM月dd日(E)", Locale.JAPANESE)
        /**
         * Must match the full time_stamp layout; a mismatch makes parse throw during grouping.
         */
        private val ACTION_TIME_FORMAT_FROM_STRING = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE)
    }
}
