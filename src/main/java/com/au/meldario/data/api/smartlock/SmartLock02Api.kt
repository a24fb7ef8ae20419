/*
 * Builds a SmartLock02ApiService with Retrofit: OkHttp with 50-second connect, read and write
 * timeouts plus the Apis.Authenticator interceptor, lenient Moshi JSON, and RxJava2 call adapters.
 */
package com.au.meldario.data.api.smartlock

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.R

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object SmartLock02Api {

    /**
     * Without an argument, the base URL comes from the app's string resources via
     * HomeApp.instance.
     */
    fun create(url: String = HomeApp.instance.getString(R.string.api)): SmartLock02ApiService {

        val httpClient = OkHttpClient.Builder()
            .connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(
                httpClient
                    .addInterceptor(Apis.Authenticator())
                    .build()
            )
            .build()
            .create(SmartLock02ApiService::class.java)
    }
}
