/*
 * Fetches the partner's corporation settings from the web API at most once a day and keeps them,
 * with their images, in the service properties. load() skips the request unless it is forced or
 * isUIUpdated() finds that the stored next-update time has passed. On success it stores the
 * settings as JSON, starts the image downloads and sets the next-update time to one day ahead.
 * downloadImage() adds each Picasso target to targetStore and hands the loaded image to a property
 * setter. Settings and images are saved only when the properties are an
 * ImoriJcomCommonServicePropertiesImpl.
 */
package com.au.gartanix.withhome

import android.content.SharedPreferences
import android.net.Uri

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.serviceproperties.ImoriJcomCommonServicePropertiesImpl
import com.au.gartanix.serviceproperties.ServiceProperties
import com.google.gson.Gson
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.Date

import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.HttpException

/**
 * 共通子会社設定情報取得
 */

object CorporationConfigLoader {

  val preferences: SharedPreferences = HomeApp.getInstance().preferences()
  var serviceProperties: ServiceProperties
  /**
   * Picasso keeps targets only by weak reference, so this list holds them strongly; without it a
   * target could be collected before its image arrives.
   */
  val targetStore = mutableListOf<ImoriTarget>()

  /**
   * Built on first use. The OkHttp authenticator answers an authentication challenge by retrying
   * the request with Basic credentials read from string resources.
   */
  private val picasso: Picasso by lazy {
    val okHttpClient = OkHttpClient.Builder().authenticator { route, response ->
      val credential = Credentials.basic(
          HomeApp.getInstance().applicationContext.getString(R.string.cf_basic_auth_user),
          HomeApp.getInstance().applicationContext.getString(R.string.cf_basic_auth_password),
      )
      response.request().newBuilder().header("Authorization", credential).build()
    }.build()

    Picasso.Builder(HomeApp.getInstance().applicationContext)
        .loggingEnabled(false) // あれば無効化
        .indicatorsEnabled(false) // あれば無効化
        .downloader(OkHttp3Downloader(okHttpClient))
        .build()
  }

  /**
   * Read once, when the object is first used.
   */
  init {
    serviceProperties = HomeApp.getInstance().serviceProperties
  }

  /**
   * Emits true when the settings are current or were just fetched, and false when there is no
   * partner code. isForce skips the daily check. canThrowError decides whether a 401 HttpException
   * is thrown from the error handler instead of going to onError.
   */
  fun load(isForce: Boolean = false, canThrowError: Boolean = true): Observable<Boolean> {
    // Example: the stored time is tomorrow at 09:00 and it is now 15:00 today, so isUIUpdated() is
    // false and no request is made.
    if (!isForce && !isUIUpdated()) {
      DebugLog.i("load", "$isForce : ${isUIUpdated()}")
      return Observable.just(true)
    }

    return Observable.create { subscriber ->
      val partnerCode = serviceProperties.partnerCode
      if (partnerCode.isNullOrEmpty()) {
        DebugLog.i("load", "auHome")
        subscriber.onNext(false)
        subscriber.onComplete()
        return@create
      }
      val uri = Uri.parse(HomeApp.getInstance().getString(R.string.api))
      // setDisposable ties the API subscription to this Observable, so disposing the result also
      // disposes the request.
      subscriber.setDisposable(WHomeApis(uri).web.getCorporationSetting(partnerCode)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { corporationConfig ->
                val json = Gson().toJson(corporationConfig)
                val sp = serviceProperties
                // Other property types skip caching, but they still get a new update date below.
                if (sp is ImoriJcomCommonServicePropertiesImpl) {
                  sp.setCorporationConfigJson(json)

                  // On error, each download falls back to a bundled drawable and writes its result
                  // through the given setter.
                  downloadImage(serviceProperties.corporationLogoUrl,
                      serviceProperties.serviceLogoResId,
                      sp::corporationLogoBase64.setter)

                  downloadImage(serviceProperties.banner.imageUrl,
                      R.drawable.icon_banner,
                      sp.banner::imageBase64.setter)

                  downloadImage(serviceProperties.ownersSite.imageUrl,
                      R.drawable.icon_drawer_owners_site,
                      sp.ownersSite::imageBase64.setter)

                  downloadImage(serviceProperties.inquiry.imageUrl,
                      R.drawable.icon_drawer_inquiry,
                      sp.inquiry::imageBase64.setter)
                }
                // A fetch at 10:00 on the 5th sets the next update to 10:00 on the 6th, stored as
                // epoch milliseconds.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, 1)
                Installation(HomeApp.getInstance().preferences()).uiUpdateDate = (
                    calendar.time.time)
                DebugLog.i("load", calendar.time.toString())
                subscriber.onNext(true)
                subscriber.onComplete()
              },
              { error ->
                DebugLog.i("load", "error")
                error.printStackTrace()
                DebugLog.e("E", Unit.toString())

                // Any other error, or a 401 when canThrowError is false, goes to onError.
                if (error is HttpException && canThrowError && error.code() == 401) {
                  throw error
                }
                subscriber.onError(error)
              }))
    }
  }

  /**
   * Returns true when no time is stored yet (0) or when the stored time is now or earlier.
   */
  private fun isUIUpdated(): Boolean {
    val updateDate = Installation(HomeApp.getInstance().preferences()).uiUpdateDate
    if (updateDate == 0L) {
      // 初回起動
      DebugLog.i("isUIUpdated", "first launch")
      return true
    } else {
      DebugLog.i("isUIUpdated", (Date(updateDate) <= Date()).toString())
      // 次の日時になっていたら更新
      return Date(updateDate) <= Date()
    }
  }

  private fun downloadImage(url: String,
      onErrorResId: Int,
      saver: (base64: String) -> Unit) {
    // An empty URL adds no target and leaves the stored image unchanged.
    if (url.isEmpty()) {
      return
    }

    val target = ImoriTarget(url, onErrorResId, saver)
    targetStore.add(target)

    // The loader is shared, so its memory cache is skipped: each load fetches the image again.
    picasso
        .load(url)
        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        .error(onErrorResId)
        .into(target)
  }
}
