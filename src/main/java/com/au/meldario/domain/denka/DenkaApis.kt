/*
 * Builds one Retrofit client for the ownership, task, photo and token endpoints, and adds wrappers
 * that choose overloads and post-process results. Each request passes through Apis.Authenticator,
 * ApiResponseInterceptor and WHomeInterceptor, in the order they are added. Calls run on the IO
 * scheduler because the call adapter is created with Schedulers.io(). The wrappers read
 * HomeApp.instance.serviceProperties on every call to decide whether basic_contract_number is
 * sent. getDenkaOwnershipsToShow filters and sorts the ownership list. fetchDenkaStatus reduces
 * the same request to a success or error Response.
 */
package com.au.meldario.domain.denka

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.storage.Installation
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.domain.denka.entity.DenkaOwnerships
import com.au.meldario.domain.denka.entity.DenkaRequestStatus
import com.au.meldario.domain.denka.entity.DenkaToken
import com.au.meldario.domain.denka.entity.DenkaUploadImageResult
import com.au.meldario.domain.denka.entity.RegisterResult
import com.au.gartanix.R

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

class DenkaApis {

  /**
   * Generated once in init; calling it directly skips the contract-number choice made by the
   * wrapper methods below.
   */
  val web: DenkaWebApi

  init {

    // All three timeouts are ten seconds; WHomeInterceptor runs last, so its header is set on the
    // request as the earlier interceptors pass it on.
    val client = OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .writeTimeout(10, TimeUnit.SECONDS)
      .addInterceptor(Apis.Authenticator())
      .addInterceptor(ApiResponseInterceptor())
      .addInterceptor(WHomeInterceptor())

    // The base URL comes from a string resource, so it is fixed when this object is constructed.
    val retrofit = Retrofit.Builder()
      .baseUrl(HomeApp.instance.getString(R.string.api))
      .addConverterFactory(MoshiConverterFactory.create())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
      .client(client.build())
      .build()

    web = retrofit.create(DenkaApis.DenkaWebApi::class.java)

  }

  /**
   * Every endpoint is a POST, reads included; overloads on the same path differ only in whether
   * the basic_contract_number form field is sent.
   */
  interface DenkaWebApi {

    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/")
    fun removeDenkaOwnerships(@Field("ownerships") ownerships: JSONObject): Observable<DenkaOwnerships>
    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/")
    fun removeDenkaOwnerships(@Field("ownerships") ownerships: JSONObject,@Field("basic_contract_number") contractId: String?): Observable<DenkaOwnerships>

    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/")
    fun updateDenkaOwnerships(@Field("ownerships") ownerships: JSONObject): Observable<DenkaOwnerships>

    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/")
    fun updateDenkaOwnerships(@Field("ownerships") ownerships: JSONObject,@Field("basic_contract_number") contractId: String?): Observable<DenkaOwnerships>

    @POST("/api/v1/denka/ownerships/")
    fun getDenkaOwnerships(): Observable<DenkaOwnerships>
    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/")
    fun getDenkaOwnerships(@Field("basic_contract_number") contractId: String?): Observable<DenkaOwnerships>

    @FormUrlEncoded
    @POST("/api/v1/denka/ownerships/new/")
    fun registerProduct(
      @Field("product_id") productId: Long,
      @Field("status") status: String?,
      @Field("purchased_on") purchase: String?,
      @Field("warrant_until") warrant: String?,
      @Field("extended_warrant_until") extendedWarrant: String?): Observable<RegisterResult>

    @FormUrlEncoded
    @POST("/api/v1/denka/tasks/new/")
    fun registerRequest(@Field("keyword") keyword: String?, @Field("status") status: String?): Observable<RegisterResult>


    @POST("/api/v1/denka/tasks/availability/")
    fun requestAvailability(): Observable<DenkaRequestStatus>

    @Multipart
    @POST("/api/v1/denka/ownerships/{ownershipId}/photo/{photoType}/new/")
    fun uploadImage(@Path("ownershipId") ownershipId: Long,
      @Path("photoType") photoType: String,
      @Part file: MultipartBody.Part): Observable<DenkaUploadImageResult>

    /**
     * Returns the raw ResponseBody, so Moshi does not parse the image bytes.
     */
    @POST("/api/v1/denka/ownerships/{ownershipId}/photo/{photoType}/{photoId}/")
    fun getUploadImage(@Path("ownershipId") ownershipId: Long,
      @Path("photoType") photoType: String,
      @Path("photoId") photoId: Long): Observable<ResponseBody>

    /**
     * Response<Void> lets the caller read the status code without a body to convert.
     */
    @POST("/api/v1/denka/ownerships/{ownershipId}/photo/{photoType}/{photoId}/delete/")
    fun deleteImage(@Path("ownershipId") ownershipId: Long,
      @Path("photoType") photoType: String,
      @Path("photoId") photoId: Long): Observable<Response<Void>>

    @POST("/api/v1/denka/accounts/token/")
    fun getToken(): Observable<DenkaToken>

  }

  /**
   * contractorId is read from preferences on each call rather than cached.
   */
  fun getDenkaOwnershipsToShow() = (if (HomeApp.instance.serviceProperties.isSendContractIdToDenkaApi)
    web.getDenkaOwnerships(Installation(HomeApp.instance.preferences()).contractorId)
  else
    web.getDenkaOwnerships())
      .map {
        // Fixed ownerships are always kept, and others only if their kaden_db_service_code maps to
        // an origin service; survivors are sorted by id, highest first (ids 3, 9, 5 become 9, 5,
        // 3), and the received object is changed in place and returned.
        it.ownerships = it.ownerships
          .filter {
            if (!it.isFixed) {
              val kadenDbService = DenkaOwnership.KadenDbService.of(it.kaden_db_service_code)
              kadenDbService.isOriginService
            } else
              true
          }
          .sortedByDescending { it.id }
        it
      }

  /**
   * Emits success(true) whenever the ownership request succeeds and drops its body; the subscriber
   * learns only whether the call worked.
   */
  fun fetchDenkaStatus(): Observable<Response<Boolean>>
    = Observable.create { subscriber ->
      (if (HomeApp.instance.serviceProperties.isSendContractIdToDenkaApi)
        web.getDenkaOwnerships(Installation(HomeApp.instance.preferences()).contractorId)
      else
        web.getDenkaOwnerships())
        .subscribe({
          subscriber.onNext(Response.success(true))
          subscriber.onComplete()
        }, { e ->
          // HTTP errors other than 401 are delivered as an error response instead of failing the stream
          if (e is HttpException) {
            // Apis.RELOGIN_CODE stays a stream error, as do non-HTTP failures such as timeouts, so
            // those callers must handle onError.
            if (e.code() == Apis.RELOGIN_CODE) {
              subscriber.onError(e)
              return@subscribe
            }
            // A 500, for example, becomes Response.error(500, body), followed by completion, so
            // the subscriber sees isSuccessful false in onNext.
            subscriber.onNext(Response.error<Boolean>(e.code(), e.response()!!.errorBody()!!))
            subscriber.onComplete()
          } else
            subscriber.onError(e)
        })
    }


  /**
   * Uses the same flag and contractorId source as getDenkaOwnershipsToShow, so both kinds of call
   * stay consistent for one installation.
   */
  fun removeDenkaOwnerships(ownerships: JSONObject) = if (HomeApp.instance.serviceProperties.isSendContractIdToDenkaApi)
    web.removeDenkaOwnerships(ownerships, Installation(HomeApp.instance.preferences()).contractorId)
  else
    web.removeDenkaOwnerships(ownerships)

  fun updateDenkaOwnerships(ownerships: JSONObject) = if (HomeApp.instance.serviceProperties.isSendContractIdToDenkaApi)
    web.updateDenkaOwnerships(ownerships, Installation(HomeApp.instance.preferences()).contractorId)
  else
    web.updateDenkaOwnerships(ownerships)


  /**
   * The photo helpers forward to web unchanged; no contract number is sent with them.
   */
  fun uploadApplianceImage(ownershipId: Long, photoType: String, file: MultipartBody.Part) = web.uploadImage(ownershipId, photoType, file)

  fun getUploadApplianceImage(ownershipId: Long, photoType: String, photoId: Long) = web.getUploadImage(ownershipId, photoType, photoId)

  fun deleteUploadApplianceImage(ownershipId: Long, photoType: String, photoId: Long) = web.deleteImage(ownershipId, photoType, photoId)

  /**
   * Adds X-Corporation-Code only when the corporation flag is set; header() replaces any existing
   * value of that name, so the header is never sent twice.
   */
  class WHomeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
      val requestBuilder = chain.request().newBuilder()
      if(HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
        requestBuilder.header("X-Corporation-Code", HomeApp.instance.serviceProperties.corporationCode)
      }

      return chain.proceed(requestBuilder.build())
    }

  }
}
