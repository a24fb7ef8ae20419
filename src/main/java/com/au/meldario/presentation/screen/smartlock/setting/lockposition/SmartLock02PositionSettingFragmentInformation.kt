/*
 * Defines the contract between the position-setting fragment and its view models, together with
 * stateless default helpers that implementations share. setPosition sends the lock or unlock state
 * type to the matching manager call. operationTest chains an unlock test and then a lock test.
 * getDevice resolves a LockSelectionModel by serial. The helpers keep no state: the caller passes
 * in the manager, the device and the lock index, and holds any cached device itself.
 */
package com.au.meldario.presentation.screen.smartlock.setting.lockposition

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog

import io.reactivex.Observable

interface SmartLock02PositionSettingFragmentInformation {

    companion object {
        private const val TAG = "SmartLock02PositionSettingFragmentInformation"
    }

    val title: String
    fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02PositionSettingFragment,
        fromWidget: Boolean
    )

    fun registerLock(): Observable<Unit>

    fun setSerial(serial: String?)

    fun setDevice(device: LockSelectionModel?)

    fun setMainLockSerial(serial: String?)

    fun setPosition(
        type: SmartLock02JSInterface.LockStateType
    ): Observable<Unit>

    fun operationTest(): Observable<Unit>

    fun setManager(manager: SmartLockManager)

    fun setLockType(type: SmartLock02Data.LockType?)

    /**
     * LOCK goes to setLockPosition and UNLOCK goes to setUnLockPosition. deviceType is LOCK in
     * both branches, and index is passed through unchanged. For example, a SUB lock in the
     * adjustment view model arrives here as index 2.
     */
    fun setPosition(
        type: SmartLock02JSInterface.LockStateType,
        smartLockManager: SmartLockManager,
        lockDevice: LockSelectionModel,
        index: Int,
    ): Observable<Unit> {
        DebugLog.d(TAG, "setPosition: type=$type, lockDevice=$lockDevice, index=$index")
        return when (type) {
            SmartLock02JSInterface.LockStateType.LOCK -> {
                smartLockManager.setLockPosition(
                    device = lockDevice,
                    lockIndex = index,
                    deviceType = SmartLock02Data.DeviceType.LOCK
                )
            }

            SmartLock02JSInterface.LockStateType.UNLOCK -> {
                smartLockManager.setUnLockPosition(
                    device = lockDevice,
                    lockIndex = index,
                    deviceType = SmartLock02Data.DeviceType.LOCK
                )
            }
        }
    }

    /**
     * The unlock test runs first. The lock test starts only after the unlock step emits. Any error
     * other than BluetoothLowEnergyLockStatusUnchanged ends the chain and reaches the subscriber.
     */
    fun operationTest(
        smartLockManager: SmartLockManager,
        lockDevice: LockSelectionModel,
        index: Int
    ): Observable<Unit> {
        DebugLog.d(TAG, "operationTest: lockDevice=$lockDevice, index=$index")
        // An unchanged lock status is not treated as a failure of the test
        return smartLockManager.unlockOperationTest(
            device = lockDevice,
            lockIndex = index,
            deviceType = SmartLock02Data.DeviceType.LOCK,
        )
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is BluetoothLowEnergyLockStatusUnchanged) {
                    Observable.just(Unit)
                } else {
                    Observable.error(throwable)
                }
            }
            .flatMap {
                // This runs once for each item the unlock step emits, including the substitute
                // Unit produced when the status was unchanged.
                smartLockManager.lockOperationTest(
                    device = lockDevice,
                    lockIndex = index,
                    deviceType = SmartLock02Data.DeviceType.LOCK,
                ).onErrorResumeNext { throwable: Throwable ->
                    if (throwable is BluetoothLowEnergyLockStatusUnchanged) {
                        Observable.just(Unit)
                    } else {
                        Observable.error(throwable)
                    }
                }
            }
    }

    // Reuses the given device when its serial matches, otherwise looks it up
    fun getDevice(
        smartLockManager: SmartLockManager,
        serial: String,
        lockDevice: LockSelectionModel?
    ): Observable<LockSelectionModel> {
        // A null lockDevice yields null, which never equals the non-null serial, so the lookup
        // branch runs.
        return if (lockDevice?.serialNumber == serial) {
            Observable.just(lockDevice)
        } else {
            // Each emitted list is reduced to its first element. An empty list makes first() throw
            // NoSuchElementException, which RxJava delivers as an onError.
            smartLockManager.getDevices(serial, null).flatMap {
                Observable.just(it.first())
            }
        }
    }

    fun setLockSettingPlaceType(placeType: SmartLock02Data.LockSettingPlaceType?)
}
