/*
 * Sends JPEG bytes to a text-detection endpoint at a base URL given by the caller and attaches the
 * given API key to every request. The client has a longer write timeout (30 seconds) than read
 * timeout, to allow for the upload. detectText wraps the bytes in an image/jpeg body and relays
 * what comes back.
 */
package com.au.meldario.domain.denka

import com.au.meldario.domain.denka.entity.EasyRegisterResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

class EasyRegisterApis constructor (baseUrl: String, apiKey: String) {

  val web: EasyRegisterWebApi

  init {

    val client = OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .writeTimeout(30, TimeUnit.SECONDS)
      .addInterceptor(Authenticator(apiKey))
      .addInterceptor(ApiResponseInterceptor())

    val retrofit = Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(MoshiConverterFactory.create())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
      .client(client.build())
      .build()

    web = retrofit.create(EasyRegisterApis.EasyRegisterWebApi::class.java)

  }

  interface EasyRegisterWebApi {

    @Headers("Content-Type: image/jpeg")
    @POST("/v1/detect_text")
    fun detectText(@Body image: RequestBody): Observable<Result<EasyRegisterResult>>

  }

  /**
   * Result is used as the response type, so HTTP and network failures arrive as onNext values that
   * the caller must check.
   */
  fun detectText(image: ByteArray) = Observable.create<Result<EasyRegisterResult>> { subscriber ->
    web.detectText(RequestBody.create(MediaType.parse("image/jpeg"), image))
    .subscribe ({ result ->
      subscriber.onNext(result)
      subscriber.onComplete()
    })
  }

  /**
   * header() replaces any X-API-KEY already on the request with the constructor's key.
   */
  class Authenticator constructor (val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
      val requestBuilder = chain.request().newBuilder()
      requestBuilder.header("X-API-KEY", apiKey)

      return chain.proceed(requestBuilder.build())
    }

  }

}
