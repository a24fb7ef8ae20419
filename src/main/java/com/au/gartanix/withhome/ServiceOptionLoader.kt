/*
 * Fetches the service options from the API and caches them with a next-update time. load asks
 * isServiceOptionsUpdated whether that time has passed. When it has, or when forced, each
 * subscription makes the request, stores the list in contractProperties.serviceOptions, saves a
 * time one day ahead in Installation and emits true. Otherwise load emits true at once without a
 * request.
 */
package com.au.gartanix.withhome

import android.net.Uri
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import retrofit2.HttpException

object ServiceOptionLoader {

    /**
     * アップデート日時が明日以降の場合は更新しない
     * @param isForce = 強制的に更新するか
     */
    fun load(isForce: Boolean = false, canThrowException: Boolean = true): Observable<Boolean> = if (isForce || isServiceOptionsUpdated()) {
        // create defers the request, so nothing is fetched until subscription, and each new
        // subscriber fetches again.
        Observable.create<Boolean> { subscriber ->
            val url = Uri.parse(HomeApp.getInstance().getString(R.string.api))
            Apis(url).web.getServiceOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            val next = Calendar.getInstance()
                            // Next refresh is due one day later, e.g. a fetch at 09:00 stays
                            // cached until 09:00 the next day.
                            next.add(Calendar.DATE, 1)
                            HomeApp.getInstance().contractProperties.serviceOptions = result.toMutableList()
                            Installation(HomeApp.getInstance().preferences()).serviceOptionsUpdateDate = next.time.time
                            subscriber.onNext(true)
                            subscriber.onComplete()
                        },
                        { error ->
                            DebugLog.i("load", "error")
                            DebugLog.e("E", error.printStackTrace().toString())
                            // Only a 401 with canThrowException set is rethrown here; every other
                            // error reaches subscriber.onError.
                            if (error is HttpException && canThrowException && error.code() == 401) throw error
                            subscriber.onError(error)
                        }
                )
        }
    } else {
        DebugLog.i("load", "$isForce : ${isServiceOptionsUpdated()}")
        Observable.just(true)
    }

    /**
     * サービスオプション情報の更新日時を過ぎているかどうか
     * @return true 未取得または更新日時を過ぎている false 更新日時前
     */
    private fun isServiceOptionsUpdated(): Boolean {
        val updateDate = Installation(HomeApp.getInstance().preferences()).serviceOptionsUpdateDate
        // A stored 0 means no successful fetch yet, so a fetch is always due.
        return if (updateDate == 0L) {
            DebugLog.i("isServiceOptionsUpdated", "first launch")
            true
        } else {
            DebugLog.i("isServiceOptionsUpdated", "${Date(updateDate) <= Date()}")
            // Due once the current time reaches or passes the stored time.
            Date(updateDate) <= Date()
        }
    }
}
