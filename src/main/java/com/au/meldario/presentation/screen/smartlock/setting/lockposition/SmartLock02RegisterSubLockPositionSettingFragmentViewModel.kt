/*
 * Backs the lock position setting screen for the sub lock in a two-lock setup. It follows the
 * main-lock view model, but passes 2 to the shared position and operation-test helpers.
 * Registration emits Unit at once, and navigation goes to the two-lock confirm screen without
 * closing connections. The main lock's place type and serial are stored here through their
 * setters; setManager and setDevice must run before any lock action because both fields are
 * lateinit.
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
import com.au.meldario.presentation.screen.smartlock.setting.twolock.SmartLock02TwoLockSettingConfirmFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.gartanix.R

import io.reactivex.Observable

class SmartLock02RegisterSubLockPositionSettingFragmentViewModel :
    ViewModel(),
    SmartLock02PositionSettingFragmentInformation {
    companion object {
        private val TAG = "SmartLock02RegisterSubLockPositionSettingFragmentViewModel"
    }

    /** ロック */
    private lateinit var lockDevice: LockSelectionModel

    /** ロックマネージャ */
    private lateinit var smartLockManager: SmartLockManager

    /** メインロックの設置場所 */
    private var mainLockSettingPlace: SmartLock02Data.LockSettingPlaceType? = null

    override val title: String get() {
        // The title comes from the two-lock setting string, not from the register toolbar string
        // the main-lock screen uses.
        return HomeApp.getInstance().getString(R.string.smart_lock_02_two_lock_setting_title)
    }

    override fun setPosition(type: SmartLock02JSInterface.LockStateType): Observable<Unit> {
        // The helper is the same one the main-lock view model calls, with 2 where that one passes
        // 0; the lateinit fields must already be set.
        return setPosition(type, smartLockManager, lockDevice, 2)
    }

    override fun operationTest(): Observable<Unit> {
        return operationTest(smartLockManager, lockDevice, 2)
    }

    override fun registerLock(): Observable<Unit> {
        // Emits a single Unit and completes without touching smartLockManager, so this step never
        // fails.
        return Observable.just(Unit)
    }

    override fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02PositionSettingFragment,
        fromWidget: Boolean,
    ) {
        // Unlike the main-lock flow, disconnectLocks is not called here, so the manager's
        // connections stay open when the confirm screen opens.
        Transits.slide(fragmentManager)
            .replace(R.id.container, SmartLock02TwoLockSettingConfirmFragment())
            .addToBackStack(null)
            .commit()
    }

    // region
    /**
     * スマートロック情報のセット
     * @param device [LockSelectionModel]
     */
    override fun setDevice(device: LockSelectionModel?) {
        // A null device leaves the previous lockDevice in place.
        device?.let {
            lockDevice = it
        }
    }

    /**
     * ロックマネージャのセット
     * @param manager [SmartLockManager]
     */
    override fun setManager(manager: SmartLockManager) {
        smartLockManager = manager
    }

    // endregion

    // region

    /**
     * ロックタイプ
     *
     * @param type [SmartLock02Data.LockType]
     */
    override fun setLockType(type: SmartLock02Data.LockType?) {
        // 実装なし
    }

    /**
     * ロックの設置場所
     *
     * @param placeType [SmartLock02Data.LockSettingPlaceType]
     */
    override fun setLockSettingPlaceType(placeType: SmartLock02Data.LockSettingPlaceType?) {
        // Only a non-null place type overwrites mainLockSettingPlace; a null leaves the last
        // value, which starts as null.
        DebugLog.d(TAG, "setLockSettingPlaceType: placeType=$placeType")
        placeType?.let {
            mainLockSettingPlace = placeType
        }
    }

    /**
     * メインロックのシリアル情報
     *
     * @param serial シリアル情報
     */
    override fun setMainLockSerial(serial: String?) {
        DebugLog.d(TAG, "setMainLockSerial: serial=$serial")
        // The !! makes a non-null serial a precondition: a null throws NullPointerException and
        // mainLockDeviceId is not assigned.
        mainLockDeviceId = serial!!
    }

    /** メインロックのシリアル情報 */
    private var mainLockDeviceId: String? = null

    // endregion

    override fun setSerial(serial: String?) {
        // 実装なし
    }
}
