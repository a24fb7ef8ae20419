/*
 * Drives smart locks and their hub by combining Bluetooth LE steps in BluetoothLowEnergyService
 * with calls to the SmartLock02 server API, which issues keys, signs commands and decodes lock
 * replies. A BLE command always runs in the same order: sessionKeyProcess runs a key exchange when
 * the slot's entry in mSessionKeyExpiredArray is not VALID. commandProcess then reads a challenge,
 * has the server sign the command, writes it to the lock and asks the server to decode the reply,
 * and handleRequestCommandResult turns that reply into success or a typed exception. Remote
 * operations instead start a command on the hub through the server and poll its status until it is
 * done, and the one-shot mCancelRemoteAutoLock flag can abort an auto-lock run between those
 * calls. Status and operation flows use slot 1 for the main lock and slot 2 for the sub lock,
 * while registration and hub setup use slot 0. getErrorContent in the companion maps any resulting
 * exception to a SmartLock02Error for display.
 */
package com.au.meldario.manager

import android.provider.Settings
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Api
import com.au.meldario.data.api.smartlock.SmartLock02ApiService
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceNotFoundException
import com.au.meldario.data.ble.BluetoothLowEnergyService
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.gartanix.model.LockDevice
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import retrofit2.HttpException
import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType
import io.reactivex.functions.Function
import com.au.meldario.data.ble.BluetoothLowEnergyHubCommandFailedException
import com.au.meldario.common.LolaAuthenticationException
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
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockActionType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockControlType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockType
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestCommandResultResponse
import kotlin.Pair
import com.au.meldario.data.ble.BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException
import com.au.meldario.data.ble.BluetoothLowEnergyGetLockSettingsException
import com.au.meldario.data.ble.BluetoothLowEnergyRssiOutOfThreshold
import android.annotation.SuppressLint
import com.au.meldario.data.ble.BluetoothLowEnergyHubOtaNotUpToDateException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobCommandProgressException
import com.au.meldario.data.api.smartlock.SmartLock02Data.KeyExpiredType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockRegisteredStatusRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RegisterSecureNumberRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestDeriveKeyRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestDeriveSessionKeyRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestSignedChallengeCRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestTemporaryKeyRequest
import com.au.meldario.data.ble.BluetoothLowEnergyLockAlreadyExitException
import com.au.meldario.data.ble.BluetoothLowEnergyUnknownException
import com.au.meldario.data.api.Apis
import com.au.meldario.data.ble.BluetoothLowEnergyMainLockMaxCountException
import com.au.meldario.data.ble.BluetoothLowEnergyOtherHubAlreadyExistException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandBusyException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.au.gartanix.model.RemoteOperationSetting
import com.au.meldario.data.ble.BluetoothLowEnergyLockCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobIsInProgressException
import com.google.gson.Gson
import io.reactivex.functions.BiPredicate
import okhttp3.ResponseBody
import android.os.Build
import com.au.meldario.common.LolaAuthenticationNoActivityException
import com.au.meldario.data.ble.BluetoothLowEnergyGetCurrentLocationException
import com.au.meldario.data.ble.BluetoothLowEnergyGpsDisabledException
import com.au.meldario.data.ble.BluetoothLowEnergyHubWifiConnectTestException
import com.au.meldario.data.ble.BluetoothLowEnergyLockInitializeException
import com.au.meldario.data.ble.BluetoothLowEnergyLockOtaStartException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyPowerOffException
import com.au.meldario.data.ble.BluetoothLowEnergyScanException
import com.au.meldario.data.ble.BluetoothLowEnergyScanWifiFailedException
import com.au.meldario.module.AuthenticationService
import com.au.gartanix.R

/**
 * SMART LOCK 管理クラス.
 *
 */
class SmartLockManager(private var mListener: BleConnectionListener?) {
    /**
     * Built on first use and kept for the manager's lifetime; every server call in this class goes
     * through getApi(), so this one instance serves all of them.
     */
    private val apiService : SmartLock02ApiService by lazy { SmartLock02Api.create() }
    private fun getApi() = apiService

    /**
     * One BLE service per manager, created on first use; connect and its variants register
     * mListener on it each time they run.
     */
    private val bleService by lazy { BluetoothLowEnergyService() }
    private fun getMBluetoothLowEnergyService() = bleService

    /**
     * The phone's Settings.Secure.ANDROID_ID, read once; getUuid() sends it as the per-phone key
     * of the remote-operation config calls, so configs are stored per phone and per lock.
     */
    private val androidId: String by lazy { Settings.Secure.getString(
            HomeApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID) }
    private fun getUuid() = androidId

    /**
     * It is indexed by lock slot, so with SUB_LOCK_NUM = 2 it needs at least 3 entries.
     */
    private var mSessionKeyExpiredArray = arrayOf(
            SmartLock02Data.KeyExpiredType.NEED_RECREATE,
            SmartLock02Data.KeyExpiredType.NEED_RECREATE,
            SmartLock02Data.KeyExpiredType.NEED_RECREATE)

    /**
     * リモートオートロックキャンセルフラグ.
     * One-shot request to abort the next remote auto-lock step. Each check that consumes it resets
     * it to false.
     */
    private var mCancelRemoteAutoLock = false

    init {
        DebugLog.d(TAG, "init")
    }

    ////////////////////////// SCAN ///////////////////////////////////////////////////////////////////

    /**
     * デバイスのスキャン
     * （概要）
     *  リモコンのシリアル番号を指定してスキャンリクエスト
     *
     * @param serialNumber リモコンのシリアル番号
     */
    fun getDevice(serialNumber:String, vararg searchSec: Int): Observable<LockSelectionModel> {
        // Wraps the single serial in a list and reuses the typed scan. The scan result may hold
        // other devices, so the model with exactly this serial is picked out; if it is absent the
        // call fails with BluetoothLowEnergyDeviceNotFoundException. searchSec is forwarded
        // unchanged, so an empty vararg gives the service no duration.
        DebugLog.d(TAG, "getDevice: serialNumber=$serialNumber")
        val serialNumbers = arrayListOf(serialNumber)
        return getDevices(SmartLock02Data.DeviceType.LOCK, serialNumbers, *searchSec).flatMap {
            it.find { model -> model.serialNumber == serialNumber }.let { model ->
                if (model != null) {
                    DebugLog.d(TAG, "getDevice: device found $model")
                    // The found model is emitted once; the flatMap emits once for each list the
                    // scan emits.
                    Observable.just(model)
                } else {
                    Observable.error(BluetoothLowEnergyDeviceNotFoundException())
                }
            }
        }
    }

    /**
     * スマートロックのスキャン
     * （概要）
     *  接続済み、または（force でなければ）ローカル設定に登録済みのリモコンはそのまま返し、
     *  それ以外のシリアル番号を指定してスキャンリクエスト
     *
     * @param mainSerial リモコンのシリアル番号
     * @param subSerial サブリモコンのシリアル番号
     */
    fun getDevices(mainSerial: String?, subSerial: String?, force:Boolean = false, vararg searchSec: Int): Observable<List<LockSelectionModel>> {
        // Resolves each requested serial in one of three ways: a lock already connected over BLE
        // is returned from its saved address, a lock known only from saved addresses is also
        // returned without a scan unless force is true, and every other serial is scanned for.
        // Example: main connected, sub saved but not connected; with force=false nothing is
        // scanned, with force=true only the sub serial is scanned. A null serial is skipped.
        DebugLog.d(TAG, "getDevices: mainSerial=$mainSerial, subSerial=$subSerial, force=$force, searchSec=${searchSec.let { if (it.isEmpty()){ null } else { it[0] } }}")

        // ローカル設定にあるリモコンアドレスリストの取得
        // （シリアル番号＜-＞Bluetoothアドレスの紐付け情報）
        val addressList = Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress
        // The saved list pairs serials with Bluetooth addresses; it is the only source of
        // addresses before a scan.
        DebugLog.d(TAG, "getDevices: addressList=$addressList")

        // リモコン情報
        val mainDevice: LockDevice? = mainSerial?.let { addressList.find { lock -> lock.serial == mainSerial } }
        // A serial with no saved address yields null here, which later puts that serial in the
        // scan list even when force is false.
        val subDevice: LockDevice? = subSerial?.let { addressList.find { lock -> lock.serial == subSerial } }

        DebugLog.d(TAG, "getDevices: mainDevice=$mainDevice, subDevice=$subDevice")

        // Devices handed back to the caller, main before sub when both come from saved data;
        // scanned devices are appended after them.
        val list = ArrayList<LockSelectionModel>()

        // Serials that need a fresh BLE scan because no usable saved address exists for them.
        val scanList = ArrayList<String>()

        // mainSerial
        var isMainLockConnected = false

        // Builds a model from the saved address alone, so name and the last fields stay empty or
        // zero; callers only get serial and address from this branch.
        val mainLock = mainDevice?.run {
            DebugLog.d(TAG, "getDevices: mainDevice found $this")
            // Connection state is checked by address, so a connected lock is used as is even when
            // force is true.
            isMainLockConnected = BluetoothLowEnergyUtility.isSelectedLockConnected(this.address)
            DebugLog.d(TAG, "getDevices: isMainLockConnected=$isMainLockConnected")
            LockSelectionModel(mainSerial, "", address, "", 0)
        }
        // subSerial
        var isSubLockConnected = false

        val subLock = subDevice?.run {
            DebugLog.d(TAG, "getDevices: subDevice found $this")
            isSubLockConnected = BluetoothLowEnergyUtility.isSelectedLockConnected(this.address)
            DebugLog.d(TAG, "getDevices: isSubLockConnected=$isSubLockConnected")
            LockSelectionModel(subSerial, "", this.address, "", 0)
        }

        // Main and sub go through the same three-way choice; the order of the checks means
        // connected beats saved, and saved beats scanning.
        if (mainSerial != null) {
            if (isMainLockConnected) {
                // mainLock cannot be null here: isMainLockConnected is set true only inside the
                // run block that builds mainLock.
                list.add(mainLock!!)
            } else if (!force && mainLock != null) {
                list.add(mainLock)
            } else {
                // force=true or no saved address: this serial must be found by the scan below.
                scanList.add(mainSerial)
            }
        }
        // Same rule for the sub lock; a sub serial with no saved address is scanned for even when
        // the main one is not.
        if (subSerial != null) {
            if (isSubLockConnected) {
                list.add(subLock!!)
            } else if (!force && subLock != null){
                list.add(subLock)
            } else {
                scanList.add(subSerial)
            }
        }

        // With nothing to scan, no BLE work runs and the list is emitted at once; it is empty when
        // both serials are null.
        return if (scanList.isEmpty()) {
            Observable.just(list as List<LockSelectionModel>)
        } else {
            // Only the missing serials are scanned, and searchSec is forwarded unchanged.
            getDevices(SmartLock02Data.DeviceType.LOCK, scanList, *searchSec).flatMap {
                DebugLog.d(TAG, "getDevices: scanned devices=$it, scanSerialList=$scanList")
                // Every device the scan emitted is appended, so the list can hold more entries
                // than were requested.
                list.run { it.forEach { add(it) } }
                // Success needs every scanned-for serial among the collected models; one missing
                // serial fails the whole call with DeviceNotFound even if the other one was found.
                list.run { map { it.serialNumber }.containsAll(scanList) }.let {
                    if (it) {
                        DebugLog.d(TAG, "getDevices: devices found $list")
                        Observable.just(list as List<LockSelectionModel>)
                    } else {
                        DebugLog.d(TAG, "getDevices: devices not found")
                        Observable.error(BluetoothLowEnergyDeviceNotFoundException())
                    }
                }
            }
        }
    }

    /**
     * スマートロックのスキャン
     * <pre>
     * （概要）
     * スマートロックの端末をスキャンし、取得できた端末情報を返す
     * </pre>
     *
     * @param deviceType : 取得したいデバイスの種別
     * @param serialNumber : 取得したいデバイスのシリアル番号
     * @return Observable<List<LockSelectionModel>>
     */
    fun getDevices(deviceType: SmartLock02Data.DeviceType = SmartLock02Data.DeviceType.LOCK, serialNumber: ArrayList<String>? = null, vararg searchSec: Int): Observable<List<LockSelectionModel>> {
        // Pass-through to the BLE service; deviceType picks LOCK or HUB and the serial list and
        // searchSec are passed on as given.
        return getMBluetoothLowEnergyService().scanLockDevices(deviceType, serialNumber, *searchSec)
    }

    /**
     * スマートロックのスキャンを停止する
     *
     */
    fun stopScan() {
        DebugLog.d(TAG, "stopScan")
        // Stops the scan on the BLE service; it does not touch the saved address list or the
        // session-key flags.
        getMBluetoothLowEnergyService().stopScanLockDevice()
    }

    fun getOwnedLock(deviceType: String): Observable<SmartLock02Data.OwnedLockResponse> {
        // Fetches owned locks or hubs, starts background server deletion of entries left in the
        // deleting state, and emits only the remaining entries. For lock queries it then brings
        // the saved remote-operation and widget settings in line with the server's lock list.
        DebugLog.d(TAG, "getOwnedLock deviceType=$deviceType")
        return getApi().getOwnedLock(deviceType).onErrorResumeNext { th: Throwable ->
            if (th is HttpException && th.code() == 403) {
                // HTTP 403 becomes two empty lists rather than an error; for a LOCK query the sync
                // step below then deletes every saved remote-operation and widget setting.
                Observable.just(
                    SmartLock02Data.OwnedLockResponse(
                        emptyList(),
                        emptyList()
                    )
                )
            } else {
                // Any other error, including other HTTP codes, ends the stream and skips the
                // deletion and sync steps.
                Observable.error(th)
            }
        }.flatMap { response ->
            DebugLog.d(TAG, "getOwnedLock: raw response=$response")
            // A lock counts as deleting when it or its paired lock is marked "deleting"; such
            // locks are removed from the emitted list and their server deletion is started here.
            var deletingLocks =
                response.owned_locks?.filter { it.deleting_status == "deleting" || it.paired_lock_deleting_status == "deleting" }
            var deletingHubs =
                response.owned_hubs?.filter { it.deleting_status == "deleting" }
            DebugLog.d(TAG, "getOwnedLock: deletingLocks=$deletingLocks")
            // These deletions are fire-and-forget: they are subscribed here and not awaited, so
            // the emitted response does not wait for them and their errors are dropped.
            deletingLocks?.forEach { deletingLock ->
                deletingLock.paired_lock_id?.let { deletingSubLockId ->
                    DebugLog.d(
                        TAG,
                        "getOwnedLock: delete sub lock subLockId=$deletingSubLockId"
                    )
                    // With a paired sub lock, the sub lock is deleted first and the main lock only
                    // in its success handler; if the sub-lock deletion fails, the main lock is not
                    // deleted in this pass.
                    deleteOwnedLock(
                        deletingSubLockId,
                        SmartLock02Data.DeviceType.LOCK
                    )
                        .subscribe({
                            DebugLog.d(
                                TAG,
                                "getOwnedLock: delete main lock mainLockId=${deletingLock.lock_id}"
                            )
                            // The counter given to retry starts at 1, so count < 3 allows two
                            // retries, three attempts in all.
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

                    // Without a paired lock only this lock is deleted, with the same three
                    // attempts.
                    deleteOwnedLock(deletingLock.lock_id, SmartLock02Data.DeviceType.LOCK)
                        .retry { count, err -> count < 3 }
                        .subscribe({}, {})
                }
            }

            DebugLog.d(TAG, "getOwnedLock: deletingHubs=$deletingHubs")
            // Hubs marked deleting are deleted in the same fire-and-forget way, with three
            // attempts each.
            deletingHubs?.forEach { deletingHub ->
                DebugLog.d(TAG, "getOwnedLock: delete hub hubId=${deletingHub.hub_id}")
                deleteOwnedLock(deletingHub.hub_id, SmartLock02Data.DeviceType.HUB)
                    .retry { count, err -> count < 3 }
                    .subscribe({}, {})
            }

            // Emits both lists without the deleting entries; a null list in the response stays
            // null.
            Observable.just(
                SmartLock02Data.OwnedLockResponse(
                    response.owned_locks?.filter { it.deleting_status != "deleting" && it.paired_lock_deleting_status != "deleting" },
                    response.owned_hubs?.filter { it.deleting_status != "deleting" }
                )
            )
        }.doOnNext { response ->
            DebugLog.d(TAG, "getOwnedLock: filtered response=$response")
            // Hub queries stop here, so local lock settings are synced only from LOCK queries.
            if (deviceType == SmartLock02Data.DeviceTypeValue.HUB.value) {
                return@doOnNext
            }
            // A null or empty lock list takes the else branch and clears all saved settings.
            if (!response.owned_locks.isNullOrEmpty()) {
                // Delete not existing locks.
                BluetoothLowEnergyUtility.getAllSavedRemoteOperationSetting().forEach { setting ->
                    if (response.owned_locks.any { it.lock_id == setting.serial }) {
                        // first cannot miss here, since any() just matched the same lock_id.
                        response.owned_locks.first { it.lock_id == setting.serial }
                            .let {
                                // Update lockName.
                                setting.lockName = it.lock_name
                                // The server's name replaces the saved one, so a rename made on
                                // another phone shows up after this call.
                                BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                            }
                    } else {
                        // A saved setting whose serial is no longer owned is deleted locally.
                        BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(setting.serial)
                    }
                }

                // Widget settings get the same treatment, keyed by lock_id instead of serial.
                BluetoothLowEnergyUtility.getAllSavedWidgetSetting().forEach { setting ->
                    if (response.owned_locks.any { it.lock_id == setting.lock_id }) {
                        response.owned_locks.first { it.lock_id == setting.lock_id }
                            .let {
                                // Update lockName.
                                setting.lock_name = it.lock_name
                                BluetoothLowEnergyUtility.updateWidgetSetting(setting)
                                // The widget view is redrawn only while no widget operation is
                                // running; the saved setting is updated either way.
                                if (!HomeApp.getInstance().isWidgetOperationRunning) {
                                    BluetoothLowEnergyUtility.updateWidgetView(setting)
                                }
                            }
                    } else {
                        // Widgets of locks that are no longer owned are deleted and the affected
                        // widget views are reset.
                        val widgetDeleted =
                            BluetoothLowEnergyUtility.deleteSavedWidgetSettingFromLockId(setting.lock_id)
                        BluetoothLowEnergyUtility.initWidgetViews(widgetDeleted)
                    }
                }
            } else {
                // An empty or null lock list clears every saved remote-operation and widget
                // setting.
                BluetoothLowEnergyUtility.deleteAllSavedRemoteOperationSetting()
                BluetoothLowEnergyUtility.deleteAllSavedWidgetSetting()
            }
        }
    }


    /**
     * retryWhen passes each error to handleReAuthentication: a 401 triggers a background sign-in
     * and, when that emits, getOwnedLock is subscribed again from the start; any other error ends
     * the stream.
     */
    fun getOwnedLockWithReAuth(deviceType: String): Observable<SmartLock02Data.OwnedLockResponse> {
        DebugLog.d(TAG, "getOwnedLockWithReAuth deviceType=$deviceType")
        return getOwnedLock(deviceType)
            .retryWhen { errors ->
                errors.flatMap { e ->
                    handleReAuthentication(e)
                }
            }
    }


    fun getOwnedLockAndHub(): Observable<List<SmartLock02Data.OwnedLock>> {
        DebugLog.d(TAG, "getOwnedLockAndHub")
        // Zips the lock and hub queries, so it fails if either fails and emits once both have
        // answered; each query applies its own deleting filter first.
        return Observable.zip(
            getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value),
            getOwnedLock(SmartLock02Data.DeviceTypeValue.HUB.value),
            BiFunction { ownedLock: SmartLock02Data.OwnedLockResponse, ownedHub: SmartLock02Data.OwnedLockResponse ->
                DebugLog.d(
                    TAG,
                    "getOwnedLockAndHub locks=" + ownedLock.toString() + ", hubs=" + ownedHub.toString()
                )
                // The lock-hub pairing is saved locally from both lists, and only the lock list is
                // emitted, as an empty list when the server sent none.
                BluetoothLowEnergyUtility.updateLockAndHubPair(
                    ownedLock.owned_locks,
                    ownedHub.owned_hubs
                )
                (ownedLock.owned_locks?.toMutableList() ?: mutableListOf())
            }
        )
    }

    /**
     * Same re-authentication wrapping as getOwnedLockWithReAuth, rerunning both queries after a
     * 401.
     */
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
        // Emits one DeviceListInfo per owned lock, holding the action and control of its newest
        // history record. concatMapEager subscribes to all history requests at once but emits in
        // owned-lock order, and toList waits for all of them, so a single list comes out in the
        // order of the server's lock list.
        return getOwnedLockAndHub()
            .flatMapIterable {
                it
            }
            .concatMapEager { ownedLock ->
                // Last history values of this lock only.
                var lastLockAction = ""
                // Per-lock values, created anew for each lock; they stay "" when the lock has no
                // history or its history request fails.
                var lastControl = ""
                getHistory(ownedLock.lock_id)
                    .map {
                        // getHistory sorts newest first, so first() is the latest record; an empty
                        // history leaves both values "".
                        if (it.isNotEmpty()) {
                            lastLockAction = it.first().lock_action.name
                            lastControl = it.first().control.name
                        }
                    }
                    .onErrorReturn {
                    }
                    .flatMap {
                        // History errors were turned into Unit by onErrorReturn above, so one
                        // failing lock still gives an entry with empty action fields instead of
                        // failing the list. A missing paired lock id becomes "".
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

    // Returns the auto-lock time of the owned lock with the given id, or "" when auto-lock is disabled.
    private fun getAutoLockSettingFromOwnedLock(deviceId: String): Observable<String> {
        // Reads autolock_enable and autolock_time of one owned lock from the server. deviceId must
        // be among the returned locks: with no match the filtered list is empty and it[0] fails
        // the stream.
        DebugLog.d(TAG, "getAutoLockSettingFromOwnedLock deviceId=" + deviceId)
        return this.getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value)
            .flatMapIterable { it.owned_locks }
            .filter { it.lock_id == deviceId }
            .toList()
            .toObservable()
            .flatMap {
                // "0" means disabled and yields ""; any other value returns autolock_time as sent,
                // which initializeSubLockProcess later parses with toInt().
                if (it[0].autolock_enable == "0") {
                    DebugLog.d(TAG, "getAutoLockSettingFromOwnedLock：対象のロックにオートロック設定なし")
                    Observable.just("")
                } else {
                    DebugLog.d(
                        TAG,
                        "getAutoLockSettingFromOwnedLock：autolock_enable=" + it[0].autolock_enable +
                            ", autolock_time=\$" + it[0].autolock_time
                    )
                    Observable.just(it[0].autolock_time)
                }
            }
    }

    /**
     * Full connection for registration and setup: scan for the serial, connect to the saved
     * address, then enable four notifications in a fixed order. Each step starts only after the
     * previous one emits, so a failure stops the chain with that error.
     */
    fun connect(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: DeviceType = DeviceType.LOCK
    ): Observable<Unit> {
        DebugLog.d(TAG, "connect: " + "device = " + device +", lockIndex = " + lockIndex)
        // The listener is registered on every call, connected or not, so the service always
        // reports to this manager's listener.
        getMBluetoothLowEnergyService().registerBleConnectionListener(this.mListener)
        // An existing connection is reused as is and its session-key flag is kept, so the next
        // command skips the key exchange while the slot is still VALID.
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "connect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            // A new connection invalidates the slot's session key, which makes sessionKeyProcess
            // run the full key exchange before the first command on this slot.
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            // deviceType only affects this scan; the later steps take the slot index and the
            // address from the caller's model, not from the scan result.
            this.getMBluetoothLowEnergyService()
                .scanLockDevice(device.serialNumber, deviceType)
                .flatMap {
                    this.getMBluetoothLowEnergyService().connectLock(lockIndex, device.lockAddress)
                }
                .flatMap {
                    // Notifications are enabled one at a time, each after the previous write has
                    // emitted.
                    this.getMBluetoothLowEnergyService().enableNotificationSharedSecret(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationInitializeSecureNum(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, "connect: ロック接続済み")
            // Already connected: emits at once without scanning or enabling notifications again.
            Observable.just(Unit)
        }
    }

    /**
     * Same as connect without the scan step, for callers that already hold an address; the same
     * four notifications are enabled in the same order.
     */
    fun directConnect(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(TAG, "directConnect: device = " + device + ", lockIndex=" + lockIndex)
        this.getMBluetoothLowEnergyService().registerBleConnectionListener(mListener)
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "directConnect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            // A fresh connection again forces a new session key for this slot.
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            this.getMBluetoothLowEnergyService()
                .connectLock(lockIndex, device.lockAddress)
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationSharedSecret(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationInitializeSecureNum(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, "directConnect: ロック接続済み")
            Observable.just(Unit)
        }
    }

    /**
     * Lightest connection: it enables only the nonce/KDF and command-response notifications and
     * skips the shared-secret and secure-number ones. In the shown code it serves status,
     * operation, battery, settings and firmware flows, while registration goes through connect.
     */
    fun shortDirectConnect(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(TAG, "shortDirectConnect: device = " + device + ", lockIndex=" + lockIndex)
        this.getMBluetoothLowEnergyService().registerBleConnectionListener(mListener)
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "shortDirectConnect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            // Reconnecting here also resets the slot's session-key flag, so the first command
            // after a reconnect runs the key exchange.
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            this.getMBluetoothLowEnergyService()
                .connectLock(lockIndex, device.lockAddress)
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, ":shortDirectConnect: ロック接続済み")
            Observable.just(Unit)
        }
    }

    fun disconnect(device: LockSelectionModel) {
        DebugLog.d(TAG, "disconnect: device = " + device)
        // Disconnects by the model's address only; the slot's session-key flag is not reset here,
        // but it is reset when connect or a variant next finds the lock not connected.
        getMBluetoothLowEnergyService().disconnectLock(device.lockAddress)
    }

    fun disconnectLocks() {
        DebugLog.d(TAG, "disconnectLocks")
        // The session-key flags are not touched here; each slot is reset when connect or a variant
        // reconnects it.
        this.getMBluetoothLowEnergyService().disconnectLocks()
    }

    fun registerMainLock(
        device: LockSelectionModel,
        serial: String,
        lockName: String
    ): Observable<Unit> {
        // Connects in slot MAIN_LOCK_NUM, then registers a LOCK's keys under serial and lockName;
        // device gives the BLE address, while serial is what the server sees.
        DebugLog.d(TAG, "registerLock: device=" + device + ", serial=" + serial+ ", lockName=" + lockName)
        return this.connect(device, MAIN_LOCK_NUM).flatMap {
            this.registerProcess(
                serial,
                lockName,
                DeviceType.LOCK,
                MAIN_LOCK_NUM
            )
        }
    }

    fun registerSubLock(
        device: LockSelectionModel,
        serial: String
    ): Observable<Unit> {
        // Same flow in slot SUB_LOCK_NUM with an empty lock name sent to the server.
        DebugLog.d(TAG, "registerLock: device=" + device + ", serial=" + serial)
        return this.connect(device, SUB_LOCK_NUM).flatMap {
            this.registerProcess(
                serial,
                "",
                DeviceType.LOCK,
                SUB_LOCK_NUM
            )
        }
    }

    fun registerHub(
        hub: LockSelectionModel,
        lockId: String,
        subLockId: String?
    ): Observable<Unit> {
        // Connects in slot PAIRING_LOCK_NUM with a HUB scan, registers the hub's keys under its
        // own serial and name, then sends the command that links lockId and the optional subLockId
        // to the hub and checks its result. The command goes through sendCommand, so it uses the
        // session key of the same slot.
        DebugLog.d(TAG, "registerHub: hub=" + hub + ", lockId=" + lockId+ ", subLockId=" + subLockId)
        return this.connect(hub, PAIRING_LOCK_NUM, DeviceType.HUB)
            .flatMap {
                this.registerProcess(
                    hub.serialNumber, hub.lockName,
                    DeviceType.HUB, PAIRING_LOCK_NUM
                )
            }
            .flatMap {
                this.sendCommand(
                    hub, PAIRING_LOCK_NUM,
                    BluetoothLowEnergyUtility.makeConnectionLockSerialSettingCommand(lockId, subLockId),
                    DeviceType.HUB
                )
            }
            .flatMap {
                this.handleRequestCommandResult(
                    it
                )
            }
    }

    private fun registerProcess(
        serialNumber: String, lockName: String,
        type: DeviceType, num: Int
    ): Observable<Unit> {
        // Key registration in six dependent steps, each fed by the previous result: read the
        // one-time-password challenge and nonce, get a temporary key from the server, write it as
        // the shared secret, get the derived key for the lock's reply, write that as the initial
        // secure number, and register the lock's reply on the server. Any error stops the chain;
        // nothing done before it is undone.
        DebugLog.d(TAG, "registerProcess: serial=" + serialNumber+ ", lockName=" + lockName+ ", deviceType=" + type)
        return this.getMBluetoothLowEnergyService().readOneTimePasswordChallengeAndNonce(num)
            .flatMap {
                this.requestTemporaryKey(serialNumber, lockName, it, type)
            }
            .flatMap {
                // The value written here is the server's temporary key; what the lock returns goes
                // to requestDeriveKey as its first argument.
                this.getMBluetoothLowEnergyService().writeSharedSecret(it, num)
            }
            .flatMap {
                this.requestDeriveKey(
                    it,
                    serialNumber,
                    type
                )
            }
            .flatMap {
                this.getMBluetoothLowEnergyService().writeInitializeSecureNum(it, num)
            }
            .flatMap {
                // The lock's reply to the secure-number write is what the server stores; success
                // needs register_result "success".
                this.registerSecureNumber(
                    it,
                    serialNumber,
                    type
                )
            }
    }

    fun registerLockOwner(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        // Owner registration: connect in lockIndex, run the main-lock initial commands, read the
        // firmware, then register the owner on the server with no target locks.
        // initializeMainLockProcess sends its commands on slot 0 whatever lockIndex is, while the
        // firmware read uses lockIndex.
        DebugLog.d(TAG, "registerLockOwner: device=" + device + ", lockIndex=" + lockIndex)
        var firmwareVersion: String

        return this.connect(device, lockIndex)
            .flatMap { this.initializeMainLockProcess(device) }
            .flatMap { this.getLockFirmwareVersion(device, lockIndex) }
            .flatMap {
                // Only this step assigns firmwareVersion; the value is passed straight to the
                // server request.
                firmwareVersion = it
                this.requestRegisterLockOwner(
                    device.serialNumber, firmwareVersion,
                    DeviceType.LOCK, null, null
                )
            }
    }

    /**
     * サブロック登録
     * @param mainLockDeviceId サブロックを設定するメインロックのID
     */
    fun registerSubLockOwner(
        subLockDevice: LockSelectionModel,
        mainLockDeviceId: String,
        lockSettingPlace: com.au.meldario.data.api.smartlock.SmartLock02Data.LockSettingPlaceType
    ): Observable<Unit> {
        // Sub-lock owner registration on slot 2: connect, copy the main lock's server-side
        // auto-lock setting onto the sub lock and run its initial commands, read its firmware,
        // then add it on the server as the sub lock of mainLockDeviceId.
        DebugLog.d(TAG, "registerSubLockOwner: subLockDevice=$subLockDevice, mainLockDeviceId=$mainLockDeviceId, lockSettingPlace=$lockSettingPlace")
        
        // Slot 2 is the same slot SUB_LOCK_NUM names; the initial commands and the firmware read
        // below use it too.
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
        // Starts true and is cleared only when the connect or deleting-status step fails; the last
        // handler uses it to decide whether a failed server deletion still counts as success.
        var updateDeletingStatusSuccess = true
        
        // MAIN uses slot 1 and SUB slot 2, the same slots as the status and operation calls.
        val lockNumber = when (lockType) {
            com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.MAIN -> 1
            com.au.meldario.data.api.smartlock.SmartLock02Data.LockType.SUB -> 2
        }
        // The device-side reset is tried only when a device model is given and the server has not
        // already marked the lock deleting. The "1c00" reply is checked by
        // handleRequestCommandResult, which treats only result "0200" as success for that command.
        return if (device != null && deletingStatus != "deleting") {
            // メインスマートロックに接続し、APIの中身を実行する
            directConnect(device, lockNumber)
                .flatMap {
                    // The server is told the lock is being deleted before the lock itself is
                    // reset.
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
                    // Rethrowing skips the device command below; the next handler turns any error
                    // into Unit, so the server deletion still runs. This handler also catches
                    // directConnect failures, which likewise clear the flag.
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
                        // Example: connect fails, the flag is cleared, the command is skipped and
                        // deleteOwnedLock fails, so the error below is emitted. Had the status
                        // update succeeded, the same deleteOwnedLock failure would end here as
                        // success.
                        DebugLog.d(TAG, "deleteLockOwner updateDeletingStatusは成功していたので成功扱い $throwable")
                        Observable.just(Unit)
                    } else {
                        DebugLog.d(TAG, "deleteLockOwner updateDeletingStatusとdeleteOwnedLock両方失敗したらエラー $throwable")
                        Observable.error(throwable)
                    }
                }
        } else {
            // Without a device, or when the server already marks the lock deleting, only the
            // server record is removed and no BLE work is done.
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
                    // Outside the deleting case, a failed server deletion is passed to the caller.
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
        // Hub setup on slot 0: after connecting, it sends the Wi-Fi SSID, the passphrase, then
        // "ff03" and "ff04", checking each reply before the next is sent, so a failed step stops
        // the chain and later commands are never sent. It then reads the firmware and registers
        // the owner on the server with the one or two target lock ids. Each check switches on the
        // command echoed in the server's reply, not on the string sent here.
        DebugLog.d(TAG, "registerHubOwner: hub=$hub, targetLock=$targetLock, targetLock2=$targetLock2")
        // connect is called with its default LOCK device type, which only affects the scan step.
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
        // Marks the hub deleting on the server, asks the hub to run "FF01" over the control
        // channel, deletes the hub record, then clears the local lock-hub pair and turns off
        // remote auto-lock for lockId. A failed deleting-status update stops everything, while a
        // failed "FF01" is replaced with a DONE response so the deletion goes on.
        DebugLog.d(TAG, "deleteHubOwner hubId=$hubId, lockId=$lockId")
        return updateDeletingStatusForHub(hubId)
            .flatMap {
                // ハブへの制御コマンド(FF01)発行
                // 失敗しても後続のdeleteOwnedLockは行う
                processHubControlCommand(hubId, "FF01")
                    .onErrorResumeNext { throwable: Throwable ->
                        DebugLog.d(TAG, "deleteHubOwner 失敗してもdeleteOwnedLockは行う $throwable")
                        // The dummy DONE response is never read; it only lets the chain reach
                        // deleteOwnedLock.
                        Observable.just(com.au.meldario.data.api.smartlock.SmartLock02Data.GetHubMqttCommandStatusResponse(
                            com.au.meldario.data.api.smartlock.SmartLock02Data.GetControlCommandStatusType.DONE,
                            "", ""
                        ))
                    }
            }
            .flatMap {
                // A failed record deletion is ignored only when deleteOwnedLockErrorIgnore is
                // true; otherwise it ends the call and the local cleanup below is skipped.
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
                // A lock without saved remote settings needs no change.
                if (setting != null) {
                    setting.remoteAutoLockEnabled = false
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(setting)
                }
            }
    }

    fun deleteHubOwnerWithLock(hubId: String, lockId: String): Observable<Unit> {
        // Like deleteHubOwner, but a failed deleting-status update does not stop the chain: it
        // clears isDeletingStatusUpdated and continues with a dummy DONE response. A failed record
        // deletion is then an error only if the status update also failed, and the local cleanup
        // runs whenever the chain ends in success.
        DebugLog.d(TAG, "deleteHubOwnerWithLock: hubId=$hubId, lockId=$lockId")
        // updateDeletingStatusが成功したかどうか
        var isDeletingStatusUpdated = true
        // lockType is null here, while updateDeletingStatusForHub sends MAIN; the request carries
        // lockType?.value, so null is sent for that field.
        return updateDeletingStatus(hubId, SmartLock02Data.DeviceType.HUB, null)
            .flatMap {
                // "FF01" failures are caught inside this flatMap, so the handler below only sees
                // deleting-status errors.
                processHubControlCommand(hubId, "FF01")
                    .onErrorResumeNext(Function<Throwable, Observable<SmartLock02Data.GetHubMqttCommandStatusResponse>> { throwable ->
                        DebugLog.d(TAG, "deleteHubOwnerWithLock: 失敗してもdeleteOwnedLockは行う $throwable")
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
                // Reached only when updateDeletingStatus failed; "FF01" is skipped in that case.
                isDeletingStatusUpdated = false
                Observable.just(
                    SmartLock02Data.GetHubMqttCommandStatusResponse(
                        SmartLock02Data.GetControlCommandStatusType.DONE,
                        "",
                        ""
                    )
                )
            }).flatMap {
                // The record deletion runs whether or not the status update and "FF01" succeeded.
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
                // Runs only on success, including a deletion failure that was turned into success
                // above.
                BluetoothLowEnergyUtility.deleteLockAndHubPairData(lockId, hubId)
                // リモートオートロックも解除
                val lockSetting = BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(lockId)
                if (lockSetting != null) {
                    lockSetting.remoteAutoLockEnabled = false
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(lockSetting)
                }
            }
    }

    /**
     * Hubのサーバー側の削除ステータスを更新する関数
     */
    private fun updateDeletingStatusForHub(serial: String): Observable<Unit> {
        DebugLog.d(TAG, "updateDeletingStatusForHub: serial=$serial")
        // Hub deleting status is always sent with LockType.MAIN.
        return updateDeletingStatus(serial, SmartLock02Data.DeviceType.HUB, SmartLock02Data.LockType.MAIN)
    }

    /**
     * メインロックの初期化処理を行うための関数
     * オートロックを初期化した後、1f00・0b00・2901 のコマンドを順に送信し、それぞれの結果を処理する
     */
    fun initializeMainLockProcess(device: LockSelectionModel): Observable<Unit> {
        // Runs on slot 0 whatever slot the caller connected. After the auto-lock reset, "1f00",
        // "0b00" and "2901" are sent in turn, each checked before the next; "2901" is what
        // updateLowPowerModeSetting sends for enable=false, while the sub-lock variant ends with
        // its enable=true code "2900".
        DebugLog.d(TAG, "initializeMainLockProcess device=$device")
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
        // The main lock's server-side auto-lock setting decides the first step: an empty value
        // resets the sub lock's auto-lock, and any other value is parsed with toInt() and applied
        // with enableAutoLock. Example: autolock_enable "1" and autolock_time "3" make
        // enableAutoLock run with 3. All commands use slot 2.
        DebugLog.d(TAG, "initializeSubLockProcess device=$device")
        return getAutoLockSettingFromOwnedLock(mainLockDeviceId).flatMap {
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
        // Full connect, then "0400". For "0300" and "0400", handleRequestCommandResult maps result
        // "fe00" to BluetoothLowEnergyOperationClosePositionException, which getErrorContent
        // reports as SAME_POSITION_LOCK_UNLOCK.
        DebugLog.d(TAG, "setLockPosition: device=$device, lockIndex=$lockIndex, deviceType=$deviceType")
        // connect uses its default LOCK type for the scan; deviceType only goes to sendCommand.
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
        // Same as setLockPosition with "0300"; both use one result table.
        DebugLog.d(TAG, "setUnLockPosition: device=$device, lockIndex=$lockIndex, deviceType=$deviceType")
        return connect(device, lockIndex).flatMap {
            sendCommand(device, lockIndex, "0300", deviceType)
        }.flatMap {
            handleRequestCommandResult(it)
        }
    }

    // ２つロックの状態を取得する関数
    fun getLockStatuses(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?): Observable<Pair<Int, Int?>> {
        // Connects main on slot 1 and, if given, sub on slot 2 one after the other, then reads
        // both statuses through zip. The results go to the outer variables and are read after zip
        // emits; mainStatus is set by then because zip emits only after the main read has emitted.
        DebugLog.d(TAG, "getLockStatuses: mainDevice=$mainDevice, subDevice=$subDevice")
        var mainStatus: Int? = null
        var subStatus: Int? = null

        return shortDirectConnect(mainDevice, 1).flatMap {
            if (subDevice != null) {
                // The connects run in sequence, so a failed main connect never reaches the sub
                // lock.
                shortDirectConnect(subDevice, 2)
            } else {
                Observable.just(Unit)
            }
        }.flatMap {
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
                    // Without a sub lock the second source emits Unit at once and subStatus stays
                    // null.
                    Observable.just(Unit)
                }
            ) { _, _ ->
                DebugLog.d(TAG, "getLockStatuses: success")
                Unit
            }
        }.flatMap { Observable.just(Pair(mainStatus!!, subStatus)) }
    }

    fun getLockStatusesWithBatteryLevel(
        mainDevice: LockSelectionModel,
        subDevice: LockSelectionModel?
    ): Observable<Pair<SmartLock02Data.LockStatusWithBatteryLevelResult, SmartLock02Data.LockStatusWithBatteryLevelResult?>> {
        // Same shape as getLockStatuses, but each read also gets the battery level; only connect
        // and status failures fail the call, since battery failures arrive as results.
        DebugLog.d(TAG, "getLockStatusesWithBatteryLevel: mainDevice=$mainDevice, subDevice=$subDevice")
        var mainResult: SmartLock02Data.LockStatusWithBatteryLevelResult? = null
        var subResult: SmartLock02Data.LockStatusWithBatteryLevelResult? = null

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

                Observable.zip(mainLockStatusObservable, subLockStatusObservable) { _, _ ->
                    DebugLog.d(TAG, "getLockStatusesWithBatteryLevel: success")
                    Unit
                }
            }
            .flatMap {
                Observable.just(Pair(mainResult!!, subResult))
            }
    }

    private fun getLockStatus(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<Int> {
        // Sends "0c00" and checks result itself rather than through handleRequestCommandResult, so
        // any result other than "0000", "0100" included, fails with
        // BluetoothLowEnergyHubCommandFailedException.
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
                        // Only the first byte of data is read, as hex. Example: data "01…" gives
                        // 1, "00…" gives 0 and "05…" gives 2.
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }
                    Observable.just(lockStatus)
                } else {
                    Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
    }

    private fun getLockStatusWithBatteryLevel(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<SmartLock02Data.LockStatusWithBatteryLevelResult> {
        // Status is read first and battery second; result starts at 2 and is overwritten before it
        // is used.
        DebugLog.d(TAG, "getLockStatusWithBatteryLevel: device=$device, lockIndex=$lockIndex")
        var result = 2

        return getLockStatus(device, lockIndex)
            .flatMap {
                result = it
                // A battery failure is carried inside BatteryLevelResult as its error, so the pair
                // still carries the status.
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
     * Merges two lock statuses into one display value: both 0 give 0, both 1 give 1, both 2 give 3
     * and any mix gives 2. Example: main 1 and sub 0 give 2. Without a sub lock the main status is
     * returned unchanged, so 3 only comes out with two locks.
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

    /**
     * Opens or closes one lock over BLE and reports its battery. Unlike sendCommand, the operation
     * path takes the raw string the lock wrote back and decodes it here, without asking the server
     * to decode the reply.
     */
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
        // OPEN sends "3200"; any other action sends "3300".
        val command = if (actionType == SmartLock02Data.LockActionType.OPEN) "3200" else "3300"
        // Both are set in the flatMap and read by doOnNext, which runs after it for the same
        // value, so neither is read uninitialised.
        lateinit var commandResult: String
        lateinit var batteryLevel: SmartLock02Data.BatteryCapacityLevel

        return sendCommandForOperation(device, lockIndex, command)
            .flatMap { handleRequestOperationCommandResult(it) }
            .flatMap {
                commandResult = it
                // Hex pairs at fixed places in the reply: characters 18–19 and 20–21. Example:
                // "5a" and "1e" give 90 and 30. A reply shorter than 22 characters makes substring
                // throw and the stream fail.
                val batteryCapacity = it.substring(18, 20).toInt(16)
                val batteryVoltage = it.substring(20, 22).toInt(16)
                batteryLevel = SmartLock02Data.BatteryCapacityLevel(batteryCapacity, batteryVoltage)
                Observable.just(batteryLevel)
            }
            .doOnNext {
                // History and battery uploads are fire-and-forget with two retries each, and the
                // operation result does not wait for them. The history keeps characters 8–15 as
                // command id, 0–3 as command and 4–5 as result.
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

    /**
     * Connects main on slot 1 and the optional sub on slot 2 in sequence, then operates both
     * through zip. Each lock's failure is caught into BatteryLevelResult(null, error), so the zip
     * always emits and one failing lock does not hide the other's result; only connect errors fail
     * the call. Without a sub lock the second element is null.
     */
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
                            // The error is kept in the result for the caller to show, for example
                            // through getErrorContent with the action type.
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
                    // The sub source's placeholder BatteryLevelResult(null, null) is dropped here,
                    // so callers see null rather than an empty result.
                    if (subLockDevice != null) {
                        Pair(mainLockOperationResult, subLockOperationResult)
                    } else {
                        Pair(mainLockOperationResult, null)
                    }
                }
            }
    }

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
        // Runs one open or close through the hub. The cancel check at the top runs when this
        // method is called, once; the defer below rebuilds the hub command on every subscription,
        // so each retry from remoteLockOperationHandler gets a new command id and passes the
        // cancel checks in processHubOperationCommand again.
        DebugLog.d(
            TAG, "remoteLockOperation" +
                    " serial=" + serial +
                    ", actionType=" + actionType +
                    ", lockType=" + lockType +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        //リモートオートロックのキャンセル処理
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            // The flag is one-shot: the check that sees it clears it, so one cancel aborts one
            // pending auto-lock step.
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }

        // Hub command strings: "0000" for OPEN and "0100" otherwise.
        val mqttCommand = if (actionType == SmartLock02Data.LockActionType.OPEN) {
            "0000"
        } else {
            "0100"
        }

        // Runs at call time, before any subscription, so BLE connections are dropped even if the
        // returned observable is never subscribed.
        disconnectLocks()

        return Observable.defer {
            // The hub's remote_command_result goes through the same table as direct operations, so
            // "0100" at characters 4–7 becomes LockStatusUnchanged and "f800" the no-battery
            // error.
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
                    // History is written as REMOTE or REMOTE_AUTO_LOCK with no command id, command
                    // or result, in the background with two retries.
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
        // Operates the main lock and then the optional sub lock through the hub, one after the
        // other. Each lock's error is stored rather than ending the stream, so the sub lock is
        // still tried after a main failure, and one error is chosen at the end. Retries happen
        // only for remote auto-lock, at most once per lock.
        DebugLog.d(
            TAG, "remoteLockOperationHandler:" +
                    " mainLockDeviceId=" + mainLockDeviceId +
                    ", subLockDeviceId=" + subLockDeviceId +
                    ", actionType=" + actionType +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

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
                mainLockThrowable = null
                DebugLog.d(TAG, "remoteLockOperationHandler: メインロックリモート操作成功")
            }
            .onErrorResumeNext { it: Throwable ->
                DebugLog.d(TAG, "remoteLockOperationHandler: メインロックリモート操作失敗 $it")
                // After retries are used up, the error is stored and Unit emitted, so the sub-lock
                // step always runs.
                mainLockThrowable = it
                Observable.just(Unit)
            }
            .flatMap {
                // The sub lock gets the same retry rule and error capture as the main lock.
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
                        }.onErrorResumeNext { it: Throwable ->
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

                // Manual operation: a main "already in that state" is hidden only when the sub
                // lock also failed, so the sub lock's error is shown instead. Otherwise the main
                // error wins over the sub error, and each is wrapped in OperationError with its
                // lock type. Example: main unchanged and sub fine give OperationError(unchanged,
                // MAIN); main unchanged and sub motor trouble give OperationError(motor trouble,
                // SUB).
                if (!isRemoteAutoLock) {
                    if (mainThrowable is BluetoothLowEnergyLockStatusUnchanged && subThrowable != null) {
                        mainThrowable = null
                    }

                    if (mainThrowable != null) {
                        DebugLog.d(TAG, "HUB操作 メインロックでエラー発生")
                        Observable.error(
                            SmartLock02Data.OperationError(
                                error = mainThrowable!!,
                                lockType = SmartLock02Data.LockType.MAIN,
                                processInfo = SmartLock02Data.ProcessInfo.REMOTE
                            )
                        )
                    } else if (subThrowable != null) {
                        DebugLog.d(TAG, "HUB操作 サブロックでエラー発生")
                        Observable.error(
                            SmartLock02Data.OperationError(
                                error = subThrowable!!,
                                lockType = SmartLock02Data.LockType.SUB,
                                processInfo = SmartLock02Data.ProcessInfo.REMOTE
                            )
                        )
                    } else {
                        Observable.just(Unit)
                    }
                } else {
                    // Remote auto-lock: errors are passed on unwrapped. With a sub lock, both
                    // unchanged give one new LockStatusUnchanged; otherwise an unchanged on either
                    // side is dropped and any remaining main error wins over a sub error. Example:
                    // main unchanged and sub fine end in success.
                    when {
                        subLockDeviceId != null -> {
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
                        // Without a sub lock, the main error is passed on as is,
                        // LockStatusUnchanged included.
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
        // Retries only remote auto-lock, and only for errors outside the list: state unchanged,
        // position not set, the motor and in-progress errors, operation failed, no battery and the
        // authentication exception are final. retry's counter starts at 1, so count < 2 allows one
        // retry, two attempts in all; manual operations are never retried here.
        DebugLog.d(
            TAG, "isNeedRemoteLockOperation:" +
                    " th=" + th +
                    ", isRemoteAutoLock=" + isRemoteAutoLock +
                    ", count=" + count
        )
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

        // Wraps the handler so that an HTTP 401 reaching retryWhen triggers a background sign-in
        // and a full rerun for both locks; other errors pass through.
        return remoteLockOperationHandler(
            mainLockDeviceId = mainLockDeviceId,
            subLockDeviceId = subLockDeviceId,
            actionType = actionType,
            isRemoteAutoLock = isRemoteAutoLock
        ).retryWhen {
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
        // Reads one lock's state through the hub with "0c00", mapping the first byte of
        // remote_command_result_data the way getLockStatus does: 0, 1, or 2 for anything else. The
        // cancel check and disconnect run at call time, once.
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
                    // Any result other than "0000" fails with
                    // BluetoothLowEnergyHubCommandFailedException.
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
        // Reads main then sub in sequence; unlike the operation handler, any failure ends the
        // whole call, so a sub-lock failure discards the main status.
        DebugLog.d(
            TAG, "remoteLockStatusOperationHandler:" +
                    " mainLockDeviceId=" + mainLockDeviceId +
                    ", subLockDeviceId=" + subLockDeviceId +
                    ", isRemoteAutoLock=" + isRemoteAutoLock
        )

        var mainLockStatus: Int? = null
        var subLockStatus: Int? = null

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
                    Observable.just(Unit)
                }
            }
            .flatMap {
                DebugLog.d(
                    TAG,
                    "remoteLockStatusOperationHandler: process finished, mainLockStatus=$mainLockStatus" +
                            ", subLockStatus=$subLockStatus"
                )
                // mainLockStatus was set in doOnNext before this step could run, so !! holds;
                // subLockStatus stays null without a sub lock.
                Observable.just(Pair(mainLockStatus!!, subLockStatus))
            }
    }

    /**
     * リモートオートロック処理ハンドラー(再認証対応版)
     *
     * @param isRemoteAutoLock リモートオートロック処理のフラグ
     */
    fun remoteLockStatusOperationHandlerWithReAuth(
            mainLockDeviceId: String,
            subLockDeviceId: String?,
            isRemoteAutoLock: Boolean = false
    ): Observable<Pair<Int, Int?>> {
        DebugLog.d(
                TAG,
                "remoteLockStatusOperationHandlerWithReAuth: mainLockDeviceId=$mainLockDeviceId, subLockDeviceId=$subLockDeviceId, isRemoteAutoLock=$isRemoteAutoLock"
        )

        // Same re-authentication wrapping, rerunning both status reads after a 401.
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
        // Clears a cancel request left from earlier, so a stale cancel does not abort the next
        // remote auto-lock run.
        mCancelRemoteAutoLock = false
    }

    /** リモートオートロック処理キャンセルフラグセット*/
    fun cancelRemoteAutoLockProcess() {
        DebugLog.d(TAG, "cancelRemoteAutoLockProcess")

        // Seen by the next cancel check with isRemoteAutoLock true, in remoteLockOperation,
        // remoteLockStatusOperation, processHubOperationCommand, requestStartControlCommandHub or
        // getControlCommandStatusHub; calls without isRemoteAutoLock leave it set.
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
        // Sends the hands-free unlock command over BLE and records history. The raw response is
        // kept before the result check so the history can use its command id, command and the
        // first two characters of its result; history is written only after the check passes.
        DebugLog.d(
                TAG,
                "handsFreeUnlockOperation: device=$device, lockIndex=$lockIndex, lockType=$lockType"
        )

        val lockAction = LockActionType.OPEN
        var responseComandResult: RequestCommandResultResponse? = null

        return sendCommandForHandsFreeOperation(device, lockIndex)
                .doOnNext { responseComandResult = it }
                .flatMap { response -> handleRequestCommandResult(response) }
                .doOnNext {
                    // Fire-and-forget with two retries; the unlock result does not wait for the
                    // history upload.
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

        // Runs main on slot 1 and the optional sub on slot 2 through zip, treating "state
        // unchanged" as success for each; any other error fails the zip. Each operation makes its
        // own short connect, so no separate connect step is needed.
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
                    // Without a sub lock the second source emits Unit at once, so the zip waits
                    // only for the main lock.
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
        // Same re-authentication wrapping; after a 401 both unlocks run again from the start.
        DebugLog.d(
                TAG,
                "handsFreeUnlockOperationHandlerWithReAuth: device=$device, subLockDevice=$subLockDevice"
        )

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
        // Full connect, then "0100" through the signed-command path; handleRequestCommandResult
        // uses one table for commands "0000" and "0100", so an unchanged state fails with
        // LockStatusUnchanged.
        DebugLog.d(
                TAG,
                "lockOperationTest: device=$device, lockIndex=$lockIndex, deviceType=$deviceType"
        )

        /** コマンド(施錠) */
        val command: String = "0100"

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
        // Same as lockOperationTest with "0000".
        DebugLog.d(
                TAG,
                "unlockOperationTest: device=$device, lockIndex=$lockIndex, deviceType=$deviceType"
        )

        /** コマンド(解錠) */
        val command: String = "0000"

        return connect(device, lockIndex)
                .flatMap { sendCommand(device, lockIndex, command, deviceType) }
                .flatMap { response -> handleRequestCommandResult(response) }
    }

    fun handsFreeSettingProcess(mainLockId: String, lockName: String, latitude: Double, longitude: Double, isRegister: Boolean, subLockId: String?): Observable<Unit> {
        // Sets up hands-free for a main lock and optional sub lock: drop all BLE connections,
        // resolve both devices, connect both, lock both with "0100" treating "already locked" as
        // success, run the hands-free command on both, then register or update the
        // remote-operation config with the given position. doOnTerminate closes the connections on
        // success and on error.
        DebugLog.d(TAG, "handsFreeSettingProcess: serial=$mainLockId, lockName=$lockName, latitude=$latitude, longitude=$longitude, isRegister=$isRegister, subLockId=$subLockId")
        // Filled by the first doOnNext before any later lambda runs, so the later steps read it
        // initialised.
        lateinit var mainDevice: LockSelectionModel // メインロック
        var subDevice: LockSelectionModel? = null // サブロック

        disconnectLocks()

        // getDevices emits only when every requested serial is in the list, so first() does not
        // miss here.
        return getDevices(mainLockId, subLockId).doOnNext { devices ->
                mainDevice = devices.first { it.serialNumber == mainLockId }
                subLockId?.let {
                    subDevice = devices.first { it.serialNumber == subLockId }
                }
            }.flatMap { shortDirectConnect(mainDevice, 1) }.flatMap { // メインロック接続
                // Connects run one after the other: main on slot 1, then sub on slot 2.
                subDevice?.let {
                    shortDirectConnect(it, 2)
                } ?: Observable.just(Unit) // サブロック接続
            }
            // メインロック処理
            .flatMap {
                // ロック施錠処理
                Observable.zip(
                    sendCommand(mainDevice, 1, "0100", SmartLock02Data.DeviceType.LOCK)
                        .flatMap { response ->
                            handleRequestCommandResult(response).onErrorResumeNext { error: Throwable ->
                                if (error is BluetoothLowEnergyLockStatusUnchanged) {
                                    // 既に施錠済みの場合は無視
                                    DebugLog.d(TAG, "handsFreeSettingProcess 既に施錠済みの場合は無視")
                                    return@onErrorResumeNext Observable.just(Unit)
                                } else {
                                    // その他のエラーはそのまま返す
                                    DebugLog.d(TAG, "handsFreeSettingProcess 施錠時にエラー $error")
                                    return@onErrorResumeNext Observable.error(error)
                                }
                            }
                        },
                    // サブロックが存在する場合はサブロック処理
                    if ( subDevice != null ) {
                        DebugLog.d(TAG, "handsFreeSettingProcess サブロックがある場合は施錠する subLockId=${subLockId}")
                        // subDevice is set before this zip is built and never cleared, so !!
                        // holds.
                        sendCommand(subDevice!!, 2, "0100", SmartLock02Data.DeviceType.LOCK)
                            .flatMap { response ->
                                handleRequestCommandResult(response).onErrorResumeNext { error: Throwable ->
                                    if (error is BluetoothLowEnergyLockStatusUnchanged) {
                                        // 既に施錠済みの場合は無視
                                        DebugLog.d(TAG, "handsFreeSettingProcess 既に施錠済みの場合は無視")
                                        return@onErrorResumeNext Observable.just(Unit)
                                    } else {
                                        // その他のエラーはそのまま返す
                                        DebugLog.d(TAG, "handsFreeSettingProcess サブロック施錠時にエラー $error")
                                        return@onErrorResumeNext Observable.error(error)
                                    }
                                }
                            }
                    } else {
                        // サブロックがない場合はスキップ
                        Observable.just(Unit)
                    }
                ) { _, _ ->
                    DebugLog.d(TAG, "handsFreeSettingProcess ロック施錠操作完了")
                }
            }
            // 手ぶら解錠処理
            .flatMap {
                // メインロック処理
                Observable.zip(
                    commandProcessForHandsFreeOperation(mainDevice, 1)
                        .flatMap { response ->
                            handleRequestCommandResult(response)
                        },
                    // サブロックが存在する場合はサブロック処理
                    if ( subDevice != null ) {
                        DebugLog.d(TAG, "handsFreeSettingProcess サブロックがある場合は手ぶら解錠する subLockId=${subLockId}")
                        // Same hands-free command on the sub lock; both results go through the
                        // "2300" table.
                        commandProcessForHandsFreeOperation(subDevice!!, 2)
                            .flatMap { response ->
                                handleRequestCommandResult(response)
                            }
                    } else {
                        // サブロックがない場合はスキップ
                        Observable.just(Unit)
                    }
                ) { _, _ ->
                    DebugLog.d(TAG, "handsFreeSettingProcess: 手ぶら解錠操作完了")
                }
            }
            // ロックAPIの処理
            .flatMap {
                DebugLog.d(TAG, "handsFreeSettingProcess: 手ぶら解錠 isRegister=${isRegister}")
                // Register creates the config with hands-free enabled and no remote auto-lock;
                // update sends only the new position, with both settings null in the request.
                if ( isRegister ) {
                    // 登録処理
                    registerRemoteOperationConfig(mainLockId, lockName, SmartLock02Data.HandsFreeSettings(null, null, null, true), null, latitude, longitude)
                } else {
                    // 変更処理
                    updateRemoteOperationConfig(mainLockId, lockName, null, null, latitude, longitude)
                }
            }
            .doOnTerminate {
                // ロック接続終了
                disconnectLocks()
            }
    }
    // MARK: - その他ロック操作

    /**
     * ロックのファームウェアバージョンを取得します。
     *
     * @param mainDevice メインロックアイテム
     * @param subDevice サブロックアイテム
     */
    fun getLockFirmwareVersions(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?): Observable<Pair<String, String?>> {
        // Connects main then the optional sub, reads both versions through zip into the outer
        // variables, then emits them as a pair; the sub version stays null without a sub lock.
        DebugLog.d(TAG, "getLockFirmwareVersions: mainDevice=$mainDevice, subDevice=$subDevice")

        lateinit var mainFirmwareVersion: String
        var subFirmwareVersion: String? = null

        return shortDirectConnect(mainDevice, 1)
            .flatMap { subDevice?.let { shortDirectConnect(it, 2) } ?: Observable.just(Unit) }
            .flatMap {
                Observable.zip(
                    getLockFirmwareVersion(mainDevice, 1).flatMap {
                        // Set before zip can emit, so the lateinit is initialised when the pair is
                        // built.
                        mainFirmwareVersion = it
                        Observable.just(Unit)
                    },
                    subDevice?.let { getLockFirmwareVersion(it, 2).flatMap { updatedSubDevice ->
                        subFirmwareVersion = updatedSubDevice
                        Observable.just(Unit)
                    }} ?: Observable.just(Unit)
                ) { _, _ ->
                    DebugLog.d(TAG, "getLockFirmwareVersions: success")
                }
            }
            .flatMap { Observable.just(Pair(mainFirmwareVersion, subFirmwareVersion)) }
    }

    /**
     * ロックのファームウェアバージョンを取得します。
     *
     * @param device ロックアイテム
     * @param lockIndex ロックインデックス
     */
    fun getLockFirmwareVersion(device: LockSelectionModel, lockIndex: Int): Observable<String> {
        // Reads the firmware information over BLE on a slot the callers have connected, and
        // decodes the hex into text. Any failure becomes
        // BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException and the original cause
        // is dropped; getErrorContent shows it as CONNECT_FAILED.
        DebugLog.d(TAG, "getLockFirmwareVersion: device=$device, lockIndex=$lockIndex")

        return getMBluetoothLowEnergyService().readDeviceFirmwareInformation(lockIndex)
            .flatMap {
                val firmwareVersion = BluetoothLowEnergyUtility.hexToString(it)
                DebugLog.d(TAG, "getLockFirmwareVersion: firmwareVersion=$firmwareVersion")
                Observable.just(firmwareVersion)
            }
            .onErrorResumeNext { _: Throwable ->
                Observable.error<String>(BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException())
            }
    }

    /**
     * ホームハブのファームウェアバージョンを取得します。
     *
     * @param serial シリアル番号
     */
    fun getHubFirmwareVersion(serial: String): Observable<String> {
        DebugLog.d(TAG, "getHubFirmwareVersion serial=$serial")

        // Asks the hub for "FF03" over the control channel, which retries up to four times one
        // second apart while the status is "doing", then turns the result data into a version
        // string.
        return processHubControlCommand(serial, "FF03")
            .map {
                BluetoothLowEnergyUtility.createHubFirmwareVersion(it.mqtt_command_result_data)
            }
    }

    /**
     * バッテリーの残量をクラウド側のデータストアに更新します。
     *
     * @param serial シリアル番号
     * @param lockType ロックタイプ
     * @param batteryLevel バッテリー残量
     * @param lowPowerModeSetting 省電力モード
     */
    private fun updateBatteryLevelAndLowPowerMode(serial: String, lockType: SmartLock02Data.LockType, batteryLevel: SmartLock02Data.BatteryCapacityLevel, lowPowerModeSetting: SmartLock02Data.LowPowerModeSetting? = null): Observable<Unit> {
        // Sends both battery values as decimal strings with the lock type; the low-power setting
        // is sent only when given, otherwise null.
        DebugLog.d(TAG, "updateBatteryLevelAndLowPowerMode: serial=$serial, lockType=$lockType, batteryLevel=${batteryLevel.string()}")

        return getApi().updateBatteryAndLowPowerMode(
            SmartLock02Data.UpdateBatteryAndLowPowerModeRequest(
                serial,
                batteryLevel.batteryLevelA.toString(),
                batteryLevel.batteryLevelB.toString(),
                lockType.value,
                null,
                lowPowerModeSetting
            )
        )
            .flatMap { Observable.just(Unit) }
    }

    fun getBatteryCapacities(
        mainDevice: LockSelectionModel,
        subDevice: LockSelectionModel?,
    ): Observable<Pair<SmartLock02Data.BatteryLevelResult, SmartLock02Data.BatteryLevelResult>> {
        // Neither side can fail the zip, since getBatteryCapacity returns errors as results; only
        // connect failures reach the caller. Without a sub lock the second element is
        // BatteryLevelResult(null, null), not null.
        DebugLog.d(TAG, "getBatteryCapacities: mainDevice=$mainDevice, subDevice=$subDevice")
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
        // Reads the lock settings and returns their two battery values. Errors become
        // BatteryLevelResult(null, error), so this never fails; the upload uses SUB for slot 2 and
        // MAIN for any other slot.
        DebugLog.d(TAG, "getBatteryCapacity: device=$device, lockIndex=$lockIndex")
        // Set only when the settings were read; logBatteryCapacityResult uploads nothing while it
        // is null.
        var batteryLevel: SmartLock02Data.BatteryCapacityLevel? = null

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
        // Uploads a read level to the server in the background with two retries; result itself is
        // not read here.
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
        // Reads the main then the optional sub battery through the hub in sequence; any failure
        // ends the call.
        DebugLog.d(TAG, "remoteLockBatteryOperationHandler")
        // Set by doOnNext before the later steps run, so the lateinit is filled when the pair is
        // built.
        lateinit var mainLockBatteryLevel: SmartLock02Data.BatteryCapacityLevel
        var subLockBatteryLevel: SmartLock02Data.BatteryCapacityLevel? = null

        return remoteLockBatteryOperation(mainLockDeviceId)
            .doOnNext { batteryLevel ->
                mainLockBatteryLevel = batteryLevel
            }
            .flatMap {
                DebugLog.d(TAG, "remoteLockBatteryOperationHandler[sub]")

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
        // Sends "1700" through the hub and reads the hex pairs at characters 14–15 and 16–17 of
        // the result data, the same places getLockSettings reads its two battery values from.
        // Example: "50" and "0a" give 80 and 10.
        DebugLog.d(TAG, "remoteLockBatteryOperation: deviceId=$deviceId")
        // Runs at call time, so BLE connections are dropped before the hub is asked.
        disconnectLocks()

        // MQTT電池容量取得	BLEステータス取得指示 smart lock hubから燃料ゲージを取得する
        val command = "1700"
        return processHubOperationCommand(
            lockId = deviceId,
            mqttCommand = command,
            isRemoteAutoLock = false
        ).flatMap {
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
                // Any result other than "0000" fails with
                // BluetoothLowEnergyHubCommandFailedException.
                Observable.error(BluetoothLowEnergyHubCommandFailedException())
            }
        }
    }

    fun getRssiAndCheckThreshold(
        device: LockSelectionModel,
        lockIndex: Int,
        unlockPosition: SmartLock02Data.HandsFreeUnlockPosition,
    ): Observable<Unit> {
        // Connects briefly, reads the current RSSI of the slot, and fails with
        // BluetoothLowEnergyRssiOutOfThreshold when it is weaker than the chosen position allows.
        DebugLog.d(
            TAG,
            "getRssiAndCheckThreshold: lockIndex=$lockIndex, unlockPosition=$unlockPosition"
        )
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
        // RSSI is in dBm, where a larger (less negative) value means a stronger signal; the
        // thresholds are -100, -80 and -60 for DEFAULT, NEAR and MORE_NEAR. Example: -75 passes
        // DEFAULT and NEAR but fails MORE_NEAR.
        DebugLog.d(
            TAG,
            "checkRssiThreshold: rssi=$rssi, unlockPosition=$unlockPosition"
        )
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
        // Connects the sub lock too but reads settings only from the main lock on slot 1, emitting
        // whether auto-lock is on and its time value.
        DebugLog.d(TAG, "getAutoLockSetting: mainDevice=$mainDevice, subDevice=$subDevice")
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
        // Sends "1700" and decodes data at fixed character places: five pairs are flags compared
        // with "01", the pair at 10–11 is hex times 5, and the pairs at 14–15 and 16–17 are hex
        // numbers. Example: "0c" at 10–11 gives 12 × 5 = 60. Characters 4–7 are not read.
        DebugLog.d(TAG, "getLockSettings: device=$device, lockIndex=$lockIndex")
        val command = "1700"
        return sendCommand(device, lockIndex, command, SmartLock02Data.DeviceType.LOCK)
            .flatMap {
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
                    // Any result other than "0000" fails with
                    // BluetoothLowEnergyGetLockSettingsException, which getErrorContent shows as
                    // CONNECT_FAILED_TO_LOCK_NAME.
                    Observable.error(BluetoothLowEnergyGetLockSettingsException())
                }
            }
    }

    @SuppressLint("CheckResult")
    fun updateAutoLock(mainDevice: LockSelectionModel, subDevice: LockSelectionModel?, autoLockEnable: Boolean, autoLockTime: Int): Observable<Unit> {
        // Connects main and the optional sub, then either enables auto-lock with autoLockTime on
        // each or resets it, zipping the two. Only after both succeed is the new setting sent to
        // the server in the background, so a lock failure leaves the server value as it was.
        DebugLog.d(
            TAG,
            "updateAutoLock: mainDevice=${mainDevice}, subDevice=${subDevice}, autoLockEnable=${autoLockEnable}, autoLockTime=${autoLockTime}"
        )
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                if (subDevice != null) {
                    shortDirectConnect(subDevice, 2)
                } else {
                    Observable.just(Unit)
                }
            }
            .flatMap {
                // Both branches run the same per-lock calls on slots 1 and 2; without a sub lock
                // the second zip source emits Unit at once.
                if (autoLockEnable) {
                    val mainLockAutoEnable = enableAutoLock(mainDevice, 1, autoLockTime)
                    val subLockAutoEnable = if (subDevice != null) {
                        enableAutoLock(subDevice, 2, autoLockTime)
                    } else {
                        Observable.just(Unit)
                    }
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
                // Fire-and-forget with two retries; the caller's result does not wait for the
                // server.
                updateAutoLockSettings(mainDevice.serialNumber, subDevice?.serialNumber, autoLockEnable, autoLockTime)
                    .retry { retryCount, throwable -> retryCount < 3 }
                    .subscribe({ _ ->
                        // nothing to do
                    }, { _ ->
                        // nothing to do
                    })
            }
    }

    /**
     * Three checked commands in order: "1800" (the whole of initializeAutoLock), then "0700", then
     * "09" followed by the hex string for the time value; a failure at any step stops the rest.
     */
    private fun enableAutoLock(device: LockSelectionModel, lockIndex: Int, autoLockTime: Int): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableAutoLock: device=${device}, lockIndex=${lockIndex}, autoLockTime=${autoLockTime}"
        )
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
                val autoLockTimeIndex = autoLockTime
                val hexString = BluetoothLowEnergyUtility.convertTimeIndexHexStr(autoLockTimeIndex)
                // This reply falls to the default branch of handleRequestCommandResult, whose "09"
                // prefix case accepts only "0000".
                val command = "09" + hexString
                sendCommand(device, lockIndex, command, SmartLock02Data.DeviceType.LOCK)
            }
            .flatMap {
                handleRequestCommandResult(it)
            }
    }

    private fun initializeAutoLock(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(
            TAG,
            "initializeAutoLock: device=${device}, lockIndex=${lockIndex}"
        )
        // Only "1800" is sent, so a reset is also the first step of enableAutoLock.
        return sendCommand(device, lockIndex, "1800", SmartLock02Data.DeviceType.LOCK)
            .flatMap {
                handleRequestCommandResult(it)
            }
    }

    fun lockOtaStart(device: LockSelectionModel, lockType: SmartLock02Data.LockType): Observable<Unit> {
        // Sends "2000" on slot 1 or 2 after a short connect; a failed result becomes
        // BluetoothLowEnergyLockOtaStartException.
        DebugLog.d(TAG, "unlockOperationTest: device=${device}, lockType=${lockType}")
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
        // Uses the full connect with its scan step before reading firmware, unlike
        // getLockFirmwareVersions.
        return connect(device, lockIndex)
            .flatMap {
                getLockFirmwareVersion(device, lockIndex)
            }
    }

    fun hubOtaJobProcess(
        serial: String,
        latestFirmWareVersion:String
    ): Observable<Unit> {
        // Hub firmware update: create an OTA job on the server, publish "ff02" to the hub, poll
        // the job until it succeeds, then poll the hub's version and compare it with
        // latestFirmWareVersion.
        DebugLog.d(TAG, "hubOtaUpdateProcess: serial=${serial}, latestFirmWareVersion=${latestFirmWareVersion}")

        // ジョブ作成
        lateinit var otaJobId: String
        return createHubOtaJob(serial)
            .doOnNext {
                // Set before the polling step reads it, since doOnNext runs before the next
                // flatMap for the same value.
                otaJobId = it.ota_job_id
            }
            // アップデートの指示
            .flatMap {
                // A new random 8-character id is used for the publish, separate from the OTA job
                // id.
                publishHubControlCommand(
                    serial,
                    "ff02",
                    BluetoothLowEnergyUtility.getRandomString(8)
                )
            }
            .flatMap {
                // Queued, creating, in-progress and network errors all arrive as the progress
                // exception; each waits 5 s and retries while the count is at most 24, so up to 24
                // retries, about two minutes. The wait uses Thread.sleep in the predicate and
                // blocks the thread that delivered the error. FAILED and other errors end at once.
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
                // Any error is retried up to five times one second apart; if all fail, the error
                // becomes BluetoothLowEnergyHubOtaNotUpToDateException, the same one a differing
                // version gets below.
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
                // The versions must match exactly as strings.
                if (it == latestFirmWareVersion) {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyHubOtaNotUpToDateException())
                }
            }
    }

    fun getLowPowerModeSetting(mainDevice: LockSelectionModel): Observable<Boolean> {
        DebugLog.d(TAG, "getLowPowerModeSetting: mainDevice=${mainDevice}")

        var lowPowerModeEnabled: Boolean = false

        // Low-power mode is reported as the inverse of the iBeacon flag read from the lock; the
        // value is also sent to the server in the background.
        return shortDirectConnect(mainDevice, 1)
            .flatMap {
                getLockSettings(mainDevice, 1).doOnNext {
                    DebugLog.d(TAG, "getLowPowerModeSetting: lowPowerModeEnabled=${!it.iBeaconEnable}")

                    lowPowerModeEnabled = !it.iBeaconEnable
                }
            }.doOnNext {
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

    fun updateLowPowerModeSetting(mainDevice: LockSelectionModel, lowPowerModeEnable: Boolean): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateLowPowerModeSetting mainDevice=" + mainDevice + ", lowPowerModeEnable=" + lowPowerModeEnable
        )
        // "2900" switches low power mode on, "2901" switches it off
        val command = if (lowPowerModeEnable) "2900" else "2901"
        // The server is updated only after the lock accepted the command.
        return shortDirectConnect(mainDevice, 1)
            .flatMap { sendCommand(mainDevice, 1, command, DeviceType.LOCK) }
            .flatMap { handleRequestCommandResult(it) }
            .doOnNext {
                // Report the new setting in the background, retrying up to three times
                updateLowPowerModeOnOff(mainDevice.serialNumber, lowPowerModeEnable)
                    .retry { count, _ -> count < 3 }
                    .subscribe({}, {})
            }
    }

    private fun sendCommand(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String,
        deviceType: DeviceType
    ): Observable<RequestCommandResultResponse> {
        // Every signed command goes through here: the session key is set up first when the slot's
        // flag is not VALID, then the command is signed, written and decoded. The result still has
        // to be checked, usually with handleRequestCommandResult.
        return sessionKeyProcess(device, lockIndex, deviceType).flatMap {
            commandProcess(
                device,
                lockIndex,
                command,
                deviceType
            )
        }
    }

    private fun sendCommandForOperation(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String
    ): Observable<String> {
        // Same as sendCommand for lock operations, but it returns the lock's raw reply instead of
        // asking the server to decode it.
        return sessionKeyProcess(device, lockIndex, DeviceType.LOCK).flatMap {
            commandProcessForOperation(
                device,
                lockIndex,
                command
            )
        }
    }

    private fun sendCommandForHandsFreeOperation(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<RequestCommandResultResponse> {
        // Connects briefly first, so the hands-free path works without an earlier connect call,
        // then uses the hands-free challenge and command.
        return shortDirectConnect(device, lockIndex).flatMap {
            sessionKeyProcess(
                device,
                lockIndex,
                DeviceType.LOCK
            )
        }
            .flatMap { commandProcessForHandsFreeOperation(device, lockIndex) }
    }

    private fun sessionKeyProcess(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: DeviceType
    ): Observable<Unit> {
        // Runs the key exchange only when the slot's flag is not VALID. The flag is not set to
        // VALID here; only requestCommandSign updates it from the server's is_key_expired, so the
        // slot stays marked for re-creation until the first signed command returns.
        if (mSessionKeyExpiredArray[lockIndex] === KeyExpiredType.VALID) {
            DebugLog.d(TAG, "セッションキー有効")
            return Observable.just(Unit)
        }
        DebugLog.d(TAG, "セッションキー無効なので作成")
        // Read the one-time-password challenge and nonce, have the server sign challenge C, write
        // it to the lock as nonce/KDF, and let the server derive the session key from the lock's
        // reply.
        return getMBluetoothLowEnergyService().readOneTimePasswordChallengeAndNonce(lockIndex)
            .flatMap {
                requestSignedChallengeC(
                    device.serialNumber,
                    it,
                    deviceType
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeNonceKdf(it, lockIndex) }
            .flatMap {
                requestDeviceSessionKey(
                    device.serialNumber,
                    it,
                    deviceType
                )
            }
    }

    private fun commandProcess(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String,
        deviceType: DeviceType
    ): Observable<RequestCommandResultResponse> {
        DebugLog.d(TAG, "実行するコマンド：$command")
        // Reads a fresh challenge from the lock, has the server sign the command against it,
        // writes the signed command with the hands-free flag false, and sends what the lock
        // returned to the server, which decodes it into command and result fields.
        return getMBluetoothLowEnergyService().readChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    command,
                    it,
                    deviceType
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, false) }
            .flatMap { requestCommandResult(device.serialNumber, it, deviceType) }
    }

    private fun commandProcessForHandsFreeOperation(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<RequestCommandResultResponse> {
        DebugLog.d(TAG, "実行するコマンド：2300")
        // Uses the separate hands-free challenge and writes with the hands-free flag true; the
        // command is fixed at "2300".
        return getMBluetoothLowEnergyService().readHandsFreeChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    "2300",
                    it,
                    DeviceType.LOCK
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, true) }
            .flatMap { requestCommandResult(device.serialNumber, it, DeviceType.LOCK) }
    }

    private fun commandProcessForOperation(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String
    ): Observable<String> {
        DebugLog.d(TAG, "実行するコマンド：$command")
        // Stops after the write and returns the lock's raw reply, which lockOperation and
        // handleRequestOperationCommandResult parse here.
        return getMBluetoothLowEnergyService().readChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    command,
                    it,
                    DeviceType.LOCK
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, false) }
    }

    fun getWifiScanResult(device: LockSelectionModel): Observable<List<String>> {
        DebugLog.d(TAG, "getWifiScanResult：$device")
        // Connects to the hub on slot 0, sends "ff07" and checks its reply; only then is the scan
        // result read from slot 0 and turned into an SSID list.
        return connect(device, 0, DeviceType.HUB)
            .flatMap { sendCommand(device, 0, "ff07", DeviceType.HUB) }
            .flatMap { handleRequestCommandResult(it) }
            .flatMap { getMBluetoothLowEnergyService().readWifiScanResult(0) }
            .flatMap { Observable.just(BluetoothLowEnergyUtility.makeSsidList(it)) }
    }


    fun getLockRegisteredStatus(
        serial: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "getLockRegisteredStatus serial=" + serial + ", deviceType=" + deviceType
        )
        return getApi().getLockRegisteredStatus(LockRegisteredStatusRequest(serial, deviceType))
            .flatMap {
                // Passes only when is_registered is exactly the string "False"; any other value,
                // "false" included, fails with BluetoothLowEnergyLockAlreadyExitException, which
                // getErrorContent shows as DEVICE_ALREADY_REGISTERED.
                if (it.is_registered == "False") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyLockAlreadyExitException())
                }
            }
    }

    private fun requestTemporaryKey(
        serial: String,
        lockName: String,
        challenge: String,
        deviceType: DeviceType
    ): Observable<String> {
        // The lock's one-time-password challenge goes to the server with serial, name and type;
        // the temporary key returned is what registerProcess writes as the shared secret.
        DebugLog.d(TAG, "requestTemporaryKey challenge=$challenge")
        return getApi().requestTemporaryKey(
            RequestTemporaryKeyRequest(
                serial,
                lockName,
                deviceType,
                challenge
            )
        )
            .flatMap { Observable.just(it.temporary_key) }
    }

    private fun requestDeriveKey(
        masterSecret: String,
        serial: String,
        deviceType: DeviceType
    ): Observable<String> {
        // Takes the lock's reply to the shared-secret write and returns signed_challenge_e, which
        // registerProcess writes as the initial secure number.
        DebugLog.d(TAG, "requestDeriveKey")
        return getApi().requestDeriveKey(
            RequestDeriveKeyRequest(
                masterSecret,
                serial,
                deviceType
            )
        )
            .flatMap { Observable.just(it.signed_challenge_e) }
    }

    private fun registerSecureNumber(
        secureNumber: String,
        serial: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerSecureNumber")
        return getApi().registerSecureNumber(
            RegisterSecureNumberRequest(
                secureNumber,
                serial,
                deviceType
            )
        )
            .flatMap {
                // Only register_result "success" counts; any other value fails with
                // BluetoothLowEnergyUnknownException.
                if (it.register_result == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun requestSignedChallengeC(
        serial: String,
        challenge: String,
        deviceType: DeviceType
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "requestSignedChallengeC serial=$serial challenge=$challenge deviceType=$deviceType"
        )
        // Returns the server's signed challenge C for the lock's one-time-password challenge;
        // sessionKeyProcess writes it to the lock.
        return getApi().requestSignedChallengeC(
            RequestSignedChallengeCRequest(serial, challenge, deviceType)
        )
            .flatMap { Observable.just(it.signed_challenge_c) }
    }

    private fun requestDeviceSessionKey(
        serial: String,
        nonce: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "requestDeviceSessionKey nonce=$nonce")
        return getApi().requestDeriveSessionKey(
            RequestDeriveSessionKeyRequest(
                serial,
                nonce,
                deviceType
            )
        )
            .flatMap {
                // Completes the key exchange on the server; only message "success" counts.
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun getHubMqttCommandStatus(serial: String, mqttCommandId: String): Observable<SmartLock02Data.GetHubMqttCommandStatusResponse> {
        DebugLog.d(TAG, "getHubMqttCommandStatus serial=$serial mqttCommandId=$mqttCommandId")
        // DONE emits, DOING becomes the "doing" exception that processHubControlCommand waits on,
        // and any other status fails with the unknown exception. Network errors are not converted
        // here.
        return getApi().getHubMqttCommandStatus(serial, mqttCommandId)
            .flatMap {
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
        // Only message "success" counts; the mqttCommandId chosen by the caller is what the status
        // poll asks for later.
        return getApi().publishHubControlCommand(SmartLock02Data.PublishHubControlCommandRequest(serial, mqttCommand, mqttCommandId))
            .flatMap {
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun requestStartControlCommandHub(serial: String, mqttCommand: String, mqttCommandId: String, isRemoteAutoLock: Boolean): Observable<Unit> {
        DebugLog.d(TAG, "requestStartControlCommandHub serial=$serial, mqttCommand=$mqttCommand, mqttCommandId=$mqttCommandId, isRemoteAutoLock=$isRemoteAutoLock")
        // Repeats the cancel check of processHubOperationCommand; the flag is cleared by whichever
        // check sees it first, so only one of them fires for a single cancel.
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
        // A fresh random 8-character id per call, so each retry of remoteLockOperation polls its
        // own command.
        val mqttCommandId = BluetoothLowEnergyUtility.getRandomString(8)
        DebugLog.d(TAG, "processHubOperationCommand: lockId=$lockId, mqttCommand=$mqttCommand, isRemoteAutoLock=$isRemoteAutoLock")
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }
        return requestStartControlCommandHub(lockId, mqttCommand, mqttCommandId, isRemoteAutoLock)
            .flatMap {
                // A "doing" status or a network error is retried after a 1 s wait while the count
                // is below 26, so up to 25 retries, about 25 s plus request time. After that the
                // "doing" error reaches the caller, and getErrorContent shows it as a timeout.
                // Busy and error statuses end at once.
                getControlCommandStatusHub(lockId, mqttCommandId, isRemoteAutoLock).retry { retryCount, error ->
                    DebugLog.d(TAG, "processHubOperationCommand getHubMqttCommandStatusエラー ${error}")
                    when (error) {
                        // リトライ可能なエラー
                        is BluetoothLowEnergyRemoteCommandDoingException -> {
                            DebugLog.d(TAG, "processHubOperationCommand retry count=${retryCount}")
                            // Thread.sleep in the predicate blocks the thread that delivered the
                            // error for that second.
                            Thread.sleep(1000)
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
        val mqttCommandId = BluetoothLowEnergyUtility.getRandomString(8)
        DebugLog.d(TAG, "processHubControlCommand: serial=$serial, mqttCommand=$mqttCommand, mqttCommandId=$mqttCommandId")
        // Control-channel counterpart of processHubOperationCommand: publish the command, then
        // poll with at most four retries one second apart. Network errors are not turned into
        // "doing" on this path, so they are not retried.
        return publishHubControlCommand(serial, mqttCommand, mqttCommandId)
            .flatMap {
                getHubMqttCommandStatus(serial, mqttCommandId).retry { retryCount, error ->
                    DebugLog.d(TAG, "processHubControlCommand getHubMqttCommandStatusエラー ${error}")
                    when (error) {
                        // リトライ可能なエラー
                        is BluetoothLowEnergyRemoteCommandDoingException -> {
                            DebugLog.d(TAG, "processHubControlCommand retry count=${retryCount}")
                            Thread.sleep(1000)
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
        // lockType may be null; only its value is put in the request.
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
                    // A successful deletion also drops the local remote-operation setting for that
                    // serial, for hubs as well as locks.
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serial)
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun getControlCommandStatusHub(lock_id: String, remote_command_id: String, isRemoteAutoLock: Boolean): Observable<SmartLock02Data.GetControlCommandStatusHubResponse> {
        DebugLog.d(TAG, "getControlCommandStatusHub lock_id=$lock_id, remote_command_id=$remote_command_id, isRemoteAutoLock=$isRemoteAutoLock")
        // This cancel check runs once, when processHubOperationCommand builds the poll; retry
        // resubscribes to the same observable, so later polls do not check the flag.
        if (isRemoteAutoLock && mCancelRemoteAutoLock) {
            mCancelRemoteAutoLock = false
            return Observable.error(BluetoothLowEnergyRemoteAutoLockCancelException())
        }
        return getApi().getControlCommandStatusHub(lock_id, remote_command_id)
            .onErrorResumeNext { th: Throwable ->
                when (th) {
                    // リトライ可能なエラー
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                        // Network failures become the "doing" exception, so
                        // processHubOperationCommand keeps polling through them.
                        Observable.error(BluetoothLowEnergyRemoteCommandDoingException())
                    }
                    // リトライ不可
                    else -> {
                        Observable.error(th)
                    }
                }
            }
            .flatMap {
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
                    // Busy is not retried by processHubOperationCommand; getErrorContent shows it
                    // as REMOTE_OPERATION_BUSY.
                    SmartLock02Data.GetControlCommandStatusType.BUSY -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=busy")
                        Observable.error(BluetoothLowEnergyRemoteCommandBusyException())
                    }
                    SmartLock02Data.GetControlCommandStatusType.ERROR -> {
                        DebugLog.d(TAG, "getControlCommandStatusHub status=error, msg=${it.remote_command_error_msg}")
                        // timeout の場合は少し待ってからエラーとする
                        if (it.remote_command_error_msg == "timeout") {
                            // An error status with message "timeout" is held 5 s before failing,
                            // blocking the current thread for that time.
                            Thread.sleep(5000)
                        }
                        // Every error status ends as BluetoothLowEnergyRemoteCommandException,
                        // shown as REMOTE_OPERATION_ERROR.
                        Observable.error(BluetoothLowEnergyRemoteCommandException())
                    }
                }
            }
    }

    private fun requestRegisterLockOwner(serialNumber: String, firmwareVersion: String, deviceType: SmartLock02Data.DeviceType, targetLock: String?, targetLock2: String?): Observable<Unit> {
        DebugLog.d(TAG, "requestRegisterLockOwner serialNumber=$serialNumber, firmwareVersion=$firmwareVersion, deviceType=$deviceType, targetLock=$targetLock, targetLock2=$targetLock2")
        // Server errors with code "500" and two known messages become typed exceptions for the
        // main-lock limit and for another hub already registered. Everything else, including
        // errors Apis.errorResult returns null for, is passed on unchanged.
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
        // The server decodes the lock's raw reply; the command and result of its response are what
        // handleRequestCommandResult checks.
        return getApi().requestCommandResult(SmartLock02Data.RequestCommandResultRequest(serial, commandResult, deviceType))
    }

    private fun requestCommandSign(serial: String, lockIndex: Int, command: String, challenge: String, deviceType: SmartLock02Data.DeviceType): Observable<String> {
        DebugLog.d(TAG, "requestCommandSign command=$command")
        // Keeps the slot's session-key flag in step with the server. An empty signature marks the
        // slot for re-creation and fails; otherwise the flag takes is_key_expired.
        return getApi().requestCommandSign(SmartLock02Data.RequestCommandSignRequest(serial, command, challenge, deviceType))
            .flatMap {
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
                        // NEED_RECREATE still returns the signature, so this command goes out, and
                        // the stored flag makes the next sendCommand on this slot redo the key
                        // exchange.
                        SmartLock02Data.KeyExpiredType.NEED_RECREATE -> {
                            // ここでは処理をせず、署名済みコマンドを返す
                            Observable.just(it.signed_command)
                        }
                        // NEED_RETRY is stored in the flag and fails this command; since it is not
                        // VALID, the next command on the slot runs the key exchange.
                        SmartLock02Data.KeyExpiredType.NEED_RETRY -> {
                            // 再送が必要とされたものはリカバリ不能なエラーとする
                            Observable.error(BluetoothLowEnergyUnknownException())
                        }
                    }
                }
            }
    }

    fun updateLockName(
        serial: String,
        lockName: String
    ): Observable<Unit> {
        DebugLog.d(TAG, "updateLockName serial=${serial}, lockName=${lockName}")
        val request =
            SmartLock02Data.UpdateLockNameRequest(
                serial,
                lockName
            )
        // The locally saved setting is renamed only after the server accepts; a lock with no saved
        // setting needs nothing more.
        return getApi().updateLockName(request)
            .flatMap {
                if (it.message == "success") {

                    // BLE用のデータも更新する
                    val remoteOperationSettings =
                        BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(serial)
                    remoteOperationSettings?.let {
                        it.lockName = lockName
                        BluetoothLowEnergyUtility.updateRemoteOperationSetting(it)
                    }
                    Observable.just(Unit)
                } else {
                    Observable.error<Unit>(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun addLockOpenCloseHistory(
        serial: String,
        lockAction: SmartLock02Data.LockActionType,
        lockControlType: SmartLock02Data.LockControlType,
        commandId: String?,
        command: String?,
        commandResult: String?,
        lockType: SmartLock02Data.LockType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "addLockOpenCloseHistory serial=${serial}, lockAction=${lockAction}, lockControlType=${lockControlType}, commandId=${commandId}, command=${command}, commandResult=${commandResult}, lockType=${lockType}"
        )
        val request = SmartLock02Data.AddLockOpenCloseHistoryRequest(
            serial,
            lockAction,
            lockControlType,
            commandId,
            command,
            commandResult
        )
        // lockType.value is sent separately from the body; remote operations pass null for command
        // id, command and result.
        return getApi().addLockOpenCloseHistory(
            lockType.value,
            request
        ).flatMap {
            if (it.message == "success") {
                Observable.just(Unit)
            } else {
                Observable.error<Unit>(BluetoothLowEnergyUnknownException())
            }
        }
    }

    private fun addSubLock(
        subLockDeviceId: String,
        mainLockDeviceId: String,
        lockSettingPlace: SmartLock02Data.LockSettingPlaceType,
        firmwareRevision: String
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "addSubLock: subLockDeviceId=${subLockDeviceId}, mainLockDeviceId=${mainLockDeviceId}, lockSettingPlace=${lockSettingPlace},firmwareRevision=${firmwareRevision}"
        )
        val request = SmartLock02Data.AddSubLockRequest(
            subLockDeviceId,
            mainLockDeviceId,
            lockSettingPlace,
            firmwareRevision
        )
        // Only message "success" counts; the firmware revision comes from the lock's BLE read in
        // registerSubLockOwner.
        return getApi().addSubLock(
            request
        ).flatMap {
            if (it.message == "success") {
                Observable.just(Unit)
            } else {
                Observable.error<Unit>(BluetoothLowEnergyUnknownException())
            }
        }
    }

    fun reloadRemoteOperationConfigs(): Observable<Unit> {
        DebugLog.d(TAG, "reloadRemoteOperationConfigs")
        // getOwnedLock first removes local settings of locks no longer owned; then all configs for
        // this phone are loaded and saved. The owned-lock list itself is discarded.
        return getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value).flatMap {
            getRemoteOperationConfigs()
        }
    }

    fun reloadRemoteOperationConfigsWithReAuth(): Observable<Unit> {
        DebugLog.d(TAG, "reloadRemoteOperationConfigsWithReAuth")
        // Same re-authentication wrapping; a 401 from either step reruns both.
        return reloadRemoteOperationConfigs().retryWhen { errors ->
            errors.flatMap { handleReAuthentication(it) }
        }
    }

    fun getRemoteOperationConfig(serialNumber: String): Observable<Unit> {
        DebugLog.d(TAG, "getRemoteOperationConfig: uuid=${getUuid()}, serialNumber=${serialNumber}")
        // Looks up one lock's config for this phone's ANDROID_ID.
        return getApi().getRemoteOperationConfig(getUuid(), serialNumber)
            .onErrorResumeNext { th: Throwable ->
                DebugLog.d(TAG, "getRemoteOperationConfig: エラー ${th}")
                // HTTP 404 means no record and is handled like an empty list, which deletes the
                // local setting.
                if (th is HttpException && th.code() == 404) {
                    // 404はレコードが存在しない時なので空配列を返す
                    DebugLog.d(TAG, "getRemoteOperationConfig: エラー 404はレコードが存在しない時なので空配列を返す")
                    Observable.just(SmartLock02Data.GetRemoteOperationConfigResponse(emptyList()))
                } else {
                    Observable.error(th)
                }
            }
            .flatMap {
                if (it.configs.isEmpty()) {
                    BluetoothLowEnergyUtility.deleteSavedRemoteOperationSetting(serialNumber)
                } else {
                    // Only the first config is used, saved with lockName null.
                    val configs = it.configs[0]
                    val remoteOperationSetting = RemoteOperationSetting(
                        serial = configs.serial_no,
                        handsFreeEnabled = configs.hands_free?.enabled,
                        latitude = configs.location.latitude,
                        longitude = configs.location.longitude,
                        unlockPosition = configs.hands_free?.unlock_position,
                        lockName = null,
                        exitRegionTimestamp = configs.hands_free?.exit_region_timestamp,
                        remoteAutoLockEnabled = configs.auto_lock?.enabled,
                        remoteAutoLockAction = configs.auto_lock?.action
                    )
                    BluetoothLowEnergyUtility.updateRemoteOperationSetting(
                        remoteOperationSetting
                    )
                }
                Observable.just(Unit)
            }
    }

    private fun getRemoteOperationConfigs(): Observable<Unit> {
        DebugLog.d(
            TAG,
            "getRemoteOperationConfigs: uuid=${getUuid()}"
        )
        // Same as getRemoteOperationConfig for all of this phone's locks; an empty result or a 404
        // clears every saved setting.
        return getApi().getRemoteOperationConfig(getUuid())
            .onErrorResumeNext { th: Throwable ->
                DebugLog.d(TAG, "getRemoteOperationConfigs: エラー ${th}")
                if (th is HttpException && th.code() == 404) {
                    // 404はレコードが存在しない時なので空配列を返す
                    DebugLog.d(
                        TAG,
                        "getRemoteOperationConfigs: エラー 404はレコードが存在しない時なので空配列を返す"
                    )
                    Observable.just(SmartLock02Data.GetRemoteOperationConfigResponse(emptyList()))
                } else {
                    Observable.error(th)
                }
            }
            .flatMap {
                if (it.configs.isEmpty()) {
                    BluetoothLowEnergyUtility.deleteAllSavedRemoteOperationSetting()
                } else {
                    // Each config is saved as returned, with lockName null; settings of locks
                    // missing from a non-empty list are left untouched.
                    it.configs.forEach {
                        var autoLockAction: SmartLock02Data.RemoteAutoLockAction? = null
                        val autoLockSettings = it.auto_lock
                        autoLockSettings?.let {
                            autoLockAction = it.action
                        }
                        val remoteOperationSetting = RemoteOperationSetting(
                            serial = it.serial_no,
                            handsFreeEnabled = it.hands_free?.enabled,
                            latitude = it.location.latitude,
                            longitude = it.location.longitude,
                            unlockPosition = it.hands_free?.unlock_position,
                            lockName = null,
                            exitRegionTimestamp = it.hands_free?.exit_region_timestamp,
                            remoteAutoLockEnabled = it.auto_lock?.enabled,
                            remoteAutoLockAction = autoLockAction
                        )
                        BluetoothLowEnergyUtility.updateRemoteOperationSetting(
                            remoteOperationSetting
                        )
                    }
                }
                Observable.just(Unit)
            }
    }

    fun registerRemoteOperationConfig(
        serialNumber: String,
        lockName: String,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings? = null,
        remoteLockRequest: SmartLock02Data.AutoLockSettings? = null,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "registerRemoteOperationConfig: uuid=${getUuid()}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        val location = SmartLock02Data.Location(latitude, longitude)
        val request = SmartLock02Data.RemoteOperationConfigRequest(
            getUuid(),
            serialNumber,
            handsFreeRequest,
            remoteLockRequest,
            location
        )

        // Saves the values the server returned, not the request, together with the given lockName.
        return getApi().registerRemoteOperationConfig(request)
            .flatMap {
                // BLE処理用に設定を保存
                val remoteOperationSetting = RemoteOperationSetting(
                    serial = serialNumber,
                    handsFreeEnabled = it.hands_free?.enabled,
                    latitude = it.location.latitude,
                    longitude = it.location.longitude,
                    unlockPosition = it.hands_free?.unlock_position,
                    lockName = lockName,
                    exitRegionTimestamp = it.hands_free?.exit_region_timestamp,
                    remoteAutoLockEnabled = it.auto_lock?.enabled,
                    remoteAutoLockAction = it.auto_lock?.action
                )
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(remoteOperationSetting)
                Observable.just(Unit)
            }
    }

    fun updateRemoteOperationConfig(
        serialNumber: String,
        lockName: String?,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings?,
        remoteLockRequest: SmartLock02Data.AutoLockSettings?,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateRemoteOperationConfig: uuid=${getUuid()}, lockName=${lockName}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        val location = SmartLock02Data.Location(latitude, longitude)
        val request = SmartLock02Data.RemoteOperationConfigRequest(
            getUuid(),
            serialNumber,
            handsFreeRequest,
            remoteLockRequest,
            location
        )

        // Same saving rule as registerRemoteOperationConfig; a null lockName is saved as null in
        // the new setting.
        return getApi().updateRemoteOperationConfig(request)
            .flatMap {
                // BLE処理用に設定を保存
                val remoteOperationSetting = RemoteOperationSetting(
                    serial = serialNumber,
                    handsFreeEnabled = it.hands_free?.enabled,
                    latitude = it.location.latitude,
                    longitude = it.location.longitude,
                    unlockPosition = it.hands_free?.unlock_position,
                    lockName = lockName,
                    exitRegionTimestamp = it.hands_free?.exit_region_timestamp,
                    remoteAutoLockEnabled = it.auto_lock?.enabled,
                    remoteAutoLockAction = it.auto_lock?.action
                )
                BluetoothLowEnergyUtility.updateRemoteOperationSetting(remoteOperationSetting)
                Observable.just(Unit)
            }
    }

    fun updateRemoteOperationConfigWithReAuth(
        serialNumber: String,
        lockName: String?,
        handsFreeRequest: SmartLock02Data.HandsFreeSettings?,
        remoteLockRequest: SmartLock02Data.AutoLockSettings?,
        latitude: Double?,
        longitude: Double?
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateHandsFreeWithReAuth: uuid=${getUuid()}, lockName=${lockName}, serialNumber=${serialNumber}, latitude=${latitude}, longitude=${longitude}, handsFreeRequest=${handsFreeRequest}, remoteLockRequest=${remoteLockRequest}"
        )
        // Same re-authentication wrapping around updateRemoteOperationConfig.
        return updateRemoteOperationConfig(
            serialNumber,
            lockName,
            handsFreeRequest,
            remoteLockRequest,
            latitude,
            longitude
        ).retryWhen { errors ->
            errors.flatMap { handleReAuthentication(it) }
        }
    }

    /**
     * Used only by postLog; retry's counter starts at 1, so 3 means two retries.
     */
    private val NUMBER_OF_RETRIES = 3


    /**
     * Used only by updateLowPowerModeOnOff; the other calls compare with a literal "success".
     */
    private val SUCCESS = "success"


    // Error message
    private val ERROR_MSG_OTA_JOB_IS_IN_PROGRESS = "ota job is in progress"

    private fun updateAutoLockSettings(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
        autoLockEnable: Boolean,
        autoLockTime: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateAutoLockSettings: mainLockDeviceId=$mainLockDeviceId, subLockDeviceId=$subLockDeviceId, autoLockEnable=$autoLockEnable, autoLockTime=$autoLockTime"
        )
        // Stored for the main lock with the sub lock as paired id; enable is sent as "1" or "0"
        // and the time as decimal text.
        val request = SmartLock02Data.UpdateAutolockSettingsRequest(
            lock_id = mainLockDeviceId,
            paired_lock_id = subLockDeviceId,
            autolock_enable = if (autoLockEnable) "1" else "0",
            autolock_time = autoLockTime.toString()
        )
        // The response body is not checked; any non-error response counts as success.
        return getApi().updateAutolockSettings(request).flatMap { Observable.just(Unit) }
    }

    fun getLockFirmware(fileName: String): Observable<ResponseBody> {
        DebugLog.d(TAG, "getLockFirmware: fileName=$fileName")
        // Returns the raw OkHttp response body; the caller reads and closes it.
        return getApi().getLockFirmwareV2(file_name = fileName)
    }

    fun getLatestFirmwareVersionName(deviceType: String): Observable<String> {
        DebugLog.d(TAG, "getLatestFirmwareVersionName: deviceType=$deviceType")
        return getApi().getFirmwareName(deviceType).onErrorResumeNext { e: Throwable ->
            run {
                // HTTP 404 gives an empty name instead of an error, so callers compare against "".
                if (e is HttpException && e.code() == 404) {
                    return@onErrorResumeNext Observable.just(
                        SmartLock02Data.GetFirmwareNameResponse(
                            latest_firmware_name = ""
                        )
                    )
                } else {
                    return@onErrorResumeNext Observable.error(e)
                }
            }
        }.flatMap {
            Observable.just(it.latest_firmware_name)
        }
    }

    private fun createHubOtaJob(
        serial: String
    ): Observable<SmartLock02Data.CreateHubOtaJobResponse> {
        DebugLog.d(TAG, "createHubOtaJob serial=$serial")
        return getApi().createHubOtaJob(
            SmartLock02Data.CreateHubOtaJobRequest(serial = serial)
        ).onErrorResumeNext { e: Throwable ->
            run {
                // Only a 500 whose error body parses to the message "ota job is in progress"
                // becomes BluetoothLowEnergyOtaJobIsInProgressException; every other error is
                // passed on. Reading errorBody().string() consumes the body.
                val exception = e as? HttpException
                if (exception != null && exception.code() == 500) {
                    val errorResponse =
                        Gson().fromJson<SmartLock02Data.ErrorResponse>(
                            exception.response()?.errorBody()?.string(),
                            SmartLock02Data.ErrorResponse::class.java
                        )
                    if (errorResponse?.message == ERROR_MSG_OTA_JOB_IS_IN_PROGRESS) {
                        // OTA job is in progress
                        return@onErrorResumeNext Observable.error(
                            BluetoothLowEnergyOtaJobIsInProgressException()
                        )
                    }
                }
                return@onErrorResumeNext Observable.error(e)
            }
        }
    }

    fun updateFirmwareVersion(
        serial: String,
        version: String,
        lockType: SmartLock02Data.LockType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateFirmwareVersion: serial=$serial, version=$version, lockType=$lockType"
        )
        // lockType.value goes in main_sub; the response is not checked.
        return getApi().updateFirmwareVersion(
            SmartLock02Data.UpdateFirmwareVersionRequest(
                serial = serial,
                firmware_revision = version,
                main_sub = lockType.value
            )
        ).flatMap {
            Observable.just(Unit)
        }
    }

    private fun getHubOtaJobStatus(
        serial: String,
        otaJobId: String
    ): Observable<SmartLock02Data.GetHubOtaJobStatusResponse> {
        DebugLog.d(TAG, "getHubOtaJobStatus serial=$serial")
        // Every non-final state and every network error becomes the progress exception so
        // hubOtaJobProcess keeps polling; FAILED ends the poll, and SUCCEEDED emits the response.
        return getApi().getHubOtaJobStatus(serial, otaJobId).onErrorResumeNext { e: Throwable ->
            run {
                return@onErrorResumeNext when (e) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                        Observable.error(
                            BluetoothLowEnergyOtaJobCommandProgressException()
                        )
                    }
                    else -> {
                        Observable.error(e)
                    }
                }
            }
        }.flatMap { result ->
            when (result.ota_job_status) {
                SmartLock02Data.HubOtaJobCommandStatusType.SUCCEEDED -> {
                    Observable.just(result)
                }
                SmartLock02Data.HubOtaJobCommandStatusType.FAILED -> {
                    Observable.error(BluetoothLowEnergyOtaJobCommandFailedException())
                }
                SmartLock02Data.HubOtaJobCommandStatusType.IN_PROGRESS -> {   // OTA job executing is in progress
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
                SmartLock02Data.HubOtaJobCommandStatusType.QUEUED -> {
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
                SmartLock02Data.HubOtaJobCommandStatusType.CREATING -> {
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
            }
        }
    }

    private fun updateHubFirmwareVersion(
        serial: String,
        firmware_revision: String
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateHubFirmwareVersion serial=$serial, firmware_revision=$firmware_revision"
        )
        // Only message "success" counts.
        return getApi().updateHubFirmwareVersion(
            SmartLock02Data.UpdateHubFirmwareVersionRequest(
                serial = serial,
                firmware_revision = firmware_revision
            )
        ).flatMap { response ->
            when (response.message) {
                "success" -> {
                    Observable.just(Unit)
                }
                else -> {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
        }
    }

    fun getHistory(serial: String): Observable<List<SmartLock02Data.LockHistoryRecord>> {
        DebugLog.d(TAG, "getHistory: serial=$serial")
        // Sorted newest first by time_stamp; getDevicesListInfo relies on that order.
        return getApi().getLockOpenCloseHistoryV2(lock_id = serial).flatMap {
            Observable.just(
                it.lock_history_records.sortedByDescending { record -> record.time_stamp }
            )
        }
    }

    private fun updateLowPowerModeOnOff(
        serial: String,
        lowPowerModeEnable: Boolean
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateLowPowerModeOnOff: serial=$serial, enable=$lowPowerModeEnable"
        )
        // Enable is sent as "1" or "0".
        val mode_on_off = if (lowPowerModeEnable) "1" else "0"
        return getApi().updateLowPowerModeOnOff(
            SmartLock02Data.UpdateLowPowerModeOnOffRequest(
                lock_id = serial,
                low_power_mode_enable = mode_on_off
            )
        ).flatMap { response ->
            when (response.message) {
                SUCCESS -> {
                    Observable.just(Unit)
                }
                else -> {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
        }
    }

    fun postLog(log: String) {
        // Fire-and-forget with up to two retries; nothing is reported back to the caller.
        getApi().postLog(SmartLock02Data.LogRequest(log)).retry(BiPredicate { count: Int, _: Throwable ->
            count < NUMBER_OF_RETRIES
        }).subscribe(
                {
                    // not action
                },
                {
                    // ignore this failure
                }
            )
    }

    fun getPairedGpsTrackerAndLockInfo(): Observable<SmartLock02Data.DeviceLinkList> {
        DebugLog.d(TAG, "getPairedGpsTrackerAndLockInfo")
        return getApi().getGpsTracker()
    }

    fun registerPairedGpsTrackerAndLockInfo(
        userDeviceId: String,
        serial: String,
        lockName: String,
        ssid: String,
        latitude: Double,
        longitude: Double
    ): Observable<SmartLock02Data.RegisterDeviceLink> {
        // First refreshes the lock's local remote-operation setting from the server, since the
        // next step chooses update or register by whether that local setting exists. The
        // device-link registration and the config call are then zipped, so both must succeed, and
        // only the device-link response is emitted.
        DebugLog.d(
            TAG,
            "registerPairedGpsTrackerAndLockInfo userDeviceId=$userDeviceId, serial=$serial, lockName=$lockName, ssid=$ssid, latitude=$latitude, longitude=$longitude"
        )
        return this.getRemoteOperationConfig(serial).flatMap {
            val registerDeviceLink = getApi().registerGpsTracker(
                SmartLock02Data.RegisterDeviceLink(
                    gps_tracker_user_device_id = userDeviceId,
                    smart_lock02_serial_no = serial,
                    ssid = ssid,
                    enable = true
                )
            )
            // Read after getRemoteOperationConfig has saved or deleted the local setting.
            val remoteOperationConfig = if (BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(serial = serial) != null) {
                // Update
                this.updateRemoteOperationConfig(
                    serialNumber = serial,
                    lockName = lockName,
                    handsFreeRequest = null,
                    remoteLockRequest = null,
                    latitude = latitude,
                    longitude = longitude
                )
            } else {
                // Register
                this.registerRemoteOperationConfig(
                    serialNumber = serial,
                    lockName = lockName,
                    handsFreeRequest = null,
                    remoteLockRequest = null,
                    latitude = latitude,
                    longitude = longitude
                )
            }
            Observable.zip(
                registerDeviceLink,
                remoteOperationConfig,
                BiFunction { registerDeviceLink, _ ->
                    return@BiFunction registerDeviceLink
                })
        }
    }

    fun updatePairedGpsTrackerAndLockInfo(
        userDeviceId: String,
        serial: String,
        ssid: String?,
        enable: Boolean?
    ): Observable<SmartLock02Data.UpdateDeviceLink> {
        DebugLog.d(
            TAG,
            "updatePairedGpsTrackerAndLockInfo userDeviceId=$userDeviceId, serial=$serial, ssid=$ssid, enable=$enable"
        )
        // ssid and enable may be null; they are passed to the server as given.
        return getApi().updateGpsTracker(
            SmartLock02Data.UpdateDeviceLink(
                gps_tracker_user_device_id = userDeviceId,
                smart_lock02_serial_no = serial,
                ssid = ssid,
                enable = enable
            )
        )
    }

    fun deletePairedGpsTrackerAndLockInfo(userDeviceId: String, serial: String): Observable<Unit> {
        DebugLog.d(
            TAG,
            "deletePairedGpsTrackerAndLockInfo: userDeviceId=$userDeviceId, serial=$serial"
        )
        return getApi().deleteGpsTracker(
            SmartLock02Data.DeleteDeviceLink(
                gps_tracker_user_device_id = userDeviceId,
                smart_lock02_serial_no = serial
            )
        ).flatMap {
            Observable.just(Unit)
        }
    }

    private fun handleRequestOperationCommandResult(result: String): Observable<String> {
        DebugLog.d(TAG, "handleRequestOperationCommandResult: result=$result")
        // Takes the result code from characters 4–7 when the reply is longer than 4 characters,
        // otherwise the whole string. Example: "32000000…" gives "0000" and succeeds, returning
        // the full reply for battery parsing; "33000100…" gives "0100", LockStatusUnchanged.
        val errorResultCode = if (result.length > 4) {
            result.substring(4, 8)
        } else {
            result
        }
        // Unknown codes become BluetoothLowEnergyLockCommandFailedException; only this table maps
        // "f800" to the no-battery error.
        return when (errorResultCode) {
            "0000" -> Observable.just(result) // success
            "0100" -> Observable.error(
                BluetoothLowEnergyLockStatusUnchanged()
            )
            "f800" -> Observable.error(
                BluetoothLowEnergyOperationNoBatteryException()
            )
            "f900" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02MotorNotStopException()
            )
            "fa00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02MotorNotSpinException()
            )
            "fb00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02InProgressException()
            )
            "fc00" -> Observable.error(
                BluetoothLowEnergyOperationMotorTrouble()
            )
            "fd00" -> Observable.error(
                BluetoothLowEnergyOperationOpenPositionNotSet()
            )
            "fe00" -> Observable.error(
                BluetoothLowEnergyOperationClosePositionNotSet()
            )
            "ff00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02OperationFailedException()
            )
            else -> Observable.error(
                BluetoothLowEnergyLockCommandFailedException()
            )
        }
    }

    // Maps the command code and result code of a request command to success or the matching exception.
    private fun handleRequestCommandResult(response: SmartLock02Data.RequestCommandResultResponse): Observable<Unit> {
        DebugLog.d(TAG, "handleRequestCommandResult: response=$response")
        DebugLog.d(TAG, "handleRequestCommandResult command=${response.command}, result=${response.result}")
        // Switches first on the command echoed in the server's reply, then on its result. Lock and
        // unlock ("0000", "0100") and hands-free ("2300") share the detailed motor and position
        // table; position setting ("0300", "0400") only knows "fe00"; every other command succeeds
        // only with "0000", except "1c00".
        when (response.command) {
            "0000", "0100" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "0100" -> {
                        return Observable.error(BluetoothLowEnergyLockStatusUnchanged())
                    }
                    "f900" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotStopException())
                    }
                    "fa00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotSpinException())
                    }
                    "fb00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02InProgressException())
                    }
                    "fc00" -> {
                        return Observable.error(BluetoothLowEnergyOperationMotorTrouble())
                    }
                    "fd00" -> {
                        return Observable.error(BluetoothLowEnergyOperationOpenPositionNotSet())
                    }
                    "fe00" -> {
                        return Observable.error(BluetoothLowEnergyOperationClosePositionNotSet())
                    }
                    "ff00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02OperationFailedException())
                    }
                    else -> {
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "0300", "0400" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "fe00" -> {
                        return Observable.error(BluetoothLowEnergyOperationClosePositionException())
                    }
                    else -> {
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "2300" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "0100" -> {
                        return Observable.error(BluetoothLowEnergyLockStatusUnchanged())
                    }
                    "f900" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotStopException())
                    }
                    "fa00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotSpinException())
                    }
                    "fb00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02InProgressException())
                    }
                    "fc00" -> {
                        return Observable.error(BluetoothLowEnergyOperationMotorTrouble())
                    }
                    "fd00" -> {
                        return Observable.error(BluetoothLowEnergyOperationOpenPositionNotSet())
                    }
                    "fe00" -> {
                        return Observable.error(BluetoothLowEnergyOperationClosePositionNotSet())
                    }
                    "ff00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02OperationFailedException())
                    }
                    else -> {
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "03ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubWifiConnectTestException())
                }
            }
            "04ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "05ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "06ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "07ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyScanWifiFailedException())
                }
            }
            "0700" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "1800" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "0b00" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "1f00" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "2900", "2901" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "2000" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyLockOtaStartException())
                }
            }
            "1c00" -> {
                // "1c00" succeeds only with result "0200"; "0000" here fails with
                // BluetoothLowEnergyLockInitializeException.
                if (response.result == "0200") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyLockInitializeException())
                }
            }
            else -> {
                // The "09" prefix catches the auto-lock time command, whose second byte carries
                // the time; both branches accept only "0000".
                val subCommand = response.command.substring(0, 2)
                if (subCommand == "09") {
                    if (response.result == "0000") {
                        return Observable.just(Unit)
                    } else {
                        return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                    }
                } else {
                    if (response.result == "0000") {
                        return Observable.just(Unit)
                    } else {
                        return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                    }
                }
            }
        }
    }

    // Signs in again when the server answered 401, otherwise passes the error on.
    private fun handleReAuthentication(t: Throwable): Observable<Unit> {
        DebugLog.d(TAG, "handleReAuthentication: th=$t")
        // Used inside retryWhen: emitting makes retryWhen resubscribe, and an error ends the
        // retried stream. Only HTTP 401 starts a sign-in, after which the whole retried chain runs
        // again from its start.
        if (t is HttpException) {
            if (t.code() == 401) {
                return reAuthentication()
            } else {
                return Observable.error(t)
            }
        } else {
            return Observable.error(t)
        }
    }

    private fun reAuthentication(): Observable<Unit> {
        // Without an authentication service there is nothing to sign in with, so the stream fails
        // with the no-activity authentication exception.
        val authenticationService: AuthenticationService = HomeApp.instance.authenticationService
            ?: return Observable.error(LolaAuthenticationNoActivityException())
        // The sign-in's emission is what lets retryWhen resubscribe.
        return authenticationService.reSignInForBackGround().toObservable()
    }

    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName

        // Maps a thrown error to the SmartLock02Error shown to the user; unknown errors give unexpectedError.
        fun getErrorContent(
            th: Throwable,
            unexpectedError: SmartLock02Error,
            actionType: SmartLock02Data.LockActionType? = null,
        ): SmartLock02Error {
            // Checks run in a fixed order: HTTP errors first, then BLE state and permissions, then
            // lock operation and hub errors. The first match wins, and an error matching none
            // gives unexpectedError.
            if (th is HttpException) {
                if (th.code() == 401) {
                    return SmartLock02Error.SERVER_ERROR_401
                }
                // A non-401 HTTP error whose JSON body carries message "NG" maps to the SL001
                // server entry; any other non-401 HTTP error, including one with no or unreadable
                // body, maps to the SL002 one.
                val gson = Gson()
                val body: ResponseBody? = th.response()?.errorBody()
                // errorBody() may be null, and Gson returns null for null or empty input, so both
                // fall through to SERVER_ERROR_IN_MITSUMI, as does a body that is not valid JSON.
                // string() consumes the body, so it cannot be read again after this call.
                if (runCatching { gson.fromJson(body?.string(), SmartLock02Data.ErrorResponse::class.java) }.getOrNull()?.message == "NG") {
                    return SmartLock02Error.SERVER_ERROR_IN_GARTANIX_APP
                }
                return SmartLock02Error.SERVER_ERROR_IN_MITSUMI
            }
            if (th is BluetoothLowEnergyPermissionNotGrantedException) {
                // Below Android 12 (VERSION_CODES.S) BLE scanning needs location permission, so a
                // missing permission is reported as a location one there and as a Bluetooth one
                // from 12 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return SmartLock02Error.NOT_GPS_PERMISSION
                }
                return SmartLock02Error.NOT_BLE_PERMISSION
            }
            if (th is BluetoothLowEnergyPowerOffException) {
                return SmartLock02Error.BLUETOOTH_POWER_OFF
            }
            if (th is BluetoothLowEnergyGpsDisabledException) {
                return SmartLock02Error.GPS_POWER_OFF
            }
            // A failed scan or missing device is checked against the phone's current state to find
            // a more specific reason.
            if (th is BluetoothLowEnergyScanException || th is BluetoothLowEnergyDeviceNotFoundException) {
                return getReasonOfScanFailed()
            }
            if (th is BluetoothLowEnergyLockStatusUnchanged) {
                // Only an explicit OPEN gives ALREADY_UNLOCK; CLOSE or a null action gives
                // ALREADY_LOCK.
                if (actionType == SmartLock02Data.LockActionType.OPEN) {
                    return SmartLock02Error.ALREADY_UNLOCK
                }
                return SmartLock02Error.ALREADY_LOCK
            }
            if (th is BluetoothLowEnergyOperationNoBatteryException) {
                return SmartLock02Error.NO_BATTERY
            }
            if (th is BluetoothLowEnergyOperationOpenPositionNotSet || th is BluetoothLowEnergyOperationClosePositionNotSet) {
                return SmartLock02Error.NOT_SET_LOCK_POSITION
            }
            if (th is BluetoothLowEnergyOperationMotorTrouble) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_TROUBLE
            }
            if (th is BluetoothLowEnergyOperationSmartLock02MotorNotSpinException) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_NOT_SPIN
            }
            if (th is BluetoothLowEnergyOperationSmartLock02MotorNotStopException) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_NOT_STOP
            }
            if (th is BluetoothLowEnergyOperationSmartLock02InProgressException) {
                return SmartLock02Error.OPERATION_FAILED_IN_PROGRESS
            }
            if (th is BluetoothLowEnergyOperationSmartLock02OperationFailedException) {
                return SmartLock02Error.OPERATION_FAILED
            }
            if (th is BluetoothLowEnergyGetLockSettingsException) {
                return SmartLock02Error.CONNECT_FAILED_TO_LOCK_NAME
            }
            // A failed firmware-version read is shown the same way as a failed lock command.
            if (th is BluetoothLowEnergyLockCommandFailedException || th is BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException) {
                return SmartLock02Error.CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyHubWifiConnectTestException) {
                return SmartLock02Error.HUB_WIFI_CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyScanWifiFailedException) {
                return SmartLock02Error.HUB_SCAN_FAILED
            }
            if (th is BluetoothLowEnergyHubCommandFailedException) {
                return SmartLock02Error.HUB_CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyRemoteCommandDoingException) {
                // The same "doing" timeout is shown as an operation timeout when an action is
                // given and as a status timeout otherwise.
                if (actionType != null) {
                    return SmartLock02Error.REMOTE_OPERATION_TIMEOUT
                }
                return SmartLock02Error.REMOTE_GET_STATUS_TIMEOUT
            }
            if (th is BluetoothLowEnergyRemoteCommandBusyException) {
                return SmartLock02Error.REMOTE_OPERATION_BUSY
            }
            if (th is BluetoothLowEnergyRemoteCommandException) {
                return SmartLock02Error.REMOTE_OPERATION_ERROR
            }
            if (th is BluetoothLowEnergyOtaJobIsInProgressException) {
                return SmartLock02Error.HUB_OTA_JOB_IN_PROGRESS
            }
            if (th is BluetoothLowEnergyHubOtaNotUpToDateException) {
                return SmartLock02Error.HUB_SOFTWARE_VERSION_MISMATCH
            }
            // Another hub already registered and this lock already registered share one entry.
            if (th is BluetoothLowEnergyOtherHubAlreadyExistException || th is BluetoothLowEnergyLockAlreadyExitException) {
                return SmartLock02Error.DEVICE_ALREADY_REGISTERED
            }
            if (th is BluetoothLowEnergyOperationClosePositionException) {
                return SmartLock02Error.SAME_POSITION_LOCK_UNLOCK
            }
            if (th is BluetoothLowEnergyGetCurrentLocationException) {
                return SmartLock02Error.GET_LOCATION_UNEXPECTED_ERROR
            }
            return unexpectedError
        }

        // Finds out why a scan found no device: Bluetooth off, GPS off, missing permission or simply not found.
        private fun getReasonOfScanFailed(): SmartLock02Error {
            // Order matters: Bluetooth off first, then location off (checked only below Android
            // 12), then missing permissions, and only then a plain DEVICE_NOT_FOUND.
            if (!BluetoothLowEnergyUtility.isBluetoothOn()) {
                return SmartLock02Error.BLUETOOTH_POWER_OFF
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !BluetoothLowEnergyUtility.isGpsEnabled()) {
                return SmartLock02Error.GPS_POWER_OFF
            }
            if (!BluetoothLowEnergyUtility.isScanPermissionsGranted()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return SmartLock02Error.NOT_GPS_PERMISSION
                }
                return SmartLock02Error.NOT_BLE_PERMISSION
            }
            return SmartLock02Error.DEVICE_NOT_FOUND
        }
    }

    /**
     * スマートロックのエラー種別。表示メッセージとエラーコードを持つ。
     */
    enum class SmartLock02Error(val message: String, val code: String) {
        /**
         * Messages are read from string resources when the enum class is first initialised and
         * then stay fixed for the process, so a later language change does not update them.
         * Several entries share one code, such as SL001, SL006, SL023 and SL033, so the code alone
         * does not identify the entry.
         */
        SERVER_ERROR_401(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_server_401),
            code = "エラーコード：SL001"
        ),
        SERVER_ERROR_IN_GARTANIX_APP(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL001"
        ),
        /**
         * Same message as SERVER_ERROR_IN_GARTANIX_APP and API_CONNECT_UNEXPECTED_ERROR; only the
         * code (SL001, SL002 or SL033) differs for the user.
         */
        SERVER_ERROR_IN_MITSUMI(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL002"
        ),
        /**
         * Returned by getReasonOfScanFailed when Bluetooth, location and permissions are all in
         * order.
         */
        DEVICE_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_device_not_found_exception),
            code = "エラーコード：SL003"
        ),
        /**
         * Shares SL003 with DEVICE_NOT_FOUND; getErrorContent never returns it.
         */
        HUB_SCAN_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_connect_failed_error_message),
            code = "エラーコード：SL003"
        ),
        BLUETOOTH_POWER_OFF(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_ble_power_off),
            code = "エラーコード：SL004"
        ),
        GPS_POWER_OFF(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_gps_power_off),
            code = "エラーコード：SL005"
        ),
        /**
         * Returned for a failed lock command or a failed firmware-version read.
         */
        CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock_name),
            code = "エラーコード：SL006"
        ),
        /**
         * Returned when the lock settings cannot be read; shares SL006 with CONNECT_FAILED.
         */
        CONNECT_FAILED_TO_LOCK_NAME(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_setting_failed),
            code = "エラーコード：SL006"
        ),
        /**
         * Returned for BluetoothLowEnergyHubCommandFailedException, which getLockStatus and
         * several lock setting commands raise as well as hub calls.
         */
        HUB_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_command_failed),
            code = "エラーコード：SL006"
        ),
        ALREADY_LOCK(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_already_lock),
            code = "エラーコード：SL007"
        ),
        ALREADY_UNLOCK(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_already_unlock),
            code = "エラーコード：SL008"
        ),
        NO_BATTERY(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_error_no_battery),
            code = "エラーコード：SL009"
        ),
        /**
         * Both the open-position and close-position "not set" errors map here.
         */
        NOT_SET_LOCK_POSITION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_setting_position),
            code = "エラーコード：SL010"
        ),
        OPERATION_FAILED_MOTOR_TROUBLE(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_motor_trouble),
            code = "エラーコード：SL011"
        ),
        /**
         * The motor and operation entries up to OPERATION_FAILED share one message and differ only
         * in code, SL012 to SL015.
         */
        OPERATION_FAILED_MOTOR_NOT_STOP(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL012"
        ),
        OPERATION_FAILED_MOTOR_NOT_SPIN(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL013"
        ),
        OPERATION_FAILED_IN_PROGRESS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL014"
        ),
        OPERATION_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_lock_trouble),
            code = "エラーコード：SL015"
        ),
        /**
         * リモート操作のタイムアウト時
         */
        REMOTE_OPERATION_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_operation),
            code = "エラーコード：SL016"
        ),

        /**
         * リモートのステータス取得のタイムアウト時
         */
        REMOTE_GET_STATUS_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_get_status),
            code = "エラーコード：SL016"
        ),
        /**
         * リモートのバッテリー容量取得のタイムアウト時
         */
        REMOTE_GET_BATTERY_CAPACITY_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_battery_capacity),
            code = "エラーコード：SL016"
        ),
        /**
         * リモートのソフトウェアバージョン取得のタイムアウト時
         */
        REMOTE_GET_SOFTWARE_VERSION_TIMEOUT(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect_timeout_for_software_version),
            code = "エラーコード：SL016"
        ),
        /**
         * リモート操作のエラー時
         */
        REMOTE_OPERATION_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect),
            code = "エラーコード：SL017"
        ),
        /**
         * リモート操作がビジーの時
         */
        REMOTE_OPERATION_BUSY(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_hub_not_connect),
            code = "エラーコード：SL018"
        ),
        /**
         * getErrorContent never returns this entry, nor REGISTER_LIMIT below.
         */
        NOT_SUPPORT_OS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_not_support_os_message),
            code = "エラーコード：SL019"
        ),
        REGISTER_LIMIT(
            message = HomeApp.getInstance().getString(R.string.smart_lock_02_registration_limit),
            code = "エラーコード：SL020"
        ),
        /**
         * Returned for both "other hub already exists" and "lock already registered".
         */
        DEVICE_ALREADY_REGISTERED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_already_registered),
            code = "エラーコード：SL021"
        ),
        INPUT_NAME_VALIDATE_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_register_input_name_validate_error),
            code = "エラーコード：SL022"
        ),
        /**
         * Returned below Android 12 for a missing scan permission; the two location-permission
         * entries after it share SL023 but are not returned by getErrorContent.
         */
        NOT_GPS_PERMISSION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_gps_permission),
            code = "エラーコード：SL023"
        ),
        GET_LOCATION_PERMISSION_EXCEPTION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_permission_exception),
            code = "エラーコード：SL023"
        ),
        GET_LOCATION_PERMISSION_FOR_GPS_TRACKER_EXCEPTION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_permission_for_gps_tracker_exception),
            code = "エラーコード：SL023"
        ),
        /**
         * Same code SL023 as the location-permission entries; returned from Android 12 on.
         */
        NOT_BLE_PERMISSION(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_bluetooth_permission),
            code = "エラーコード：SL023"
        ),
        /**
         * Returned when setting a lock position gives result "fe00".
         */
        SAME_POSITION_LOCK_UNLOCK(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_same_position_lock_unlock),
            code = "エラーコード：SL024"
        ),
        LOCK_ALREADY_DELETE(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_no_target_device_error),
            code = "エラーコード：SL025"
        ),
        HUB_SSID_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_not_found_error_message),
            code = "エラーコード：SL026"
        ),
        /**
         * Returned for BluetoothLowEnergyScanWifiFailedException; it shares its message with
         * HUB_SSID_NOT_FOUND but has its own code.
         */
        HUB_SCAN_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_not_found_error_message),
            code = "エラーコード：SL027"
        ),
        HUB_WIFI_CONNECT_FAILED(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_wifi_connect_test_exception),
            code = "エラーコード：SL028"
        ),
        /**
         * Returned when the server reports an OTA job already in progress on job creation.
         */
        HUB_OTA_JOB_IN_PROGRESS(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed_wait_10minute),
            code = "エラーコード：SL029"
        ),
        LOCK_SOFTWARE_VERSION_MISMATCH(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_firmware_dialog_validate_failed),
            code = "エラーコード：SL030"
        ),
        /**
         * Returned when the hub's version after an OTA job differs from the expected one or cannot
         * be read.
         */
        HUB_SOFTWARE_VERSION_MISMATCH(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_hub_ota_not_up_to_date),
            code = "エラーコード：SL030"
        ),
        /**
         * スマートロック連携に必要なアプリが未導入
         */
        SUPPORT_PHONE_APP_NOT_FOUND(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_lockout_support_phone_app_not_found),
            code = "エラーコード：SL031"
        ),

        /**
         * Most SL033 entries are not returned by getErrorContent itself and differ only in
         * message; GET_LOCATION_UNEXPECTED_ERROR is returned for
         * BluetoothLowEnergyGetCurrentLocationException.
         */
        CONNECT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock_name),
            code = "エラーコード：SL033"
        ),

        CONNECT_LOCK_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_not_connect_to_lock),
            code = "エラーコード：SL033"
        ),

        CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_GET_INFO( //予期しないエラー ※情報取得
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_setting_failed),
            code = "エラーコード：SL033"
        ),

        CONNECT_LOCK_UNEXPECTED_ERROR_WHEN_UPDATE(//予期しないエラー ※情報更新
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_setting_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_SCAN_RESULT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_scan_result_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_REGISTRATION_UNEXPECTED_ERROR( //hub登録時
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_Registration_error_message),
            code = "エラーコード：SL033"
        ),

        HUB_SSID_SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_input_wifi_ssid_scan_error_message),
            code = "エラーコード：SL033"
        ),

        SCAN_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_scan_unexpected_error),
            code = "エラーコード：SL033"
        ),

        API_CONNECT_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_error_connect_server),
            code = "エラーコード：SL033"
        ),

        GET_LOCATION_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_get_location_exception),
            code = "エラーコード：SL033"
        ),

        HANDS_FREE_SETTING_CONFIRM_UNEXPECTED_ERROR(//予期しないエラー ハンズフリー機能の設定確認時
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hands_free_setting_confirm_failed),
            code = "エラーコード：SL033"
        ),

        SOFTWARE_UPDATE_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed),
            code = "エラーコード：SL033"
        ),

        SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_update_firmware_dialog_validate_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_connect_failed),
            code = "エラーコード：SL033"
        ),

        HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR_AFTER(
            message = HomeApp.getInstance()
                .getString(R.string.smart_lock_02_hub_software_update_dialog_failed),
            code = "エラーコード：SL033"
        )
    }
}
/**********************************************************************************************************************
 *                            Constant
 *********************************************************************************************************************/
private const val MAIN_LOCK_NUM : Int = 0
/**
 * Slot used by registerSubLock; it equals the slot 2 that the status and operation calls use for
 * the sub lock.
 */
private const val SUB_LOCK_NUM : Int = 2
/**
 * Slot used by registerHub; it equals MAIN_LOCK_NUM, so hub and main-lock registration use the
 * same BLE slot and session-key entry.
 */
private const val PAIRING_LOCK_NUM : Int = 0
