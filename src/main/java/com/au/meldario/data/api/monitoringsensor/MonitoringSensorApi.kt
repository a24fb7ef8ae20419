/*
 * Builds a MonitoringSensorApiService whose calls run over OkHttp with 50-second timeouts and an
 * Apis.Authenticator interceptor, decode JSON with Moshi, and return Observables subscribed on the
 * io scheduler.
 */
package com.au.meldario.data.api.monitoringsensor

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.R

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object MonitoringSensorApi {

    /**
     * Each call builds a new OkHttp client and Retrofit instance. The default base URL is read
     * from string resources through HomeApp.instance, and Retrofit rejects a base URL that does
     * not end in a slash.
     */
    fun create(url:String = HomeApp.instance.getString(R.string.api)): MonitoringSensorApiService {

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .client(httpClient.addInterceptor(Apis.Authenticator()).build())
            .build()

        return retrofit.create(MonitoringSensorApiService::class.java)
    }
}
