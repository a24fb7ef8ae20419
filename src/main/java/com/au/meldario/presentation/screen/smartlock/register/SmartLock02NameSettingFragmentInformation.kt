/*
 * Contract for the helper that a name-setting fragment hands its work to. Callers first give it
 * the lock serial, the manager and the selected device. The fragment then takes the title from it,
 * saves the chosen name as an Observable<Unit>, moves on to the next screen and refreshes widgets.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import io.reactivex.Observable

interface SmartLock02NameSettingFragmentInformation {
    fun setLockSerial(serial: String?)
    fun setManager(manager: SmartLockManager)
    fun setDevice(device: LockSelectionModel?)

    val title: String
    fun registerName(name: String): Observable<Unit>
    fun transitionScreen(fragmentManager: FragmentManager, activity: FragmentActivity, fragment: SmartLock02NameSettingFragment)
    fun updateWidget(context: Context, name: String)
}
