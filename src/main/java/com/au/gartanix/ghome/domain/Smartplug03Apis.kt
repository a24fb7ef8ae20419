/*
 * Builds a Retrofit client for the smart plug backend. Its endpoints list plug statuses; register,
 * rename and delete plugs; send an operation command; and read realtime status, firmware version,
 * and power and operation history. Setup mirrors the infrared API class: the same base URL
 * resource, Moshi decoding, IO-scheduler call adapter and two interceptors. No timeouts are set
 * here, so OkHttp's 10-second defaults apply. errorCode behaves the same way, rethrowing 401 and
 * 403 and returning every other HTTP status as a number.
 */
package com.au.gartanix.ghome.domain

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.History
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.Smartplug03FirmwareVersionResponse
import com.au.gartanix.ghome.domain.entity.Smartplug03OperationResponse
import com.au.gartanix.ghome.domain.entity.Smartplug03RealtimeStatus
import com.au.gartanix.ghome.domain.entity.Smartplug03RegisterResponse
import com.au.gartanix.ghome.domain.entity.Smartplug03Status
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

class Smartplug03Apis {
    companion object {
        val RELOGIN_CODE = HttpURLConnection.HTTP_UNAUTHORIZED
        val IOT_PF_ER_CODE = HttpURLConnection.HTTP_FORBIDDEN

        /**
         * Example: an HttpException with code 404 returns 404, one with 401 is rethrown, and an
         * IOException with no HTTP response returns null.
         */
        fun errorCode(e: Throwable): Int? {
            if (e is HttpException) {
                val error = e.code()
                when {
                    error == RELOGIN_CODE -> throw e
                    error == IOT_PF_ER_CODE -> throw e
                    else -> return e.code()
                }
            }
            return null
        }
    }

    /**
     * Assigned once in init from the Retrofit instance built there; each call returns a cold
     * Observable that sends its request only when subscribed.
     */
    val web: Smartplug03WebApi

    init {
        val builder = with(OkHttpClient.Builder()) {
            // Interceptors run in the order they are added, so Apis.Authenticator handles each
            // request before WHomeInterceptor.
            addInterceptor(Apis.Authenticator())
            addInterceptor(WHomeInterceptor())
        }

        val retrofit = with(Retrofit.Builder()) {
            baseUrl(HomeApp.instance.getString(R.string.api))
            addConverterFactory(MoshiConverterFactory.create())
            // Subscribing to any returned Observable performs the request on the IO scheduler;
            // observers still choose their own observation thread.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(builder.build())
        }.build()

        web = retrofit.create(Smartplug03WebApi::class.java)
    }

    interface Smartplug03WebApi {
        // Smartplug 03 smartplug一覧取得
        @GET("/api/v1/gh/ir-backend/sp/3/statuses")
        fun getSmartplug03Statuses(): Observable<List<Smartplug03Status>>

        // Smartplug 03 スマートプラグ登録
        @POST("/api/v1/gh/ir-backend/sp/3/smartplugs")
        fun postRegisterSmartplug03(@Body registerItems: Map<String, String>): Observable<Smartplug03RegisterResponse>

        // Smartplug 03 スマートプラグ削除
        @DELETE("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}")
        fun removeSmartplug03(@Path("smartplugId") smartplugId: Long): Observable<GHomeResult>

        // Smartplug 03 スマートプラグ名変更
        @PATCH("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}")
        fun renameSmartplug03(@Body smartplug: Map<String, String>, @Path("smartplugId") smartplugId: Long): Observable<GHomeResult>

        // Smartplug 03 アプライアンス操作
        @POST("/api/v1/gh/ir-backend/smartplugs/{smartplug03Id}")
        fun sendCommand(@Path("smartplug03Id") smartplug03Id: Long, @Body command : Map<String, String>) : Observable<Smartplug03OperationResponse>

        // Smartplug 03 スマートプラグ リアルタイム情報取得
        @GET("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}/status")
        fun getSmartplug03Status(@Path("smartplugId") smartplugId: Long): Observable<Smartplug03RealtimeStatus>

        // Smartplug 03 スマートプラグ ファームウェアバージョン取得
        @GET("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}/firmware/version")
        fun getSmartplug03FirmwareVersion(@Path("smartplugId") smartplugId: Long): Observable<Smartplug03FirmwareVersionResponse>

        // Smartplug 03 スマートプラグ 使用電力データの取得
        @GET("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}/power/history")
        fun getSmartplug03PowerUsageHistory(@Path("smartplugId") smartplugId: Long): Observable<History>

        // Smartplug 03 スマートプラグ 動作データの取得
        @GET("/api/v1/gh/ir-backend/sp/3/smartplugs/{smartplugId}/operation/history")
        fun getSmartplug03OperationHistory(@Path("smartplugId") smartplugId: Long): Observable<History>
    }

    /**
     * Same header rule as the infrared client, except that a null partner code is sent as an empty
     * header value whenever the flag is set.
     */
    class WHomeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            if (HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
                builder.header("X-Partner-Code", HomeApp.instance.serviceProperties.partnerCode ?: "")
            }
            return chain.proceed(builder.build())
        }
    }
}
