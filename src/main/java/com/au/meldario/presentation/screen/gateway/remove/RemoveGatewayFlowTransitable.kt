/*
 * Builds a cold Observable that, once subscribed, shows a progress dialog, fetches the "zwave"
 * device list and emits one Intent chosen by whether that list is empty. Nothing runs until a
 * subscriber arrives, and each subscription shows its own dialog and makes its own request.
 */
package com.au.meldario.presentation.screen.gateway.remove

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri

import com.au.meldario.data.api.Apis
import com.au.gartanix.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

interface RemoveGatewayFlowTransitable{
    fun transitRemoveGateway(activity: Activity): Observable<Intent> = Observable.create { subscriber ->
        val progressDialog = ProgressDialog.show(
            activity,
            activity.getString(R.string.progress_title),
            activity.getString(R.string.progress_get_device),
            true
        )
        // The result is observed on the main thread, so dismissing the dialog and building the
        // Intent happen on the UI thread.
        Apis(Uri.parse(activity.getString(R.string.api)))
            .web
            .getDevices("zwave")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                progressDialog.dismiss()
                // When the list is non-empty, the emitted Intent is the one from
                // PendingRemoveGatewayActivity.callOn, because it is the last expression of that
                // branch.
                val intent = if (result.data.isEmpty()) {
                    RemoveGatewayActivity.callOn(activity.applicationContext)
                } else {
                    RemoveGatewayActivity.callOn(activity.applicationContext)
                    PendingRemoveGatewayActivity.callOn(activity.applicationContext)
                }
                subscriber.onNext(intent)
                subscriber.onComplete()
            }, {
                progressDialog.dismiss()
                // Failures go to the shared error handler with an empty callback and are then
                // passed on to the subscriber through onError.
                Apis.handleError(it) { _ -> }
                subscriber.onError(it)
                subscriber.onComplete()
            })
    }
}
