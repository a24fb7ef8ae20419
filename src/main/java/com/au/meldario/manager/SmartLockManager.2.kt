package com.au.meldario.manager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import retrofit2.HttpException

class SmartLockManager {

    private val TAG = SmartLockManager::class.java.simpleName

    fun getOwnedLock(deviceType: String): Observable<SmartLock02Data.OwnedLockResponse> {
        DebugLog.d(TAG, "getOwnedLock deviceType=$deviceType")
        // A 403 becomes an empty response, so the lock-sync step below treats it as "no owned
        // locks" and deletes every saved remote-operation and widget setting.
        return getApi().getOwnedLock(deviceType).onErrorResumeNext { th: Throwable ->
            if (th is HttpException && th.code() == 403) {
                Observable.just(
                    SmartLock02Data.OwnedLockResponse(
                        emptyList(),
                        emptyList()
                    )
                )
            } else {
                Observable.error(th)
            }
        }.flatMap { response ->
            DebugLog.d(TAG, "getOwnedLock: raw response=$response")
            // A lock counts as deleting if either it or its paired lock is marked deleting.
            var deletingLocks =
                response.owned_locks?.filter { it.deleting_status == "deleting" || it.paired_lock_deleting_status == "deleting" }
            var deletingHubs =
                response.owned_hubs?.filter { it.deleting_status == "deleting" }
            DebugLog.d(TAG, "getOwnedLock: deletingLocks=$deletingLocks")
            deletingLocks?.forEach { deletingLock ->
                deletingLock.paired_lock_id?.let { deletingSubLockId ->
                    DebugLog.d(
                        TAG,
                        "getOwnedLock: delete sub lock subLockId=$deletingSubLockId"
                    )
                    // The sub lock is deleted first. The main lock delete is only issued after the
                    // sub lock delete emits, so if the sub lock delete fails, the main lock stays
                    // in this pass.
                    deleteOwnedLock(
                        deletingSubLockId,
                        SmartLock02Data.DeviceType.LOCK
                    )
                        .subscribe({
                            DebugLog.d(
                                TAG,
                                "getOwnedLock: delete main lock mainLockId=${deletingLock.lock_id}"
                            )
                            deleteOwnedLock(
                                deletingLock.lock_id,
                                SmartLock02Data.DeviceType.LOCK
                            )
                                .retry { count, err -> count < 3 }
                                .subscribe({}, {})
                        }, {})
                } ?: run {
                    DebugLog.d(
                        TAG,
                        "getOwnedLock: delete main lock mainLockId=${deletingLock.lock_id}"
                    )

                    // The retry predicate allows up to three attempts in all. Errors are
                    // swallowed, and the caller never waits for these deletes.
                    deleteOwnedLock(deletingLock.lock_id, SmartLock02Data.DeviceType.LOCK)
                        .retry { count, err -> count < 3 }
                        .subscribe({}, {})
                }
            }

            DebugLog.d(TAG, "getOwnedLock: deletingHubs=$deletingHubs")
            deletingHubs?.forEach { deletingHub ->
                DebugLog.d(TAG, "getOwnedLock: delete hub hubId=${deletingHub.hub_id}")
                deleteOwnedLock(deletingHub.hub_id, SmartLock02Data.DeviceType.HUB)
                    .retry { count, err -> count < 3 }
                    .subscribe({}, {})
            }

            // Callers never see entries being deleted, even though the delete requests may still
            // be running.
            Observable.just(
                SmartLock02Data.OwnedLockResponse(
                    response.owned_locks?.filter { it.deleting_status != "deleting" && it.paired_lock_deleting_status != "deleting" },
                    response.owned_hubs?.filter { it.deleting_status != "deleting" }
                )
            )
        }.doOnNext { response ->
            DebugLog.d(TAG, "getOwnedLock: filtered response=$response")
            // Saved settings are reconciled only for lock queries. A hub query returns here
            // without touching them.
            if (deviceType == SmartLock02Data.DeviceTypeValue.HUB.value) {
                return@doOnNext
            }
            // A null or empty lock list clears all saved remote-operation and widget settings.
            if (!response.owned_locks.isNullOrEmpty()) {
                // Delete not existing locks.
                BluetoothLowEnergyUtility.getAllSavedRemoteOperationSetting().forEach { setting ->
                    if (response.owned_locks.any { it.lock_id == setting.serial }) {
                        // first cannot throw here because any already matched. Saved serial is
                        // compared against lock_id.
                        response.owned_locks.first { it.lock_id == setting.serial }
                            .let {
                                // Update lockName.
                                setting.lockName = it.lock_name
                                BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                            }
                    } else {
                        BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(setting.serial)
                    }
                }

                BluetoothLowEnergyUtility.getAllSavedWidgetSetting().forEach { setting ->
                    if (response.owned_locks.any { it.lock_id == setting.lock_id }) {
                        response.owned_locks.first { it.lock_id == setting.lock_id }
                            .let {
                                // Update lockName.
                                setting.lock_name = it.lock_name
                                BluetoothLowEnergyUtility.updateWidgetSetting(setting)
                                // The widget view is not redrawn while a widget operation is
                                // running; only the stored setting is updated.
                                if (!HomeApp.getInstance().isWidgetOperationRunning()) {
                                    BluetoothLowEnergyUtility.updateWidgetView(setting)
                                }
                            }
                    } else {
                        // Removes the widget settings for a lock no longer owned, then rebuilds
                        // the views from what was deleted.
                        val widgetDeleted =
                            BluetoothLowEnergyUtility.deleteSavedWidgetSettingFromLockId(setting.lock_id)
                        BluetoothLowEnergyUtility.initWidgetViews(widgetDeleted)
                    }
                }
            } else {
                BluetoothLowEnergyUtility.deleteAllSavedRemoteOperationSetting()
                BluetoothLowEnergyUtility.deleteAllSavedWidgetSetting()
            }
        }
    }


    fun getOwnedLockWithReAuth(deviceType: String): Observable<SmartLock02Data.OwnedLockResponse> {
        DebugLog.d(TAG, "getOwnedLockWithReAuth deviceType=$deviceType")
        // Each resubscription reruns the whole getOwnedLock, including the pending-delete requests
        // and the settings sync. It happens whenever handleReAuthentication emits.
        return getOwnedLock(deviceType)
            .retryWhen { errors ->
                errors.flatMap { e ->
                    handleReAuthentication(e)
                }
            }
    }


    fun getOwnedLockAndHub(): Observable<List<SmartLock02Data.OwnedLock>> {
        DebugLog.d(TAG, "getOwnedLockAndHub")
        // Both queries run together, and an error in either fails the zip. Hubs are used only to
        // update pairing; only locks are returned, with null becoming an empty list.
        return Observable.zip(
            getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value),
            getOwnedLock(SmartLock02Data.DeviceTypeValue.HUB.value),
            BiFunction { ownedLock: SmartLock02Data.OwnedLockResponse, ownedHub: SmartLock02Data.OwnedLockResponse ->
                DebugLog.d(
                    TAG,
                    "getOwnedLockAndHub locks=" + ownedLock.toString() + ", hubs=" + ownedHub.toString()
                )
                BluetoothLowEnergyUtility.updateLockAndHubPair(
                    ownedLock.owned_locks,
                    ownedHub.owned_hubs
                )
                (ownedLock.owned_locks?.toMutableList() ?: mutableListOf())
            }
        )
    }

    fun getOwnedLockAndHubWithReAuth(): Observable<List<SmartLock02Data.OwnedLock>> {
        DebugLog.d(TAG, "getOwnedLockAndHubWithReAuth")
        return getOwnedLockAndHub()
            .retryWhen { errors ->
                errors.flatMap { e ->
                    handleReAuthentication(e)
                }
            }
    }


    fun getDevicesListInfo(): Observable<List<SmartLock02Data.DeviceListInfo>> {
        DebugLog.d(TAG, "getDevicesListInfo")
        return getOwnedLockAndHub()
            .flatMapIterable {
                it
            }
            .concatMapEager { ownedLock ->
                // Last history values of this lock only.
                var lastLockAction = ""
                var lastControl = ""
                // concatMapEager requests all histories at once but emits rows in owned-lock
                // order. A failed history still yields a row with empty last action and control.
                getHistory(ownedLock.lock_id)
                    .map {
                        if (it.isNotEmpty()) {
                            lastLockAction = it.first().lock_action.name
                            lastControl = it.first().control.name
                        }
                    }
                    .onErrorReturn {
                    }
                    .flatMap {
                        // A missing paired lock id becomes an empty string.
                        Observable.just(
                            SmartLock02Data.DeviceListInfo(
                                ownedLock.lock_id,
                                ownedLock.lock_name,
                                ownedLock.paired_lock_id ?: "",
                                lastLockAction,
                                lastControl
                            )
                        )
                    }
            }.toList().toObservable()
    }

}
