/*
 * Builds two implementations of WHomeWebApi over one base URL. `web` is generated by Retrofit and
 * sends real HTTP requests. `mockWeb` is a hand-written class that returns fixed data without
 * using the network. Both are assigned in init, so an instance is ready as soon as it is
 * constructed. The Moshi converter decodes live responses into the config and dialog types, while
 * the endpoint calls return the raw ResponseBody.
 */
package com.au.gartanix.withhome

import android.net.Uri
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeleteMobileEndPoint
import com.au.meldario.data.api.MobileEndpoint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.mock.BehaviorDelegate
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior
import java.util.concurrent.TimeUnit

class WHomeApis constructor(url: Uri) {

    /**
     * Canned responses built in memory; see MockWHomeApi.
     */
    val mockWeb: WHomeWebApi
    /**
     * Each call on this field becomes an HTTP request against the url passed to the constructor,
     * sent once the returned Observable is subscribed.
     */
    val web: WHomeWebApi

    init {
        // All three timeouts are 50 seconds, so a stalled connect, read or write fails the
        // Observable only after that long.
        val okhttpBuilder = OkHttpClient.Builder()
                .connectTimeout(50L, TimeUnit.SECONDS)
                .readTimeout(50L, TimeUnit.SECONDS)
                .writeTimeout(50L, TimeUnit.SECONDS)
        // Retrofit's baseUrl throws IllegalArgumentException when the string is not an HTTP(S) URL
        // or its path does not end in '/', so construction itself can fail. The call adapter
        // subscribes every live call on RxJava's single shared thread, so blocking requests made
        // through it run one after another.
        val retrofit = Retrofit.Builder()
                .baseUrl(url.toString())
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.single()))
                .client(okhttpBuilder.addInterceptor(Apis.Authenticator()).build())
                .build()

        // Wraps the configured Retrofit so that a BehaviorDelegate for WHomeWebApi can be created;
        // NetworkBehavior.create() uses the library's default simulated network settings.
        val mockRetrofit = MockRetrofit.Builder(retrofit)
                .networkBehavior(NetworkBehavior.create())
                .build()
        val delegate = mockRetrofit.create(WHomeWebApi::class.java)
        mockWeb = MockWHomeApi(delegate)
        // Retrofit generates this implementation at runtime from the annotations on WHomeWebApi.
        web = retrofit.create(WHomeWebApi::class.java)
    }

    /**
     * As an inner class, it keeps a reference to its WHomeApis. All four methods ignore
     * partnerCode. They build their results inside Observable.create, so values are emitted
     * synchronously on the subscribing thread instead of on the single scheduler.
     */
    inner class MockWHomeApi constructor(val mDelegate: BehaviorDelegate<WHomeWebApi>): WHomeWebApi {
        override fun getCorporationSetting(@Header("X-Partner-Code") partnerCode: String): Observable<CorporationConfig> {
            // Emits exactly one CorporationConfig and then completes. Its final argument "ALL"
            // equals the apiResponseName of WHomeApplianceDisplayType.ALL.
            return Observable.create { e ->
                e.onNext(
                        CorporationConfig(
                                "0304",
                                CorporationUIConfig(
                                        "10000005",
                                        "#0000cc",
                                        "https://cdn.partner.example/AgreementData/CablePlusHome-Logo.png",
                                        true,
                                        true,
                                        ConfigurableUiElementConfig(
                                                true,
                                                "https://cdn.partner.example/AgreementData/SampleIcon.png",
                                                "サイトタイトル",
                                                null,
                                                "http://www.company.example/"
                                        ),
                                        ConfigurableUiElementConfig(
                                                true,
                                                "https://cdn.partner.example/AgreementData/SampleIcon.png",
                                                "バナータイトル",
                                                "バナーテキスト",
                                                "http://www.company.example/"
                                        ),
                                        ConfigurableUiElementConfig(
                                                true,
                                                "https://cdn.partner.example/AgreementData/SampleIcon.png",
                                                "お問い合わせ",
                                                null,
                                                "http://www.company.example/"
                                        ),
                                        "https://shop.example/user/31590264/plus/",
                                        "ALL"
                                )
                        )
                )
                e.onComplete()
            }

        }

        override fun getCorporationDialogs(@Header("X-Partner-Code") partnerCode: String): Observable<List<CorporationDialog>> {
            // Emits the whole list as one onNext and then completes; the distinct ids 103 and 104
            // let id-based filtering drop either entry on its own.
            return Observable.create<List<CorporationDialog>> {
                val dialogs = arrayListOf(
                        CorporationDialog(
                                103,
                                "text",
                                "hogefugaaaaaaaaaaaaaaaaaaaaaaaa\r\nbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb\nccccccccccccccc\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15",
                                "https://cdn.partner.example/dialog/dialog_image.png",
                                false,
                                "http://www.company.example",
                                true,
                                "corporationMulticast"
                        ),
                        CorporationDialog(
                                104,
                                "text",
                                "ふたつめ\r\nbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb\nccccccccccccccc\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15",
                                "https://cdn.partner.example/dialog/dialog_image.png",
                                true,
                                "http://www.company.example",
                                true,
                                "corporationMulticast"
                        )

                )
                it.onNext(dialogs)
                it.onComplete()
            }
        }

        override fun createCorporationMobileEndpoint(@Header("X-Partner-Code") partnerCode: String, @Body mobileEndpoint: MobileEndpoint): Observable<ResponseBody> {
            return Observable.create<ResponseBody> {  }
        }

        override fun deleteCorporationMobileEndpoint(@Header("X-Partner-Code") partnerCode: String, @Body mobileEndpoint: DeleteMobileEndPoint): Observable<ResponseBody> {
            return Observable.create<ResponseBody> {  }
        }
    }

    /**
     * Each method sends the fixed X-Wh-Api-Version header plus an X-Partner-Code header taken from
     * its partnerCode argument.
     */
    interface WHomeWebApi {
        @Headers("X-Wh-Api-Version: 1.0")
        @GET("/api/v1/wh/partner/settings")
        fun getCorporationSetting(@Header("X-Partner-Code") partnerCode: String
        ): Observable<CorporationConfig>

        @Headers("X-Wh-Api-Version: 1.0")
        @GET("/api/v1/wh/partner/dialogs")
        fun getCorporationDialogs(@Header("X-Partner-Code") partnerCode: String
        ): Observable<List<CorporationDialog>>

        @Headers("X-Wh-Api-Version: 1.0")
        @POST("/api/v1/wh/partner/mobileEndpoint")
        fun createCorporationMobileEndpoint(
                @Header("X-Partner-Code") partnerCode: String,
                @Body mobileEndpoint: MobileEndpoint
        ): Observable<ResponseBody>

        @Headers("X-Wh-Api-Version: 1.0")
        @HTTP(method = "DELETE", path = "api/v1/wh/partner/mobileEndpoint", hasBody = true)
        fun deleteCorporationMobileEndpoint(
                @Header("X-Partner-Code") partnerCode: String,
                @Body mobileEndpoint: DeleteMobileEndPoint
        ): Observable<ResponseBody>

    }
}
