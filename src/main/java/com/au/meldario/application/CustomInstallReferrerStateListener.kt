/*
 * Turns the install referrer client's setup callbacks into events on an RxJava Subject. Setup with
 * the OK response emits one Unit and then completes the Subject. Any other response code, or a
 * lost service connection, is sent as an error instead. Any event sent after the Subject has ended
 * has no effect.
 */
package com.au.meldario.application

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.au.meldario.util.DebugLog
import io.reactivex.subjects.Subject

class CustomInstallReferrerStateListener(
    private val subscriber: Subject<Unit>
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                DebugLog.d("InstallReferrerListener", "InstallReferrerResponse.OK")
                // onNext comes before onComplete, so a subscriber gets exactly one Unit for a
                // successful setup.
                subscriber.onNext(Unit)
                subscriber.onComplete()
            }
            else -> {
                DebugLog.d("InstallReferrerListener", responseCode.toString())
                // onError already ends the Subject, so the onComplete that follows has no effect
                // on subscribers.
                subscriber.onError(Exception("InstallReferrerClient.InstallReferrerResponse error $responseCode"))
                subscriber.onComplete()
            }
        }
    }

    /**
     * A lost service connection is reported to the subscriber as an error, unless the subscriber
     * has already terminated. No reconnect is
     * attempted here.
     */
    override fun onInstallReferrerServiceDisconnected() {
        DebugLog.d("InstallReferrerListener", "onInstallReferrerServiceDisconnected")
        // Checking both end states stops a second error if setup has already finished, whether it
        // returned OK or an error code.
        if (!subscriber.hasComplete() && !subscriber.hasThrowable()) {
            subscriber.onError(Exception("InstallReferrerClient.InstallReferrerResponse onInstallReferrerServiceDisconnected"))
        }
        subscriber.onComplete()
    }
}
