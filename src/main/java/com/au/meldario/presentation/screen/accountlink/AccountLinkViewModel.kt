/*
 * Wraps the account-link web calls and the two device-list calls as observables that emit a Kotlin
 * Result instead of erroring, and feeds one shared loading subject that the screen can watch. Each
 * method builds its observable on a fresh Apis or API instance, so nothing runs until the caller
 * subscribes. fetch joins the account list with both device lists by contract id.
 */
package com.au.meldario.presentation.screen.accountlink

import androidx.lifecycle.ViewModel
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.RegisterAccountRequest
import com.au.meldario.data.api.ReleaseAccountRequest
import com.au.meldario.data.api.SimpleResponse
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

class AccountLinkViewModel : ViewModel() {
    /**
     * Shared by all three methods: each subscription pushes true and its end pushes false, and a
     * BehaviorSubject replays the latest value to new observers.
     */
    val loading = BehaviorSubject.create<Boolean>()

    /**
     * Failures are turned into Result.failure by onErrorReturn, so subscribers get one value and
     * never an error signal; doFinally then resets loading on completion or disposal.
     */
    fun register(vtkt: String): Observable<Result<SimpleResponse>> {
        return Apis().web
                .registerAccount(RegisterAccountRequest(vtkt))
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
                .doOnSubscribe { loading.onNext(true) }
                .doFinally { loading.onNext(false) }
    }

    /**
     * Follows the same pattern as register, with the contract id of the link to remove.
     */
    fun release(linkedServiceContractId: String): Observable<Result<SimpleResponse>> {
        return Apis().web
                .releaseAccount(ReleaseAccountRequest(linkedServiceContractId))
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
                .doOnSubscribe { loading.onNext(true) }
                .doFinally { loading.onNext(false) }
    }

    /**
     * zip waits for all three sources and pairs their emissions, so one failing request makes the
     * whole result a failure.
     */
    fun fetch(): Observable<Result<List<AccountLinkData.LinkedAccount>>> {
        return Observable.zip(
                Apis().web.getAccountLinkList(),
                GPSTracker01Api.create().getGpsTracker01Devices(),
                MonitoringSensorApi.create().getMonitoringSensorDevices(),
                Function3 { accountLinkList, gpsTracker01Devices, monitoringSensorDevices ->
                    accountLinkList.map {
                        // Devices are matched to an account by service contract id, GPS trackers
                        // first and then sensors; for account "A", trackers with contract "A" are
                        // followed by sensors with contract "A", and devices matching no account
                        // are dropped.
                        AccountLinkData.LinkedAccount(
                                it.linkedServiceContractId,
                                it.basicContractId,
                                gpsTracker01Devices
                                        .filter { d -> d.serviceContractId == it.linkedServiceContractId }
                                        .map { a ->
                                            AccountLinkData.LinkedDevice.linkedGpsTracker01Data(
                                                    a.userDeviceId,
                                                    a.name
                                            )
                                        } + monitoringSensorDevices
                                        .filter { d -> d.serviceContractId == it.linkedServiceContractId }
                                        .map { a ->
                                            AccountLinkData.LinkedDevice.linkedMonitoringSensorData(
                                                    a.userDeviceId,
                                                    a.name
                                            )
                                        }
                        )
                    }
                }
        )
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
                .doOnSubscribe { loading.onNext(true) }
                .doFinally { loading.onNext(false) }
    }
}
