/*
 * Builds a Retrofit client for the GPS tracker endpoints: an OkHttp client with 50-second connect,
 * read and write timeouts plus the Apis.Authenticator interceptor, Moshi for JSON, and RxJava2
 * adapters whose calls run on the io scheduler.
 */
package com.au.meldario.data.api.gpstracker

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.R

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object GPSTracker01Api {

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance; the default base URL comes
     * from the app's api string resource.
     */
    fun create(url: String = HomeApp.instance.getString(R.string.api)): GPSTracker01ApiService {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClientBuilder.addInterceptor(Apis.Authenticator()).build())
            .build()

        return retrofit.create(GPSTracker01ApiService::class.java)
    }
}
