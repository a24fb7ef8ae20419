/*
 * Builds the device list for the select-device screen and reports which device sources failed to
 * load. getDeviceList picks a set of per-kind fetchers from the product type, and each fetcher
 * maps its API result to SelectDeviceItem entries according to the selection mode. Each fetcher
 * turns its own failure into an empty list and appends an error code to the shared errorCode.
 * Because of that, the combined list still arrives when some sources fail. After loading, the
 * caller can use isShowToast and showToast to tell the user which sources failed.
 */
package com.au.meldario.presentation.screen.device.tmp

import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity.SelectDeviceType
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity.SelectDeviceType.ATTACH_DEVICE
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity.SelectDeviceType.REMOVE_DEVICE
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity.SelectDeviceType.UPDATE_DEVICE_NAME
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.Smartplug03Apis

import io.reactivex.Observable

class SelectDeviceFragmentViewModel : ViewModel() {

    /**
     * Comma-separated error codes of the sources that failed, in the order their failures were
     * handled; empty means no failure so far, and this class only ever appends to it.
     */
    var errorCode = ""
    private val mSmartLockManager = SmartLockManager(null)

    /**
     * 連携可能なデバイス一覧を取得する.
     *
     * @param mode デバイス選択タイプ (デバイス連携・デバイス名更新・デバイス解除)
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    fun getDeviceList(mode: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        // 取得可能なデバイスリスト
        val observableList = when (HomeApp.productType) {
            // Six sources here: the list of four plus two single observables, which List.plus
            // appends; GPS trackers and monitoring sensors add entries only in REMOVE_DEVICE mode.
            ProductType.AU_HOME, ProductType.WITH_HOME -> listOf(
                getDevices(mode),
                getIrRemocons(mode),
                getSmartplug03(mode),
                getSmartLock02(mode)
            ) +
                    getGPSTrackers(mode) +
                    getMonitoringSensor(mode)
            // JCOM_HOME leaves out smart locks, GPS trackers and monitoring sensors entirely.
            ProductType.JCOM_HOME -> listOf(
                getDevices(mode),
                getIrRemocons(mode),
                getSmartplug03(mode)
            )
            // Security-camera builds list cameras only.
            ProductType.HOME_SECURITY_CAMERA -> listOf(getDevices(mode))
        }
        // concatEager subscribes to every source at once but emits their lists in the order given,
        // so cameras always come first; flatten-then-toList merges them into one list, emitted
        // once every source has completed.
        return Observable.concatEager(observableList)
            .flatMapIterable { it }
            .toList()
            .toObservable()
    }

    // 外部カメラ取得.
    private fun getDevices(type: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        // Camera mode filter: rename and removal show every camera in the response, while
        // attaching shows only those with supported set.
        return Apis().web.getDevices()
            .flatMapIterable {
                when (type) {
                    // デバイス名更新・デバイス解除: 連携済みカメラ一覧
                    UPDATE_DEVICE_NAME, REMOVE_DEVICE -> it.data
                    // デバイス連携: 対応カメラ一覧
                    ATTACH_DEVICE -> it.data.filter { device -> device.supported }
                }
            }
            .map<SelectDeviceItem> { SelectDeviceItem.CameraDevice(it) }
            .toList()
            .toObservable()
            .onErrorReturn {
                // Returning an empty list keeps one failed source from failing the whole
                // concatEager chain.
                updateErrorCode("037")
                listOf()
            }
    }

    /**
     * スマートプラグの連携済みデバイスを取得する. スマートプラグ03
     *
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    private fun getSmartplug03(type : SelectDeviceType): Observable<List<SelectDeviceItem>> {
        // Smart plugs can only be renamed or removed, so ATTACH_DEVICE still calls the API but
        // discards the result.
        return Smartplug03Apis().web.getSmartplug03Statuses()
            .flatMapIterable {
                when (type) {
                    // デバイス解除: 取得した全ての連携済みスマートプラグのステータス一覧
                    UPDATE_DEVICE_NAME, REMOVE_DEVICE -> it
                    // デバイス連携: なし
                    SelectDeviceType.ATTACH_DEVICE -> listOf()
                }
            }
            .map<SelectDeviceItem> { SelectDeviceItem.Smartplug03Device(it) }
            .toList()
            .toObservable()
            .onErrorReturn {
                updateErrorCode("P305")
                listOf()
            }
    }

    /**
     * 赤外線リモコンの連携済みデバイスを取得する.
     *
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    private fun getIrRemocons(type: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        return Ir02Apis().web.getIrRemoconList()
            .flatMapIterable {
                when (type) {
                    // デバイス解除: 取得した全ての連携済み赤外線リモコン一覧
                    UPDATE_DEVICE_NAME, REMOVE_DEVICE -> it
                    // デバイス連携: なし
                    ATTACH_DEVICE -> listOf()
                }
            }
            .map<SelectDeviceItem> { SelectDeviceItem.IrRemoconDevice(it) }
            .toList()
            .toObservable()
            .onErrorReturn {
                updateErrorCode("R305")
                listOf()
            }
    }

    /**
     * GPSタグの連携済みデバイスを取得する.
     *
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    private fun getGPSTrackers(type: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        // GPS trackers appear only when removing; the other modes skip the network call entirely.
        return when (type) {
            // デバイス解除: 取得した全ての連携済みGPSタグ一覧
            REMOVE_DEVICE ->
                GPSTracker01Api.create().getGpsTracker01Devices()
                    .flatMapIterable { it }
                    .map<SelectDeviceItem> { SelectDeviceItem.GPSTracker01(it) }
                    .toList()
                    .toObservable()
                    .onErrorReturn {
                        updateErrorCode("G301")
                        emptyList()
                    }
            // デバイス連携・デバイス名更新: なし
            ATTACH_DEVICE, UPDATE_DEVICE_NAME -> Observable.just(emptyList())

        }
    }

    /**
     * モニタリングセンサーの連携済みデバイスを取得する.
     *
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    private fun getMonitoringSensor(type: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        // Same pattern as GPS trackers: monitoring sensors are fetched only in REMOVE_DEVICE mode.
        return when (type) {
            // デバイス解除: 取得した全ての連携済みモニタリングセンサー一覧
            REMOVE_DEVICE ->
                MonitoringSensorApi.create().getMonitoringSensorDevices()
                    .flatMapIterable { it }
                    .map<SelectDeviceItem> { SelectDeviceItem.MonitoringSensor(it) }
                    .toList()
                    .toObservable()
                    .onErrorReturn {
                        updateErrorCode("MS301")
                        emptyList()
                    }
            // デバイス連携・デバイス名更新: なし
            ATTACH_DEVICE, UPDATE_DEVICE_NAME -> Observable.just(emptyList())

        }
    }

    /**
     * スマートロックの連携済みデバイスを取得する.
     *
     * @return Observable<List<SelectDeviceItem>> 取得結果
     */
    private fun getSmartLock02(type: SelectDeviceType): Observable<List<SelectDeviceItem>> {
        return when (type) {
            // デバイス連携: なし
            ATTACH_DEVICE -> Observable.just(listOf())
            else -> {
                // When the app reports no smart-lock 02 support, rename and removal get an empty
                // list without any request.
                if (HomeApp.instance.isSupportSmartLock02()) {
                    // デバイス名更新・デバイス解除 スマートロック取得処理
                    mSmartLockManager.getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value)
                        .flatMapIterable { it.owned_locks }
                        .map<SelectDeviceItem> { SelectDeviceItem.SmartLock02(it) }
                        .toList()
                        .toObservable()
                        .onErrorReturn {
                            updateErrorCode("SL301")
                            emptyList()
                        }
                } else {
                    Observable.just(emptyList())
                }
            }
        }
    }

    /**
     * エラーコードを更新する.
     *
     * @param code エラーコード
     */
    private fun updateErrorCode(code: String) {
        // Example: with "037" already stored, a failure adding "R305" yields "037, R305".
        errorCode = when (errorCode.isEmpty()) {
            true -> code
            else -> "$errorCode, $code"
        }
    }

    /**
     * Toast表示の必要有無を判定する.
     *
     * @return true: 表示必要 false: 表示不要
     */
    fun isShowToast() = errorCode.isNotEmpty()

    /**
     * エラーToast表示処理
     *
     * @param fragment 所属Fragment
     */
    fun showToast(fragment: SelectDeviceFragment) {
        Toast.makeText(
            fragment.context,
            "一部デバイスの取得に失敗しました（エラーコード：${errorCode}）",
            Toast.LENGTH_SHORT
        ).show()
    }


    /**
     * 画面遷移の遷移元（addToBackStack）の情報を返す.
     *
     * @param type デバイス選択タイプ (デバイス連携・デバイス名更新・デバイス解除)
     * @return addToBackStack（解除選択時のみ返し、それ以外は返さない）
     */
    fun getAddToBackStackName(type: SelectDeviceType): String? {
        // Only the removal flow names its back-stack entry, so that entry can be found again by
        // this name.
        return if (type == REMOVE_DEVICE) "pre_remove_device"
        else null
    }
}
