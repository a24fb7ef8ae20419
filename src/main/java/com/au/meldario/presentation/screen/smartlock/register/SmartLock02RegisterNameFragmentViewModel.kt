/*
 * Registers a newly selected lock under the name typed on the name-setting screen, then moves on
 * to lock position setup. The screen passes in the lock via setDevice and the manager via
 * setManager, and both must be set before registerName runs, because both fields are lateinit.
 * registerName calls disconnectLocks first, queries the registered status for the device's serial
 * number, and only then chains registerMainLock. The serial and widget hooks do nothing in this
 * flow.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.presentation.screen.smartlock.setting.lockposition.SmartLock02PositionSettingFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.Observable

/**
 *  ロック名設定画面で入力された名前をロック名として登録するViewModel。
 */
class SmartLock02RegisterNameFragmentViewModel: ViewModel(), SmartLock02NameSettingFragmentInformation {

    companion object {
        private const val TAG = "SmartLock02RegisterNameFragmentViewModel"
    }

    private lateinit var device: LockSelectionModel
    private lateinit var mSmartLockManager: SmartLockManager

    override val title: String get() {
        return HomeApp.getInstance().getString(R.string.smart_lock_02_register_lock_register_toolbar_title)
    }

    override fun setLockSerial(serial: String?) {
        // Do nothing.
    }

    /**
     * A null device is ignored, so any earlier device stays in place, or the field stays unset and
     * registerName will throw.
     */
    override fun setDevice(device: LockSelectionModel?) {
        if (device != null) {
            this.device = device
        }
    }

    override fun setManager(manager: SmartLockManager) {
        mSmartLockManager = manager
    }

    override fun registerName(name: String): Observable<Unit> {
        DebugLog.d(TAG, "registerName: name=$name")
        mSmartLockManager.disconnectLocks()
        // flatMap drops the status value and uses each emission only as the trigger for
        // registerMainLock, so an error or an empty status stream means registration never runs.
        return mSmartLockManager.getLockRegisteredStatus(device.serialNumber, SmartLock02Data.DeviceType.LOCK)
            .flatMap { mSmartLockManager.registerMainLock(device, device.serialNumber, name) }
    }

    override fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02NameSettingFragment
    ) {
        // 次に向かう。次はロック角度設定
        Transits.slide(fragmentManager)
            .replace(R.id.container, SmartLock02PositionSettingFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun updateWidget(context: Context, name: String) {
        // Do nothing.
    }

}
