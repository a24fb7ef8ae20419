/*
 * Builds a Retrofit client for the claim endpoints and wraps each endpoint in a method that simply
 * delegates to it. Every request passes through the shared authenticator and then the corporation
 * header interceptor. Results come back as RxJava Observables whose calls are subscribed on the IO
 * scheduler. Multipart parts are built by callers and passed through as given.
 */
package com.au.meldario.domain.denka

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.domain.denka.entity.ClaimAddImageResult
import com.au.meldario.domain.denka.entity.ClaimHistory
import com.au.meldario.domain.denka.entity.ClaimRegisterResult
import com.au.meldario.domain.denka.entity.ClaimStatus
import com.au.gartanix.R

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

class AssurantApis {

    /**
     * Created once in init. All wrapper methods forward to this proxy.
     */
    val web: AssurantApi

    init {
        // Connect, read and write each time out after 60 seconds, which allows for slow multipart
        // image uploads.
        val okhttp = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        // Interceptors run in the order they are added: first Apis.Authenticator, then
        // WHomeInterceptor.
        okhttp.addInterceptor(Apis.Authenticator())
        okhttp.addInterceptor(WHomeInterceptor())

        // The base URL comes from a string resource, and responses are decoded with Moshi.
        // Observables created through createWithScheduler subscribe on Schedulers.io(), so callers
        // need not pick a subscribe scheduler.
        web = Retrofit.Builder()
            .baseUrl(HomeApp.instance.getString(R.string.api))
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okhttp.build()).build()
            .create(AssurantApi::class.java)
    }

    /**
     * Interfase for Retrofit
     */
    interface AssurantApi {

        /**
         * Returns the claim status list through a GET request that takes no parameters.
         */
        @GET("/api/v1/gh/assurant/certificates")
        fun getClaimList(
        ): Observable<List<ClaimStatus>>

        @GET("/api/v1/gh/assurant/history")
        fun getClaimHistoryList(
        ): Observable<List<ClaimHistory>>

        @Multipart
        @POST("/api/v1/gh/assurant/claims/phone")
        fun postRegisterClaim(
            @Part("ownershipId") ownershipId: RequestBody,
            @Part("make") maker: RequestBody,
            @Part("model") model: RequestBody,
            @Part("deviceType") deviceType: RequestBody,
            @Part("purchaseDate") purchaseDate: RequestBody,
            @Part warrantyCard: MultipartBody.Part,
            @Part purchaseProof: MultipartBody.Part,
            @Part devicePhoto: List<MultipartBody.Part>
        ): Observable<ClaimRegisterResult>

        /**
         * claimId fills the {claimId} path segment, and every element of photos is sent as its own
         * part.
         */
        @Multipart
        @POST("/api/v1/gh/assurant/claims/images/{claimId}")
        fun postAddImage(
            @Path("claimId") claimId: String,
            @Part photos: List<MultipartBody.Part>
        ): Observable<ClaimAddImageResult>
    }

    /**
     * Returns the Observable from the web proxy unchanged.
     */
    fun getClaimList(): Observable<List<ClaimStatus>> {
        return web.getClaimList()
    }

    fun getClaimHistoryList(): Observable<List<ClaimHistory>> {
        return web.getClaimHistoryList()
    }

    /**
     * Passes the caller's parts to the endpoint in the same order, without validating or copying
     * them.
     */
    fun postRegisterClaim(
        ownershipId: RequestBody,
        maker: RequestBody,
        model: RequestBody,
        deviceType: RequestBody,
        purchaseDate: RequestBody,
        warrantyCard: MultipartBody.Part,
        purchaseProof: MultipartBody.Part,
        devicePhoto: List<MultipartBody.Part>
    ): Observable<ClaimRegisterResult> {
        return web.postRegisterClaim(
            ownershipId,
            maker,
            model,
            deviceType,
            purchaseDate,
            warrantyCard,
            purchaseProof,
            devicePhoto
        )
    }

    /**
     * Forwards the claim id and photo parts directly to the endpoint.
     */
    fun postAddImage(
        claimId: String,
        photos: List<MultipartBody.Part>

    ): Observable<ClaimAddImageResult> {
        return web.postAddImage(
            claimId,
            photos
        )
    }

    /**
     * Copies the request and adds X-Corporation-Code only when the service properties call for it.
     * Otherwise the request goes out unchanged.
     */
    class WHomeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // The flag and the code are read on every request, so a change in the service
            // properties takes effect on the next call.
            if (HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
                requestBuilder.header(
                    "X-Corporation-Code",
                    HomeApp.instance.serviceProperties.corporationCode
                )
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}
