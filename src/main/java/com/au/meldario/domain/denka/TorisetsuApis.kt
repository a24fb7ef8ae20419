/*
 * Builds a Retrofit client for the Torisetsu product API and exposes its generated interface as
 * web. Each request first passes through Authenticator, which sets the form content type and the
 * app ID, platform and version headers, and then through ApiResponseInterceptor. Calls return
 * Observables that subscribe on the io scheduler.
 */
package com.au.meldario.domain.denka

import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.domain.denka.entity.DenkaProduct
import com.au.meldario.domain.denka.entity.TorisetsuProductsList
import com.au.gartanix.R
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

class TorisetsuApis {
    val web: TorisetsuWebApi

    init {
        // Connect, read and write each time out after 10 seconds. OkHttp runs application
        // interceptors in the order added, so Authenticator's headers are already set when
        // ApiResponseInterceptor sees the request.
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(Authenticator())
                .addInterceptor(ApiResponseInterceptor())

        // The base URL comes from a string resource, and Moshi maps JSON bodies to the entity
        // classes. Because of createWithScheduler, callers need no subscribeOn for the network
        // work.
        val retrofit = Retrofit.Builder()
                .baseUrl(HomeApp.instance.getString(R.string.torisetsu_api))
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient.build()).build()
        this.web = retrofit.create(TorisetsuWebApi::class.java)
    }

    class Authenticator: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The when is used as an expression over ProductType with no else branch, so adding a
            // product type requires adding a branch here.
            val xTorisetsuAppID =
                    when (HomeApp.productType) {
                        ProductType.AU_HOME -> "au_home"
                        ProductType.WITH_HOME -> "with_home"
                        ProductType.JCOM_HOME -> "jcom_home"
                        ProductType.HOME_SECURITY_CAMERA -> "jcom_home"
                    }

            // header() replaces any existing value with the same name. The version sent is the
            // text before the first hyphen, e.g. "3.1.0-rc" becomes "3.1.0".
            val requestBuilder = chain.request().newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .header("X-TorisetsuAppID", xTorisetsuAppID)
                    .header("X-TorisetsuAppPlatform", "android")
                    .header("X-TorisetsuAppVersion", regexVersion("2.14.8-65159458809e"))

            return chain.proceed(requestBuilder.build())
        }

        // バージョン名から "-" 以降を除去
        fun regexVersion(version: String): String
            = if(version.isEmpty()) "" else version.replace("""\-.+$""".toRegex(), "")
    }

    /**
     * Both endpoints send the access token as a form field; searchProduct posts a keyword, and
     * getProduct puts the appliance id into the path.
     */
    interface TorisetsuWebApi {
        @FormUrlEncoded
        @POST("/oauth/products/search/")
        fun searchProduct(
                @Field("access_token") token: String,
                @Field("keyword") keyword: String
        ): Observable<TorisetsuProductsList>

        @FormUrlEncoded
        @POST("/oauth/products/{applianceId}/")
        fun getProduct(
                @Field("access_token") token: String,
                @Path("applianceId") applianceId: Long
        ): Observable<DenkaProduct>
    }
}
