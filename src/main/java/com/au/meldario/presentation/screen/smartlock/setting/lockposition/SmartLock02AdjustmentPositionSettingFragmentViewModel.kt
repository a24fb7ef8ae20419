/*
 * Drives the readjustment of an existing smart lock's positions. Registration does nothing and
 * emits one Unit. Setting a position and running the operation test both resolve the device by
 * serial, cache it, and pass it to the interface's shared helpers with an index taken from the
 * lock type. setManager, setLockType and setSerial must run before setPosition, operationTest or
 * transitionScreen, because those calls read the lateinit fields. Leaving the screen disconnects
 * the locks and pops the fragment.
 */
package com.au.meldario.presentation.screen.smartlock.setting.lockposition

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02JSInterface
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.gartanix.R

import io.reactivex.Observable

class SmartLock02AdjustmentPositionSettingFragmentViewModel :
    ViewModel(), SmartLock02PositionSettingFragmentInformation {

    companion object {
        private const val TAG = "SmartLock02AdjustmentPositionSettingFragmentViewModel"
    }

    private lateinit var smartLockManager: SmartLockManager
    private lateinit var lockType: SmartLock02Data.LockType
    private lateinit var lockSerial: String

    /**
     * Holds the device that getDevice last resolved. While its serialNumber equals lockSerial it
     * is reused, so no new getDevices lookup is made.
     */
    private var lockDevice: LockSelectionModel? = null

    /**
     * MAIN maps to 1 and SUB to 2, and this value is passed as lockIndex to every manager call.
     * Reading it before setLockType throws, because lockType is lateinit.
     */
    private val lockIndex: Int get() = when (lockType) {
        SmartLock02Data.LockType.MAIN -> 1
        SmartLock02Data.LockType.SUB -> 2
    }

    override val title: String
        get() = HomeApp.getInstance().getString(R.string.smart_lock_02_setting_readjustment_unlock_position)

    override fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02PositionSettingFragment,
        fromWidget: Boolean,
    ) {
        // Locks are disconnected before popping back. The widget flag, activity and fragment
        // manager are not used on this path.
        smartLockManager.disconnectLocks()
        fragment.popBack()
    }

    override fun registerLock(): Observable<Unit> {
        // Readjustment registers nothing. A single Unit is emitted so that callers' chains
        // continue.
        return Observable.just(Unit)
    }

    override fun setPosition(
        type: SmartLock02JSInterface.LockStateType,
    ): Observable<Unit> {
        // doOnNext stores the resolved device, so the next call skips the lookup when the serial
        // is unchanged.
        return getDevice(smartLockManager, lockSerial, lockDevice)
            .doOnNext { lockDevice = it }
            .flatMap { lockDevice ->
                setPosition(
                    type,
                    smartLockManager,
                    lockDevice,
                    lockIndex,
                )
            }
    }

    override fun operationTest(): Observable<Unit> {
        return getDevice(smartLockManager, lockSerial, lockDevice)
            .doOnNext { lockDevice = it }
            .flatMap { lockDevice ->
                operationTest(
                    smartLockManager,
                    lockDevice,
                    lockIndex
                )
            }
    }

    override fun setManager(manager: SmartLockManager) {
        smartLockManager = manager
    }

    override fun setLockType(type: SmartLock02Data.LockType?) {
        DebugLog.d(TAG, "setLockType: type=$type")
        // A null type throws NullPointerException here instead of leaving lockType unset.
        lockType = type!!
    }

    override fun setSerial(serial: String?) {
        lockSerial = serial!!
    }

    /**
     * The device, place type and main serial supplied by callers are ignored. The device is found
     * through getDevice by lockSerial instead.
     */
    override fun setDevice(device: LockSelectionModel?) { }

    override fun setLockSettingPlaceType(placeType: SmartLock02Data.LockSettingPlaceType?) {  }

    override fun setMainLockSerial(serial: String?) { }
}
