/*
 * Builds one Retrofit client over OkHttp whose endpoints return RxJava types, and adds helpers
 * that read its results and failures. Every request passes through the Authenticator interceptor.
 * It reads the stored token and contract ID from Installation preferences, adds them with a Basic
 * authorization header, and saves any token the server sends back in a response header, so later
 * calls carry the new token. fetchHomeStatus and getServiceStatus wrap single endpoints and map
 * their payloads into app values. The companion functions sort throwables by type and HTTP status
 * and parse the JSON error body into an ErrorResult.
 */
package com.au.meldario.data.api

import android.net.Uri
import android.util.Base64
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.storage.Installation
import com.au.gartanix.R
import com.au.gartanix.model.HomeStatus
import com.au.gartanix.model.Scene
import com.au.gartanix.model.SceneResponse
import com.au.gartanix.model.ServiceOption
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The timeout is in seconds and applies to connect, read and write alike.
 */
class Apis(url: Uri, timeout: Long) {

    /**
     * run executes once during construction, so each Apis instance builds its own OkHttp client
     * and its own Retrofit proxy.
     */
    val web: WebApi = run {
        val httpClient = with(OkHttpClient.Builder()) {
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)
            // OkHttp does not retry a failed connection on its own, so each connection failure
            // reaches the subscriber and can be sorted by handleError.
            retryOnConnectionFailure(false)
            // Added as an application interceptor, so it runs once for each call, before OkHttp's
            // own redirects and retries.
            addInterceptor(Authenticator())
            build()
        }

        with(Retrofit.Builder()) {
            // Relative endpoint paths such as api/v1/signin resolve against this base, and
            // Retrofit rejects a base URL that does not end in a slash.
            baseUrl(url.toString())
            addConverterFactory(MoshiConverterFactory.create())
            // Every call is subscribed on the IO scheduler, so observers must switch threads
            // themselves before touching the UI.
            addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

            client(httpClient)
            build()
        }.create(WebApi::class.java)
    }

    /**
     * Keeps the default timeout of 50 seconds for a custom base URL.
     */
    constructor(url: Uri) : this(url, 50)

    /**
     * Reads the base URL from the api string resource through HomeApp.instance, so the application
     * must be created before this constructor runs.
     */
    constructor(timeout: Long = 50) : this(Uri.parse(HomeApp.instance.getString(R.string.api)), timeout)

    /**
     * Retrofit generates this interface's implementation. With a plain body type, a non-2xx status
     * arrives as an HttpException through onError. The Completable endpoint only signals success
     * or failure.
     */
    interface WebApi {
        @Headers("Content-Type: application/json")
        @POST("api/v1/signin")
        fun signinMAGI(@Body token: IdToken): Observable<SignInRes>

        @Headers("Content-Type: application/json")
        @POST("api/v2/signin/o")
        fun signinOIDC(@Body token: IdToken): Observable<SignInRes>

        // Posts to the same path and body type as signinMAGI, so the two differ only in the method
        // name callers use.
        @Headers("Content-Type: application/json")
        @POST("api/v1/signin")
        fun signinAST(@Body token: IdToken): Observable<SignInRes>

        /**
         * アカウント連携アクティベーション・アカウント登録
         *
         * @return SimpleResponse
         */
        @POST("api/v3/accountLink/link")
        fun registerAccount(@Body vtkt: RegisterAccountRequest): Observable<SimpleResponse>

        /**
         * 認証可能性確認
         *
         * @return Completable
         */
        @GET("api/v1/ya/authentication")
        fun authenticate(): Completable

        // The version string is sent as the version query parameter.
        @GET("api/v2/ya/services/devices")
        fun getServiceDevices(@Query("version") version: String): Observable<ServiceDeviceResult>

        @GET("api/v2/ya/devices")
        fun getDevices(): Observable<SensorDeviceResult>

        // The same path as the overload above, with a filter query parameter added; a non-null
        // String means the parameter is always sent.
        @GET("api/v2/ya/devices")
        fun getDevices(@Query("filter") filter: String): Observable<SensorDeviceResult>

        @GET("api/v2/ya/scenes")
        fun getScenes(): Observable<SceneResponse>

        @POST("api/v2/ya/scenes")
        fun addScenes(@Body scene: Scene): Observable<Scene>

        // Wrapping the result in retrofit2.Response means a non-2xx status is emitted as a value
        // rather than as an error, so callers must check isSuccessful themselves.
        @DELETE("api/v2/ya/scenes/{sceneId}")
        fun deleteScenes(@Path("sceneId") sceneId: String): Observable<retrofit2.Response<Void>>

        @PUT("api/v2/ya/scenes")
        fun updateScenes(@Body scene: Scene): Observable<Scene>

        @GET("api/v3/ya/events")
        fun getEvents(): Observable<EventsResult>

        // Uses @HTTP because Retrofit's @DELETE cannot carry a body; hasBody = true lets the
        // release request send JSON.
        @HTTP(method = "DELETE", path = "api/v3/accountLink/release", hasBody = true)
        fun releaseAccount(@Body serviceContactId: ReleaseAccountRequest): Observable<SimpleResponse>

        @GET("api/v1/secom")
        fun getSecom(): Observable<Secom>

        @GET("api/v1/secom/onetime")
        fun getSecomOnetime(): Observable<SecomOnetime>

        // The Kotlin parameter uid fills the {udid} path segment.
        @POST("api/v2/ya/tutk/iotCertificate/{udid}")
        fun getIotCertificate(@Path("udid") uid: String): Observable<IotCertificate>

        // The numeric device ID is written into the path, and the notification settings go in the
        // JSON body.
        @PUT("api/v2/ya/devices/notification/{deviceId}")
        fun updateDeviceNotification(@Path("deviceId") deviceId: Long, @Body notification: UpdateDeviceNotification): Observable<ErrorResult>

        @POST("api/v1/mobileEndpoint")
        fun createMobileEndpoint(@Body mobileEndpoint: MobileEndpoint): Observable<SimpleResponse>

        @HTTP(method = "DELETE", path = "api/v1/mobileEndpoint", hasBody = true)
        fun deleteMobileEndpoint(@Body mobileEndpoint: DeleteMobileEndPoint): Observable<SimpleResponse>

        // A GET starts the scene's task, with the trigger passed as a query parameter.
        @GET("api/v2/ya/scenes/{sceneId}/task")
        fun initiateSceneTask(@Path("sceneId") sceneId: String, @Query("trigger") trigger: String): Observable<SimpleResponse>

        /* WEB */

        @GET("api/v1/alarm/state")
        fun getAlarmState(): Observable<AlarmState>

        @POST("api/v1/alarm/state")
        fun setAlarmState(@Body state: AlarmState): Observable<SetPush>

        @GET("api/v1/option/list")
        fun getServiceOptions(): Observable<List<ServiceOption>>

        @GET("api/v1/service_status")
        fun getServiceStatus(): Observable<ServiceStatusResponse>

        @GET("api/v3/accountLink/list")
        fun getAccountLinkList(): Observable<List<AccountLinkListResponse>>

        /* LINOUCH */

        @POST("linough/devices/check/")
        fun checkLinouchSmartLockDevicesStatus(@Body device_serial: LinoughSmartLockDeviceSerial):
                Observable<LinoughSmartLockDevicesStatusResult>

        @POST("linough/passwords/get/")
        fun getLinouchSmartLockPasswords(@Body device_serial: LinoughSmartLockDeviceSerial): Single<LinoughSmartLockPasswordsResult>

        @POST("linough/passwords/delete/")
        fun deleteLinoughSmartLockPassword(@Body info: LinoughSmartLockPasswordDeleteRequest): Single<LinoughMetaInfo>

        @POST("linough/passwords/edit/")
        fun editLinouchSmartLockPassword(@Body info: LinoughSmartLockPasswordEditRequest): Single<LinoughMetaInfo>

        @POST("linough/cards/get/")
        fun getLinoughSmartLockCards(@Body info: LinoughSmartLockDeviceSerial): Single<LinoughSmartLockCardsResult>

        @POST("linough/cards/delete/")
        fun deleteLinoughSmartLockCard(@Body info: LinoughSmartLockCardDeleteRequest): Observable<LinoughMetaInfo>

        @POST("linough/cards/edit/")
        fun editLinoughSmartLockCard(@Body info: LinoughSmartLockCardEditRequest): Observable<LinoughMetaInfo>

        // @JvmSuppressWildcards keeps the Java signature as Map<String, Object> rather than a
        // wildcard type, which Retrofit needs to pick a body converter.
        @POST("linough/logs/get-keyaction/")
        fun getLinoughSmartLockKeyActionLogs(@Body request: Map<String,@JvmSuppressWildcards Any>): Observable<LinoughLogResult>

        @POST("linough/devices/get/")
        fun getLinoughSmartLockDevices(): Observable<LinoughSmartLockDevicesResult>

        @POST("linough/cards/get-unregistered/")
        fun getLinoughSmartLockUnregisteredCard(@Body info: LinoughSmartLockDeviceSerial): Single<LinoughSmartLockUnregisteredCardResult>

        @POST("linough/devices/dfu")
        fun updateDeviceFirmware(@Body device_serial: LinoughSmartLockDeviceSerial): Single<LinoughSmartLockDeviceOperateResult>

        @POST("linough/devices/dfu-gateway")
        fun updateGWFirmware(@Body gateway_serial: LinoughGatewaySerial): Single<LinoughSmartLockDeviceOperateResult>

        @POST("linough/devices/operate")
        fun operateLinoughSmartLockDevice(@Body operateBody: LinoughSmartLockDeviceOperateBody):
                Observable<LinoughSmartLockDeviceOperateResult>

        @POST("linough/devices/edit")
        fun editLinoughSmartLockDeviceSettings(@Body editBody: LinoughSmartLockDeviceSettingsEditBody):
                Observable<LinoughSmartLockDeviceOperateResult>

        @POST("linough/passwords/set/")
        fun setLinoughSmartLockPassword(@Body info: LinoughSmartLockPasswordSetRequest): Single<LinoughMetaInfo>

        @POST("linough/cards/set/")
        fun setLinoughSmartLockCard(@Body info: LinoughSmartLockCardSetRequest): Single<LinoughMetaInfo>

        // Moshi decodes the JSON object into a flat string-to-string map.
        @GET("jcom/packCode")
        fun getJCOMPlan(): Single<Map<String, String>>

        /* CAMERA */
        @POST("api/v3/ya/devices/camera")
        fun saveCamera(@Body camera: Camera): Observable<Camera>

        @GET("api/v3/ya/devices/camera/{uid}")
        fun getCamera(@Path("uid") uid: String): Observable<Camera>

        @PUT("api/v3/ya/devices/camera/{uid}")
        fun updateCamera(@Path("uid") uid: String, @Body camera: PutCamera): Observable<Camera>

        // Like deleteScenes, this emits non-2xx responses as values rather than errors.
        @DELETE("api/v3/ya/devices/camera/{uid}")
        fun deleteCamera(@Path("uid") uid: String): Observable<retrofit2.Response<Void>>

        /* GATEWAY / Z-WAVE DEVICES */
        @POST("api/v2/ya/gateway")
        fun createGateway(@Body gatewayId: GatewayId): Observable<DeviceId>

        @POST("api/v2/ya/gateway/activate")
        fun activateGateway(@Body deviceId: DeviceId): Observable<ActivateHGW>

        @GET("api/v2/ya/gateway/ping")
        fun isGatewayActive(): Observable<PingGateway>

        // Takes no argument and returns the raw Response, so the status must be checked by the
        // caller.
        @DELETE("api/v2/ya/gateway")
        fun removeGateway(): Observable<retrofit2.Response<Void>>

        // Puts the gateway in pairing mode; answers once a device of the type has joined.
        @POST("api/v2/ya/devices")
        fun createDevice(@Body device: PairingDevice): Observable<PairingDeviceRes>

        @GET("api/v2/ya/devices/{deviceId}")
        fun getDeviceWithStatus(@Path("deviceId") deviceId: Long): Observable<SensorDevice>

        @PUT("api/v2/ya/devices")
        fun updateDevice(@Body device: UpdateDevice): Observable<UpdateDevice>

        // Puts the gateway in exclusion mode; answers with the device that left.
        @DELETE("api/v2/ya/devices")
        fun removeDevice(): Observable<RemoveDeviceRes>

        // Removes the device on the server side only (forced removal).
        @HTTP(method = "DELETE", path = "api/v2/ya/devices/force", hasBody = true)
        fun removeDevice(@Body deviceId: DeviceId): Observable<RemoveDeviceRes>

        // The command goes in the body, and the reply's type is DeviceCommandResult rather than
        // the device.
        @POST("api/v2/ya/devices/{deviceId}/command")
        fun postDeviceCommand(@Path("deviceId") deviceId: Long, @Body command: DeviceCommand): Observable<DeviceCommandResult>

        @GET("api/v2/ya/devices/{deviceId}/smartlock")
        fun getSmartLockStatus(@Path("deviceId") deviceId: Long): Observable<SmartLockStatusResult>

        @GET("api/v2/ya/devices/{deviceId}/smartled")
        fun getSmartLEDStatus(@Path("deviceId") deviceId: Long): Observable<SmartLEDStatusResult>

        // The type query parameter selects which history the server returns for the device.
        @GET("api/v2/ya/devices/{deviceId}/history")
        fun getHistory(@Path("deviceId") deviceId: Long, @Query("type") type: String): Observable<HistoryResult>
    }

    /**
     * Runs for every request made through web. It adds identity headers from preferences and the
     * app configuration, and stores a server-issued token.
     */
    class Authenticator : Interceptor {
        companion object {
            /**
             * Charset name used to turn the credential string into bytes before Base64 encoding.
             */
            const val ENCODE_TYPE = "ASCII"
            const val HEADER_X_SET_TOKEN = "X-Set-Token"
            const val HEADER_X_TOKEN = "X-Token"
            const val HEADER_X_BASIC_CONTRACT_ID = "X-Basic-Contract-ID"
            const val HEADER_AUTHORIZATION = "Authorization"
            const val HEADER_AUTH_BASIC = "Basic "
            /**
             * This constant is the string that is Base64-encoded after the Basic prefix.
             */
            const val HEADER_AUTH_ENCODE_VALUE = "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD"

            const val HEADER_X_CLIENT = "X-Client"
            const val HEADER_X_CLIENT_VALUE = "hscam"
            const val HEADER_X_PARTNER_CODE = "X-Partner-Code"
        }

        /**
         * Request.Builder.header replaces any earlier value with the same name, so these headers
         * override any the endpoint set.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request().newBuilder()

            // Preferences are read again on each request, so a token saved by an earlier response
            // is sent on the next call without rebuilding the client.
            val installation = Installation(HomeApp.instance.preferences())

            // When no token is stored, the X-Token header is left off.
            installation.token?.let {
                newRequest.header(HEADER_X_TOKEN, it)
            }

            installation.contractorId?.let {
                newRequest.header(HEADER_X_BASIC_CONTRACT_ID, it)
            }

            if (HomeApp.instance.serviceProperties.isSendAdditionalHeaderForCorporation) {
                // When the corporation flag is set, partnerCode must be non-null, or the !! throws
                // inside the interceptor and the call fails.
                newRequest.header(HEADER_X_PARTNER_CODE, HomeApp.instance.serviceProperties.partnerCode!!)
            }

            // The client header is added only when the product type is HOME_SECURITY_CAMERA.
            if (HomeApp.productType == ProductType.HOME_SECURITY_CAMERA) {
                newRequest.header(HEADER_X_CLIENT, HEADER_X_CLIENT_VALUE)
            }

            // Basic authentication header
            val basicCredentials = HEADER_AUTH_BASIC + Base64.encodeToString(
                    HEADER_AUTH_ENCODE_VALUE.toByteArray(Charset.forName(ENCODE_TYPE)), Base64.NO_WRAP)
            // NO_WRAP keeps the encoded credentials on one line with no trailing newline, as a
            // header value needs.
            newRequest.header(HEADER_AUTHORIZATION, basicCredentials)

            chain.proceed(newRequest.build()).let { response ->
                // Only the first X-Set-Token header is stored
                response.headers(HEADER_X_SET_TOKEN).forEach {
                    // Saves the token while the response is still open, before the caller sees it.
                    Installation(HomeApp.instance.preferences()).token = it
                    // An inline forEach lets this return leave intercept, so the loop ends after
                    // the first header.
                    return response
                }
                // With no X-Set-Token header, the stored token stays unchanged.
                return response
            }
        }
    }

    /**
     * Emits one HomeStatus from the alarm-state endpoint. setDisposable ties the inner
     * subscription to the outer emitter, so disposing the returned Observable cancels the request.
     * For example, an alarmState of "ARM_AWAY" yields HomeStatus(now, ARM_AWAY) and then
     * completes.
     */
    fun fetchHomeStatus(): Observable<HomeStatus> {
        return Observable.create { subscriber ->
            subscriber.setDisposable(web.getAlarmState().subscribe({
                subscriber.onNext(getHomeStatus(it.alarmState))
                subscriber.onComplete()
            }, {
                subscriber.onError(it)
                subscriber.onComplete()
            }))
        }
    }

    /**
     * The timestamp is the device clock when the response is mapped, not a server time. Both
     * "DISARM" and the empty string map to DISARM.
     */
    private fun getHomeStatus(alarmState: String?): HomeStatus {
        val current = Date()
        when (alarmState) {
            "DISARM", "" ->
                return HomeStatus(current, HomeStatus.AlarmStateCode.DISARM)
            "ARM_AWAY" ->
                return HomeStatus(current, HomeStatus.AlarmStateCode.ARM_AWAY)
            "ALARMING" ->
                return HomeStatus(current, HomeStatus.AlarmStateCode.ALARMING)
            else -> {
                TODO("unknown alarmState: $alarmState")
            }
        }
    }

    /**
     * When the stored gpsTrafficRiskEnable flag is false, this returns false without a network
     * call. Otherwise it fetches the server flag, stores it and emits it. For example, stored true
     * and server false gives false, and later calls then return false at once until something else
     * sets the flag again.
     */
    fun getServiceStatus(): Observable<Boolean> {
        val installation = Installation(HomeApp.instance.preferences())
        if (!installation.gpsTrafficRiskEnable) {
            return Observable.just(false)
        }

        return web.getServiceStatus().map {
            val installation = Installation(HomeApp.instance.preferences())

            // This write runs inside map on the IO scheduler, and it affects the next call's early
            // check.
            installation.gpsTrafficRiskEnable = it.gps_traffic_risk

            it.gps_traffic_risk
        }
    }

    companion object {
        /**
         * Message values the server may send back in its responses.
         */
        const val RESPONSE_MSG_OK = "OK"
        const val RESPONSE_MSG_NG = "NG"

        /**
         * HTTP status codes that handleError sorts into rethrow or pass-on cases.
         */
        const val INTERNAL_SERVER_ERROR_CODE = 500
        const val SERVICE_UNAVAILABLE_CODE = 503
        const val RELOGIN_CODE = 401
        const val IOT_PF_ER_CODE = 403
        const val MULTI_CONTRACT_ER_CODE = 409

        // Rethrows network and critical HTTP errors; passes the rest to ignoreTable if given
        fun handleError(throwable: Throwable, ignoreTable: ((Throwable) -> Unit)? = null): Unit? {
            // Returns Unit when ignoreTable handled the error, or null when no handler was given.
            // A rethrown throwable escapes to the caller. For example, 401 always throws; 503 goes
            // to ignoreTable if one is given and is thrown otherwise; 404 returns null when no
            // handler is given.
            return when (throwable) {
                is UnknownHostException, is ConnectException, is SocketTimeoutException -> throw throwable
                is HttpException -> with(throwable) {
                    when {
                        code() == RELOGIN_CODE -> throw throwable
                        code() == IOT_PF_ER_CODE -> throw throwable
                        code() == MULTI_CONTRACT_ER_CODE -> throw throwable
                        code() == INTERNAL_SERVER_ERROR_CODE -> throw throwable
                        // invoke returns a non-null Unit, so the elvis throws only when
                        // ignoreTable is null.
                        code() == SERVICE_UNAVAILABLE_CODE -> ignoreTable?.invoke(throwable) ?: throw throwable
                        else -> ignoreTable?.invoke(throwable)
                    }
                }
                else -> ignoreTable?.invoke(throwable)
            }
        }

        /**
         * Returns false for any throwable that is not an HttpException.
         */
        fun ofHttpStatus(throwable: Throwable, code: Int): Boolean {
            return throwable is HttpException && throwable.code() == code
        }

        /**
         * Reads code and message from the JSON error body, using an empty string for keys that are
         * missing or null. A ResponseBody can be read only once, so a second parse of the same
         * throwable gets no body. Only 400, 409 and 403 produce a result. For example, a 409 with
         * {"code":"E1","message":"x"} gives ErrorResult("E1","x").
         */
        fun errorResult(throwable: Throwable): ErrorResult? {
            var message: String = ""
            var errCode = ""
            if (throwable is HttpException) {
                try {
                    JSONObject(throwable.response()?.errorBody()?.string())?.let {
                        errCode = if (!it.isNull("code")) it.optString("code") else ""
                        message = if (!it.isNull("message")) it.optString("message") else ""
                    }
                } catch (e: JSONException) {
                    // When parsing fails, the code and message stay empty, so a matching status
                    // still returns ErrorResult with empty strings.
                    e.printStackTrace()
                }
                // Other statuses have their body read but discarded, and null is returned.
                if (ofHttpStatus(throwable, 400) || ofHttpStatus(throwable, 409) || ofHttpStatus(throwable, 403)) {
                    return ErrorResult(
                            errCode, message)
                }
            }
            return null
        }

        /**
         * Unlike the overload above, this accepts only 400 and 409, and it also sends the
         * analytics event.
         */
        fun errorResult(screenName: String, t: Throwable): ErrorResult? {
            if (!ofHttpStatus(t,400) && !ofHttpStatus(t,409)) {
                return null
            }
            return convertErrorResult(screenName,t)
        }

        /**
         * Does not check the status itself. For an HttpException with a parseable JSON body, it
         * sends an error event with the screen name, message and code, then returns the
         * ErrorResult. It returns null otherwise.
         */
        fun convertErrorResult(screenName: String, t: Throwable): ErrorResult? {
            if (t is HttpException) {
                try {
                    JSONObject(t.response()?.errorBody()?.string())?.let {
                        val errCode = if (!it.isNull("code")) it.optString("code") else ""
                        val message = if (!it.isNull("message")) it.optString("message") else ""
                        HomeApp.instance.faSendErrorEvent(screenName, label = message, serviceErrorCode = errCode)
                        // This return leaves convertErrorResult from inside let, so the event is
                        // sent exactly once per parsed body.
                        return ErrorResult(errCode, message)
                    }
                } catch(e: JSONException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
