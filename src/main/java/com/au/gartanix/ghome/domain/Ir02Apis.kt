/*
 * Builds a Retrofit client for the remote infrared remote-control backend and exposes its
 * endpoints through web: appliances, makers and models, IR remote devices, learned remotes and
 * their button signals, appliance groups and sensors. The constructor wires an OkHttp client with
 * two interceptors and 60-second timeouts, points Retrofit at the base URL from the app's string
 * resources, and decodes JSON with Moshi. Callers use web directly, or the one wrapper that
 * reduces the appliance list to a Boolean. They pass failures to errorCode, which lets 401 and 403
 * propagate and turns other HTTP errors into their status code.
 */
package com.au.gartanix.ghome.domain

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.History
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.ApplianceDetail
import com.au.gartanix.ghome.domain.entity.ApplianceMaker
import com.au.gartanix.ghome.domain.entity.ApplianceModel
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.GroupAppliance
import com.au.gartanix.ghome.domain.entity.Ir02RegisterResponse
import com.au.gartanix.ghome.domain.entity.Ir02Sensor
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.domain.entity.IrRemoconVersion
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButtonDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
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
import retrofit2.http.Query

class Ir02Apis {
    companion object {
        /**
         * Status that errorCode rethrows instead of returning, so it escapes the caller's error
         * handler as an exception.
         */
        val RELOGIN_CODE = HttpURLConnection.HTTP_UNAUTHORIZED
        /**
         * 403 is the second status that errorCode rethrows rather than returning as a number.
         */
        val IOT_PF_ER_CODE = HttpURLConnection.HTTP_FORBIDDEN

        /**
         * Classifies a stream error. An HttpException with 401 or 403 is rethrown; any other
         * HttpException yields its status, so a 500 response returns 500. A non-HTTP throwable,
         * such as an IOException from a dropped connection, returns null.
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
     * Retrofit-generated implementation of Ir02WebApi, assigned once in init, so it is ready as
     * soon as the constructor returns.
     */
    val web: Ir02WebApi

    init {
        // Application interceptors run in the order they are added, so Apis.Authenticator sees
        // each request before WHomeInterceptor; connect, read and write timeouts are all 60
        // seconds.
        val builder = with(OkHttpClient.Builder()) {
            addInterceptor(Apis.Authenticator())
            addInterceptor(WHomeInterceptor())
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }

        val retrofit = with(Retrofit.Builder()) {
            // Endpoint paths that begin with a slash resolve from the host root of this base URL,
            // replacing any path the resource value contains.
            baseUrl(HomeApp.instance.getString(R.string.api))
            addConverterFactory(MoshiConverterFactory.create())
            // Every Observable or Single returned by web subscribes on the IO scheduler, so
            // callers need not add subscribeOn, but they still choose the thread results are
            // observed on.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(builder.build())
        }.build()

        web = retrofit.create(Ir02WebApi::class.java)
    }

    /**
     * Stops Kotlin from emitting wildcard types such as Map<String, ?> for the Map<String, Any?>
     * bodies, because Retrofit rejects wildcard parameter types when it builds the interface.
     */
    @JvmSuppressWildcards
    interface Ir02WebApi {
        // 遠隔赤外線リモコン アプライアンス一覧取得
        @GET("/api/v1/gh/ir-backend/appliances")
        fun getApplianceRemoconList(): Observable<List<ApplianceRemocon>>

        // 遠隔赤外線リモコン 新規アプライアンス登録
        @POST("/api/v1/gh/ir-backend/ir/2/appliances")
        fun registerAppliance(@Body appliance: Map<String, Any?>): Observable<ApplianceModel>

        // 遠隔赤外線リモコン アプライアンス情報取得
        @GET("api/v1/gh/ir-backend/ir/2/appliances/{applianceId}")
        fun getApplianceDetail(@Path("applianceId") applianceId: Long): Observable<ApplianceDetail>

        // 遠隔赤外線リモコン メーカー種類一覧
        @GET("/api/v1/gh/ir-backend/ir/2/makers")
        fun getApplianceMakerList(@Query("kind") kind: Long): Observable<List<ApplianceMaker>>

        // 遠隔赤外線リモコン E型番一覧
        @GET("/api/v1/gh/ir-backend/ir/2/models")
        fun getApplianceModelList(
            @Query("kind") kind: Long,
            @Query("maker") maker: Long,
        ): Observable<List<ApplianceModel>>

        // 遠隔赤外線リモコン 最新の型番一覧のバージョン取得
        @GET("/api/v1/gh/ir-backend/ir/2/remocons/firmware/version")
        fun getIrRemoconListVersion(): Observable<List<IrRemoconVersion>>

        // 遠隔赤外線リモコン E情報取得
        @GET("/api/v1/gh/ir-backend/ir/2/model")
        fun getApplianceModelDetail(
            @Query("applianceModelId") applianceModelId: Long,
        ): Observable<ApplianceModelDetail>

        // 遠隔赤外線リモコン赤外線リモコン一覧取得
        @GET("/api/v1/gh/ir-backend/remocons")
        fun getIrRemoconList() : Observable<List<IrRemocon>>

        // 遠隔赤外線リモコン 赤外線リモコン登録
        @POST("/api/v1/gh/ir-backend/ir/2/remocons")
        fun postRegisterIrRemocon(@Body registerItems: Map<String, String>): Observable<Ir02RegisterResponse>

        // 遠隔赤外線リモコン 接続確認
        @GET("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}/connection")
        fun getConnectInfo(@Path("remoconId") remoconId: Long): Observable<Ir02RegisterResponse>

        // 遠隔赤外線リモコン シグナル登録
        @POST("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}/signals")
        fun trialLearningRemocon(@Body lrSignal: LearningRemoconSignal, @Path("remoconId") remoconId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン 赤外線リモコン削除
        @DELETE("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}")
        fun removeIrRemocon(@Path("remoconId") remoconId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン 赤外線リモコン名変更
        @PATCH("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}")
        fun renameIrRemocon(@Body remocon: Map<String, String>, @Path("remoconId") remoconId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン 接続チェック
        @GET("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}/health")
        fun healthCheckIrRemocon(@Path("remoconId") remoconId: Long) : Observable<GHomeResult>

        // 遠隔赤外線リモコン 赤外線リモコン送出(2系統)
        @POST("/api/v1/gh/ir-backend/ir/2/trial")
        fun trial(@Body body: Map<String, Long>): Observable<GHomeResult>

        // 遠隔赤外線リモコン 型番一覧取得
        @GET("/api/v1/gh/ir-backend/learning")
        fun getLearningRemoconList(): Observable<List<LearningRemoconBrief>>

        // 遠隔赤外線リモコン 型番登録
        @POST("/api/v1/gh/ir-backend/ir/2/learning")
        fun registerLearningRemocon(@Body registerItems: Map<String, String>): Observable<LearningRemoconBrief>

        // 遠隔赤外線リモコン 型番詳細情報取得
        @GET("/api/v1/gh/ir-backend/learning/{learningRemoconId}")
        fun getLearningRemocon(@Path("learningRemoconId") learningRemoconId: Long): Observable<LearningRemoconDetail>

        // 遠隔赤外線リモコン 型番名変更
        @PATCH("/api/v1/gh/ir-backend/ir/2/learning/{learningRemoconId}")
        fun renameLearningRemocon(@Body name: Map<String, String>, @Path("learningRemoconId") learningRemoconId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン 型番削除
        @DELETE("/api/v1/gh/ir-backend/ir/2/learning/{learningRemoconId}")
        fun removeLearningRemocon(@Path("learningRemoconId") learningRemoconId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン ボタン登録開始
        @GET("/api/v1/gh/ir-backend/ir/2/remocons/{remoconId}/signals")
        fun getLearningRemoconSignal(@Path("remoconId") remoconId: Long) : Observable<LearningRemoconSignal>

        // 遠隔赤外線リモコン ボタン登録
        @POST("/api/v1/gh/ir-backend/ir/2/learning/{learningRemoconId}/signals")
        fun registerLearningRemoconSignal(@Body learningRemocon: Map<String, Any?>, @Path("learningRemoconId") learningRemoconId: Long): Observable<LearningRemoconButtonDetail>

        // 遠隔赤外線リモコン ボタン名変更
        @PATCH("/api/v1/gh/ir-backend/ir/2/learning/{learningRemoconId}/signals/{signalId}")
        fun renameLearningRemoconButton(@Body name: Map<String, String>, @Path("learningRemoconId") learningRemoconId: Long, @Path("signalId") signalId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン ボタン削除
        @DELETE("/api/v1/gh/ir-backend/ir/2/learning/{learningRemoconId}/signals/{signalId}")
        fun removeLearningRemoconButton(@Path("learningRemoconId") learningRemoconId: Long, @Path("signalId") signalId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン ボタン送出
        @POST("/api/v1/gh/ir-backend/learning/{learningRemoconId}/signals/{signalId}/send")
        fun sendSignal(@Path("learningRemoconId") applianceId: Long, @Path("signalId") signalId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン
        @POST("/api/v1/gh/ir-backend/appliances/{applianceId}/successive")
        fun commandSuccessive(@Body command: Map<String, Any?>, @Path("applianceId") applianceId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン アプライアンスグループ対象の登録済家電一覧を取得
        @GET("/api/v1/gh/ir-backend/appliances/{applianceId}/groups")
        fun getApplianceGroup(@Path("applianceId") applianceId: Long) : Single<List<GroupAppliance>>

        // 遠隔赤外線リモコン アプライアンスグループへの登録
        @POST("/api/v1/gh/ir-backend/appliances/{applianceId}/groups")
        fun registerApplianceGroup(@Body group : Map<String, Any?>, @Path("applianceId") applianceId: Long) : Single<GroupAppliance>

        // 遠隔赤外線リモコン アプライアンスグループの登録済家電を削除
        @DELETE("/api/v1/gh/ir-backend/appliances/{applianceId}/groups/{groupApplianceId}")
        fun removeApplianceGroup(@Path("applianceId") applianceId: Long, @Path("groupApplianceId") groupApplianceId: Long): Single<GHomeResult>

        // 遠隔赤外線リモコン アプライアンス名変更
        @PATCH("/api/v1/gh/ir-backend/ir/2/appliances/{applianceId}")
        fun renameApplianceRemocon(@Body body: Map<String, String>, @Path("applianceId") applianceId: Long): Observable<GHomeResult>

        // 遠隔赤外線リモコン アプライアンス削除
        @DELETE("/api/v1/gh/ir-backend/ir/2/appliances/{applianceId}")
        fun removeApplianceRemocon(@Path("applianceId") applianceId: Long): Observable<GHomeResult>

        // センサー取得
        @GET("/api/v1/gh/ir-backend/ir/2/sensors")
        fun getSensors(): Observable<List<Ir02Sensor>>

        /**
         * Sensor history for one remote device; sensorType goes in the query string and the reply
         * decodes into the shared History type that the smart plug API also returns.
         */
        @GET("/api/v1/gh/ir-backend/ir/2/remocons/{deviceId}/history/sensor")
        fun getSensorHistory(@Path("deviceId") deviceId: Long, @Query("sensorType") sensorType: String): Observable<History>

        /**
         * sendCommand and sendButtonId post to the same appliance endpoint and differ only in
         * body: string values here, Long values in sendButtonId.
         */
        @POST("/api/v1/gh/ir-backend/appliances/{applianceId}")
        fun sendCommand(@Body command : Map<String, String>, @Path("applianceId") applianceId: Long) : Observable<GHomeResult>

        /**
         * Long body values serialize as JSON numbers rather than strings, which is the only
         * difference from sendCommand.
         */
        @POST("/api/v1/gh/ir-backend/appliances/{applianceId}")
        fun sendButtonId(@Body sendCommand : Map<String, Long>, @Path("applianceId") applianceId: Long) : Observable<GHomeResult>
    }

    /**
     * Emits true when the appliance list has at least one entry and false when it is empty; an
     * HTTP or network failure arrives as onError rather than as false. flatMap over
     * Observable.just gives the same result a map would.
     */
    fun detectGHomeIrregularAppliancesWithNoRemocons(): Observable<Boolean> {
        return web.getApplianceRemoconList().flatMap { appliances ->
            Observable.just(appliances.size > 0)
        }
    }

    /**
     * Adds X-Partner-Code only when the service properties ask for it; header() replaces any
     * existing value with that name instead of adding a second one. The flag and code are read on
     * every request, so a change takes effect without rebuilding the client.
     */
    class WHomeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            if (HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
                builder.header("X-Partner-Code", HomeApp.instance.serviceProperties.partnerCode)
            }
            return chain.proceed(builder.build())
        }
    }
}
