/*
 * Backs the lock position setting screen when a main lock is registered, and supplies the screen
 * title, position, operation test, registration and navigation steps. Position setting and the
 * operation test go through the interface's shared helpers, using the manager and device this view
 * model holds. Both lateinit fields are set through setManager and setDevice, so those must run
 * before any lock action. Registration goes to SmartLockManager.registerLockOwner, and
 * transitionScreen closes the lock connections before it opens the registration complete screen.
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
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterCompleteFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.gartanix.R

import io.reactivex.Observable

class SmartLock02RegisterMainLockPositionSettingFragmentViewModel :
    ViewModel(),
    SmartLock02PositionSettingFragmentInformation {
    companion object {
        private val TAG = "SmartLock02RegisterMainLockPositionSettingFragmentViewModel"
    }

    /** ロック */
    private lateinit var lockDevice: LockSelectionModel

    /** ロックマネージャ */
    private lateinit var smartLockManager: SmartLockManager

    /**
     * The getter reads the string resource on each access, so the title follows the app's current
     * resources.
     */
    override val title: String get() {
        return HomeApp.getInstance().getString(R.string.smart_lock_02_register_lock_register_toolbar_title)
    }

    override fun setPosition(type: SmartLock02JSInterface.LockStateType): Observable<Unit> {
        // Passes 0 as the final argument, the same value that operationTest and registerLock use;
        // a lock action taken before setManager and setDevice throws
        // UninitializedPropertyAccessException.
        return setPosition(type, smartLockManager, lockDevice, 0)
    }

    override fun operationTest(): Observable<Unit> {
        return operationTest(smartLockManager, lockDevice, 0)
    }

    override fun registerLock(): Observable<Unit> {
        DebugLog.d(TAG, "registerLock: lockDevice=$lockDevice")
        // The returned Observable comes straight from the manager, so any error in registration
        // reaches the subscriber.
        return smartLockManager.registerLockOwner(lockDevice, 0)
    }

    override fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02PositionSettingFragment,
        fromWidget: Boolean,
    ) {
        // ロックマネージャの切断
        smartLockManager.disconnectLocks()

        // disconnectLocks runs before the fragment replace, so no connection is still open when
        // the complete screen appears; addToBackStack lets back navigation return to this screen.
        Transits.slide(fragmentManager)
            .replace(R.id.container, SmartLock02RegisterCompleteFragment())
            .addToBackStack(null)
            .commit()
    }

    // region
    /**
     * スマートロック情報のセット
     * @param device [LockSelectionModel]
     */
    override fun setDevice(device: LockSelectionModel?) {
        // A null device is ignored and any earlier device stays; if no device was ever set,
        // lockDevice stays uninitialized.
        device?.let { this.lockDevice = it }
    }

    /**
     * ロックマネージャのセット
     * @param manager [SmartLockManager]
     */
    override fun setManager(manager: SmartLockManager) {
        smartLockManager = manager
    }
    // endregion

    /**
     * ロックの設置場所のセット
     * @param placeType
     */
    override fun setLockSettingPlaceType(placeType: SmartLock02Data.LockSettingPlaceType?) {
        // 実装なし
    }

    /**
     * ロックタイプのセット
     * @param type
     */
    override fun setLockType(type: SmartLock02Data.LockType?) {
        // 実装なし
    }

    /**
     * メインロックのシリアルのセット
     * @param serial
     */
    override fun setMainLockSerial(serial: String?) {
        // 実装なし
    }

    /**
     * This flow does not use the setters for place type, lock type and serials, so they do
     * nothing.
     */
    override fun setSerial(serial: String?) {
        // 実装なし
    }
}
