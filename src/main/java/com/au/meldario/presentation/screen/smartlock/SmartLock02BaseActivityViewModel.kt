/*
 * Holds the shared state for smart lock screens: the main lock and an optional sub lock, their
 * selection models, their battery levels and hub data. At construction it gets the shared
 * SmartLockManager and passes it a listener. That listener tracks the BLE link of each lock by
 * index and reports only changes in the combined connection state to a listener the screen
 * registers. getDevices turns serial numbers into device models. The hub helpers need deviceId set
 * first, and deleteHub also needs hubId.
 */
package com.au.meldario.presentation.screen.smartlock

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data.BatteryCapacityLevel
import com.au.meldario.data.api.smartlock.SmartLock02Data.BatteryLevel
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockSettingPlaceType
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.BleConnectionListener
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog

import io.reactivex.Observable

open class SmartLock02BaseActivityViewModel : ViewModel() {
    companion object {
        private const val TAG = "SmartLock02BaseActivityViewModel"
    }

    var deviceId: String? = null
    var device: LockSelectionModel? = null
    var subLockDeviceId: String? = null
    var subLockDevice: LockSelectionModel? = null
    var mainLockPosition: LockSettingPlaceType? = null
    var deviceName: String? = null
    var mainLockBatteryLevel: BatteryCapacityLevel? = null
    var subLockBatteryLevel: BatteryCapacityLevel? = null
    var fromWidget : Boolean = false

    // hub data
    var hubDevice: LockSelectionModel? = null
    var hubId: String? = null

    /**
     * Set only by mBleConnectionListener: index 1 updates the main flag, index 2 the sub flag, and
     * any other index changes nothing.
     */
    private var isMainLockBleConnected = false
    private var isSubLockBleConnected = false

    /**
     * True when either the main or the sub lock counts as low under isLowBattery; a null level
     * counts as not low.
     */
    val isLowBattery: Boolean
        get() {
            return isLowBattery(mainLockBatteryLevel) || isLowBattery(subLockBatteryLevel)
        }

    var mSmartLockManager: SmartLockManager

    var mBleConnectStateListener: BleConnectStateListener? = null

    /**
     * With a sub lock, either link is enough to count as connected; without one, only the main
     * link counts.
     */
    val isBleConnected: Boolean
        get() = if (subLockDeviceId != null) {
            isMainLockBleConnected || isSubLockBleConnected
        } else {
            isMainLockBleConnected
        }

    /**
     * prev is read before the flag changes, so the screen listener fires only on a real change.
     * For example, if main is already connected and sub then connects, prev is true and no second
     * onConnected is sent.
     */
    private val mBleConnectionListener = object : BleConnectionListener {
        override fun onConnected(index: Int?) {
            if (index == null) {
                return
            }
            val prev = isBleConnected

            when (index) {
                1 -> {
                    isMainLockBleConnected = true
                }
                2 -> {
                    isSubLockBleConnected = true
                }
                else -> {
                }
            }
            DebugLog.d(TAG, "mBleConnectionListener onConnected: index=$index, prev=$prev, cur=$isBleConnected(main=$isMainLockBleConnected, sub=$isSubLockBleConnected)")

            if (!prev && isBleConnected) {
                mBleConnectStateListener?.onConnected()
            }
        }

        override fun onDisconnected(index: Int?) {
            if (index == null) {
                return
            }
            val prev = isBleConnected

            when (index) {
                1 -> {
                    isMainLockBleConnected = false
                }
                2 -> {
                    isSubLockBleConnected = false
                }
                else -> {
                }
            }
            DebugLog.d(TAG, "mBleConnectionListener onDisconnected: index=$index, prev=$prev, cur=$isBleConnected(main=$isMainLockBleConnected, sub=$isSubLockBleConnected)")

            // If both links are up and main drops, sub still keeps isBleConnected true, so nothing
            // is sent. When sub then drops too, onDisconnected fires once.
            if (prev && !isBleConnected) {
                mBleConnectStateListener?.onDisconnected()
            }
        }
    }

    init {
        // The connection listener is registered here, before any screen listener exists. Events
        // that arrive earlier still update the flags but notify no one.
        mSmartLockManager = HomeApp.getInstance().getSharedSmartLockManager(mBleConnectionListener)
    }

    fun setBleConnectStateListener(listener: BleConnectStateListener) {
        mBleConnectStateListener = listener
    }

    /**
     * After this, changes in connection state still update the flags but reach no screen.
     */
    fun resetBleConnectStateListener() {
        mBleConnectStateListener = null
    }

    fun getDevices(mainSerial: String?, subSerial: String?): Observable<Unit> {
        DebugLog.d(TAG, "getDevices: mainSerial=$mainSerial, subSerial=$subSerial")
        // For each non-null serial, first throws if no device in the list matches. Inside flatMap
        // that exception becomes an error on the returned Observable. A null serial leaves its
        // model unchanged.
        return mSmartLockManager.getDevices(mainSerial, subSerial, true)
                .flatMap { deviceList ->
                    DebugLog.d(TAG, "getDevices: device found list=$deviceList")
                    if (mainSerial != null) {
                        device = deviceList.first { it.serialNumber == mainSerial }
                    }
                    if (subSerial != null) {
                        subLockDevice = deviceList.first { it.serialNumber == subSerial }
                    }
                    Observable.just(Unit)
                }
    }

    /**
     * Check if the battery level of all operating locks are empty
     */
    private fun isLowBattery(batteryCapacityLevel: BatteryCapacityLevel?): Boolean {
        // Level A is read as the lock and level B as the handle. A BLANK side is treated as
        // absent, so the lock is low when the other side is EMPTY. When both sides are present,
        // both must be EMPTY. If both are BLANK, the result is false.
        if (batteryCapacityLevel != null) {
            val lockLevel: BatteryLevel = BatteryLevel.getBatteryLevel(batteryCapacityLevel.batteryLevelA)
            val handleLevel: BatteryLevel = BatteryLevel.getBatteryLevel(batteryCapacityLevel.batteryLevelB)
            return if (lockLevel == BatteryLevel.BLANK) {
                handleLevel == BatteryLevel.EMPTY
            } else if (handleLevel == BatteryLevel.BLANK) {
                lockLevel == BatteryLevel.EMPTY
            } else {
                lockLevel == BatteryLevel.EMPTY && handleLevel == BatteryLevel.EMPTY
            }
        }
        return false
    }

    fun getPairedHubId(): String {
        // deviceId must be set, or the !! throws a NullPointerException; the same holds for
        // isHubPaired.
        return BluetoothLowEnergyUtility.getHubId(deviceId!!)
    }

    fun isHubPaired(): Boolean {
        return BluetoothLowEnergyUtility.isHubPaired(deviceId!!)
    }


    fun deleteHub(deleteOwnedLockErrorIgnore: Boolean): Observable<Unit> {
        DebugLog.d(TAG, "deleteHub deleteOwnedLockErrorIgnore=$deleteOwnedLockErrorIgnore")
        // Both hubId and deviceId must be non-null before this is called.
        return mSmartLockManager.deleteHubOwner(hubId!!, deviceId!!, deleteOwnedLockErrorIgnore)
    }

    fun disconnectLocks() {
        mSmartLockManager.disconnectLocks()
    }
}
