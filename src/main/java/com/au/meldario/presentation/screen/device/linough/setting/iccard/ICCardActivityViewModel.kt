/*
 * Holds subjects shared across the IC card screens: the serial code and device type that the
 * activity pushes, the card taps that it turns into navigation, and a cached initial
 * unregistered-card value.
 */
package com.au.meldario.presentation.screen.device.linough.setting.iccard

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.LinoughSmartLockCard
import com.au.meldario.data.api.LinoughSmartLockDeviceSerial
import com.au.meldario.data.api.LinoughSmartLockUnregisteredCard
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ICCardActivityViewModel : ViewModel() {
    val serialCode = BehaviorSubject.create<String>()

    // このViewModelを使っているデバイスのタイプ
    val deviceType = BehaviorSubject.create<Int>()

    // タップされたアイテムを受け取るSubject
    val itemTap = PublishSubject.create<LinoughSmartLockCard>()

    // 未登録カード情報の初期値
    val initialUnregisteredCardInfo =
        BehaviorSubject.create<LinoughSmartLockUnregisteredCard>()

    fun getUnregisteredCard(): Observable<LinoughSmartLockUnregisteredCard> {
        // Each serial code emission starts one unregistered-card request, and a new subscriber
        // receives the latest serial at once. The API wrapper is then unwrapped to its response.
        return serialCode
            .flatMapSingle {
                Apis().web.getLinoughSmartLockUnregisteredCard(
                    LinoughSmartLockDeviceSerial(
                        it,
                    ),
                )
            }.map {
                it.response
            }
    }
}
