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

class SmartLockManager(private var mListener: BleConnectionListener?) {
    companion object {
        private val TAG = "SmartLockManager"
    }

    private val api : SmartLock02ApiService by lazy { SmartLock02Api.create() }

    private val mBluetoothLowEnergyService by lazy { BluetoothLowEnergyService() }

    private val uuid: String by lazy { Settings.Secure.getString(
            HomeApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID) }

    private var mSessionKeyExpiredArray = arrayOf(
            SmartLock02Data.KeyExpiredType.NEED_RECREATE,
            SmartLock02Data.KeyExpiredType.NEED_RECREATE,
            SmartLock02Data.KeyExpiredType.NEED_RECREATE)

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
        DebugLog.d(TAG, "getDevice: serialNumber=$serialNumber")
        val serialNumbers = arrayListOf(serialNumber)
        return getDevices(SmartLock02Data.DeviceType.LOCK, serialNumbers, *searchSec).flatMap {
            // The scan may return other devices. Only an exact serial match counts, and no match
            // becomes a not-found error.
            it.find { model -> model.serialNumber == serialNumber }.let { model ->
                if (model != null) {
                    DebugLog.d(TAG, "getDevice: device found $model")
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
        // Only the first searchSec value is logged. An empty vararg logs null.
        DebugLog.d(TAG, "getDevices: mainSerial=$mainSerial, subSerial=$subSerial, force=$force, searchSec=${searchSec.let { if (it.isEmpty()){ null } else { it[0] } }}")

        // ローカル設定にあるリモコンアドレスリストの取得
        // （シリアル番号＜-＞Bluetoothアドレスの紐付け情報）
        val addressList = Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress
        DebugLog.d(TAG, "getDevices: addressList=$addressList")

        // リモコン情報
        val mainDevice: LockDevice? = mainSerial?.let { addressList.find { lock -> lock.serial == mainSerial } }
        val subDevice: LockDevice? = subSerial?.let { addressList.find { lock -> lock.serial == subSerial } }

        DebugLog.d(TAG, "getDevices: mainDevice=$mainDevice, subDevice=$subDevice")

        val list = ArrayList<LockSelectionModel>()

        val scanList = ArrayList<String>()

        // mainSerial
        var isMainLockConnected = false

        val mainLock = mainDevice?.run {
            DebugLog.d(TAG, "getDevices: mainDevice found $this")
            isMainLockConnected = BluetoothLowEnergyUtility.isSelectedLockConnected(this.address)
            DebugLog.d(TAG, "getDevices: isMainLockConnected=$isMainLockConnected")
            // Only the serial and the stored address are known here. The other fields are left
            // empty or zero.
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

        if (mainSerial != null) {
            if (isMainLockConnected) {
                // Safe to assert: isMainLockConnected is only set inside the run block, which runs
                // only when mainDevice is non-null, so mainLock is non-null here.
                list.add(mainLock!!)
            } else if (!force && mainLock != null) {
                list.add(mainLock)
            } else {
                scanList.add(mainSerial)
            }
        }
        if (subSerial != null) {
            if (isSubLockConnected) {
                // As with the main lock, connected implies subDevice was found, so subLock is
                // non-null.
                list.add(subLock!!)
            } else if (!force && subLock != null){
                list.add(subLock)
            } else {
                scanList.add(subSerial)
            }
        }

        return if (scanList.isEmpty()) {
            // Nothing is left to scan, so this emits at once without starting a BLE scan.
            Observable.just(list as List<LockSelectionModel>)
        } else {
            getDevices(SmartLock02Data.DeviceType.LOCK, scanList, *searchSec).flatMap {
                DebugLog.d(TAG, "getDevices: scanned devices=$it, scanSerialList=$scanList")
                list.run { it.forEach { add(it) } }
                // Every scanned serial must appear in the result. One missing serial fails the
                // whole call and discards the entries already resolved locally.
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
        return mBluetoothLowEnergyService.scanLockDevices(deviceType, serialNumber, *searchSec)
    }

    /**
     * スマートロックのスキャンを停止する
     *
     */
    fun stopScan() {
        DebugLog.d(TAG, "stopScan")
        mBluetoothLowEnergyService.stopScanLockDevice()
    }

}
