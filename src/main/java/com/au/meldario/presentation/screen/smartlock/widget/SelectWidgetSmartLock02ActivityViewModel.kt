/*
 * Holds the widget id being set up, where -1 means none. It fetches the user's locks of the lock
 * device type and unwraps each response into its owned_locks list.
 */
package com.au.meldario.presentation.screen.smartlock.widget

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import io.reactivex.Observable

class SelectWidgetSmartLock02ActivityViewModel : SmartLock02BaseActivityViewModel() {

    var widgetId: Int = -1

    fun getOwnedLocks(): Observable<List<SmartLock02Data.OwnedLock>> {
        return mSmartLockManager.getOwnedLockWithReAuth(SmartLock02Data.DeviceTypeValue.LOCK.value)
            .flatMap { Observable.just(it.owned_locks) }
    }
}
