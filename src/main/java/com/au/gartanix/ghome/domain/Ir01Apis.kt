/*
 * Sets up the Retrofit client for the IR remote and appliance endpoints and maps HTTP failures to
 * status codes. Constructing Ir01Apis builds one OkHttp client whose interceptors run on every
 * request, then exposes the generated GHomeWebApi as web; callers get Observables subscribed on
 * the io scheduler. errorCode takes a Throwable such as those Observables emit: it turns other
 * HTTP errors into their code, returns null for non-HTTP failures, and lets 401 and 403 escape as
 * exceptions.
 */
package com.au.gartanix.ghome.domain

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.ApplianceKind
import com.au.gartanix.ghome.domain.entity.ApplianceMaker
import com.au.gartanix.ghome.domain.entity.ApplianceModel
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.LearningRemoconButtonDetail
import com.au.gartanix.ghome.domain.entity.LearningRemoconSignal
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
import retrofit2.http.Query

class Ir01Apis {
    companion object {
        /**
         * 401 and 403 are kept apart from other codes so errorCode can rethrow them instead of
         * reporting a number.
         */
        val RELOGIN_CODE = HttpURLConnection.HTTP_UNAUTHORIZED
        val IOT_PF_ER_CODE = HttpURLConnection.HTTP_FORBIDDEN

        /**
         * HTTP エラーのステータスコードを返す。再ログイン・IoT PF エラーはそのまま投げ直す。
         */
        fun errorCode(e: Throwable): Int? {
            // Example: an HttpException with code 500 returns 500, one with 401 throws out of
            // errorCode, and an IOException returns null.
            if (e is HttpException) {
                val code = e.code()
                if (code == RELOGIN_CODE) {
                    throw e
                }
                if (code == IOT_PF_ER_CODE) {
                    throw e
                }
                return e.code()
            }
            return null
        }
    }

    /**
     * Adds the X-Partner-Code header to each outgoing request when the service properties ask for
     * it; otherwise the request passes through unchanged.
     */
    class WHomeInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            // Both values are read from HomeApp on every request, so a change to them applies to
            // the next call without rebuilding the client; header() replaces any existing header
            // of that name.
            if (HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
                builder.header("X-Partner-Code", HomeApp.instance.serviceProperties.partnerCode)
            }
            return chain.proceed(builder.build())
        }
    }

    // IR01 制御で使う API 群
    interface GHomeWebApi {
        @GET("/api/v1/gh/crossdoor/kinds") // 家電の種類一覧
        fun getApplianceKindList(): Observable<List<ApplianceKind>>

        @GET("/api/v1/gh/crossdoor/makers") // 家電のメーカー一覧
        fun getApplianceMakerList(@Query("kind") kind: Long): Observable<List<ApplianceMaker>>

        @GET("/api/v1/gh/crossdoor/models") // 家電の端末一覧
        fun getApplianceModelList(
            @Query("kind") kind: Long,
            @Query("maker") maker: Long
        ): Observable<List<ApplianceModel>>

        @GET("/api/v1/gh/crossdoor/remocons/{remoconId}/signals") // 学習リモコンのボタン一覧
        fun getRemoconSignal(@Path("remoconId") remoconId: Long): Observable<LearningRemoconSignal>

        @POST("/api/v1/gh/crossdoor/appliances") // 家電の登録
        fun registerAppliance(@Body appliance: Map<String, @JvmSuppressWildcards Any>): Observable<ApplianceModel>

        @POST("/api/v1/gh/crossdoor/learning") // 学習リモコンの登録
        fun registerLearningRemocon(@Body registerItems: Map<String, String>): Observable<LearningRemoconBrief>

        @POST("/api/v1/gh/crossdoor/learning/{remoconId}/signals") // 学習リモコンのボタン登録
        fun registerLearningRemoconSignal(
            @Body learningRemocon: Map<String, @JvmSuppressWildcards Any>,
            @Path("remoconId") remoconId: Long
        ): Observable<LearningRemoconButtonDetail>

        @POST("/api/v1/gh/crossdoor/remocons") // リモコンの登録
        fun registerRemocon(@Body remocon: Map<String, String>): Observable<IrRemocon>

        @DELETE("/api/v1/gh/crossdoor/appliances/{applianceId}") // 家電の削除
        fun removeAppliance(@Path("applianceId") applianceId: Long): Observable<GHomeResult>

        @DELETE("/api/v1/gh/crossdoor/learning/{learningRemoconId}") // 学習リモコンの削除
        fun removeLearningRemocon(@Path("learningRemoconId") learningRemoconId: Long): Observable<GHomeResult>

        @DELETE("/api/v1/gh/crossdoor/learning/{learningRemoconId}/signals/{signalId}") // 学習リモコンのボタン削除
        fun removeLearningRemoconButton(
            @Path("learningRemoconId") learningRemoconId: Long,
            @Path("signalId") signalId: Long
        ): Observable<GHomeResult>

        @DELETE("/api/v1/gh/crossdoor/remocons/{remoconId}") // リモコンの削除
        fun removeRemocon(@Path("remoconId") remoconId: Long): Observable<GHomeResult>

        @PATCH("/api/v1/gh/crossdoor/appliances/{applianceId}") // 家電の名前変更
        fun renameAppliance(
            @Body appliance: Map<String, String>,
            @Path("applianceId") applianceId: Long
        ): Observable<GHomeResult>

        @PATCH("/api/v1/gh/crossdoor/learning/{learningRemoconId}") // 学習リモコンの名前変更
        fun renameLearningRemocon(
            @Body name: Map<String, String>,
            @Path("learningRemoconId") learningRemoconId: Long
        ): Observable<GHomeResult>

        @PATCH("/api/v1/gh/crossdoor/learning/{learningRemoconId}/signals/{signalId}") // 学習リモコンのボタン名変更
        fun renameLearningRemoconButton(
            @Body name: Map<String, String>,
            @Path("learningRemoconId") learningRemoconId: Long,
            @Path("signalId") signalId: Long
        ): Observable<GHomeResult>

        @PATCH("/api/v1/gh/crossdoor/remocons/{remoconId}") // リモコンの名前変更
        fun renameRemocon(
            @Body remocon: Map<String, String>,
            @Path("remoconId") remoconId: Long
        ): Observable<GHomeResult>

        @POST("/api/v1/gh/crossdoor/trial/{applianceModelId}") // 試し打ち
        fun trial(
            @Body remocon: Map<String, Long>,
            @Path("applianceModelId") applianceModelId: Long
        ): Observable<GHomeResult>

        /**
         * Shares its path with getRemoconSignal and differs only in using POST with a body.
         */
        @POST("/api/v1/gh/crossdoor/remocons/{remoconId}/signals") // 試し打ち
        fun trialLearningRemocon(
            @Body irData: Map<String, String>,
            @Path("remoconId") remoconId: Long
        ): Observable<GHomeResult>
    }

    // WebAPI
    val web: GHomeWebApi

    /**
     * Each instance builds its own OkHttpClient and Retrofit; the base URL comes from the api
     * string resource.
     */
    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(HomeApp.instance.getString(R.string.api))
            .client(OkHttpClient.Builder()
                .addInterceptor(Apis.Authenticator())
                .addInterceptor(WHomeInterceptor())
                .build())
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

        // Retrofit generates the GHomeWebApi implementation from its annotations, and web keeps it
        // for the object's lifetime.
        web = retrofit.create(GHomeWebApi::class.java)
    }
}
