/*
 * Renames an already registered lock, identified by the serial given to setLockSerial, and keeps
 * the saved home-screen widgets in step with the new name. registerName sends updateLockName
 * directly, without the disconnect and status check used at first registration. On success, the
 * screen pops back to the previous screen. setLockSerial and setManager must both be called before
 * registerName or updateWidget.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.au.meldario.application.HomeApp
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.Observable
import kotlin.Unit

/**
 * ロック名変更時に呼ばれるViewModel。
 * [SmartLock02RegisterNameFragmentViewModel] とはロック名を登録・更新するまでの通信が異なる。
 */
class SmartLock02UpdateNameFragmentViewModel: ViewModel(), SmartLock02NameSettingFragmentInformation {

    companion object {
        private const val TAG = "SmartLock02UpdateNameFragmentViewModel"
    }

    private lateinit var mSmartLockManager: SmartLockManager
    private lateinit var deviceId: String

    override val title: String get() {
        return HomeApp.getInstance().getString(R.string.smart_lock_02_change_name_title)
    }

    override fun setLockSerial(serial: String?) {
        // A null serial throws a NullPointerException here, so the rename screen needs a serial.
        deviceId = serial!!
    }

    override fun setDevice(device: LockSelectionModel?) {
        // Do nothing.
    }

    override fun setManager(manager: SmartLockManager) {
        mSmartLockManager = manager
    }

    override fun registerName(name: String): Observable<Unit> {
        DebugLog.d(TAG, "registerName deviceId=$deviceId name=$name")
        // An unset deviceId or manager throws UninitializedPropertyAccessException.
        return mSmartLockManager.updateLockName(deviceId, name)
    }

    override fun transitionScreen(
        fragmentManager: FragmentManager,
        activity: FragmentActivity,
        fragment: SmartLock02NameSettingFragment
    ) {
        // 前の画面に戻る
        fragmentManager.popBackStack()
    }

    override fun updateWidget(context: Context, name: String) {
        DebugLog.d(TAG, "updateWidget context=$context name=$name")
        // Only widget settings saved for this deviceId are changed, and an empty list leaves every
        // widget as it is.
        val widgetInfoList = BluetoothLowEnergyUtility.getSavedWidgetSetting(deviceId)
        if (widgetInfoList.isNotEmpty()) {
            widgetInfoList.forEach {
                // Each setting is saved with the new name before its view is redrawn, so the
                // redraw can use the stored name.
                it.lock_name = name
                BluetoothLowEnergyUtility.updateWidgetSetting(it)
                BluetoothLowEnergyUtility.updateWidgetView(it)
            }
        }
    }
}
