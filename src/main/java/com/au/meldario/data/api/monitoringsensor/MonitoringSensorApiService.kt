/*
 * Declares the v4 monitoring-sensor HTTP endpoints for Retrofit, which MonitoringSensorApi.create
 * turns into a working client. Paths have no leading slash, so they resolve against the base URL.
 * {userDeviceId} and {destinationId} placeholders are filled from @Path arguments, and @Body
 * objects are serialized to JSON by Moshi. Each method returns an Observable that sends the
 * request only when subscribed. It then emits the decoded body once, or an error if the response
 * status is not successful.
 */
package com.au.meldario.data.api.monitoringsensor

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MonitoringSensorApiService{

    /**
     * The JSON array in the response is decoded into a List, so an empty array yields an empty
     * list rather than an error.
     */
    @GET("api/v4/ms/devices")
    fun getMonitoringSensorDevices() : Observable<List<MonitoringSensorData.MonitoringSensorDevice>>

    /**
     * Sends the DeviceId as the JSON body and returns a UserDeviceId object.
     */
    @POST("api/v4/ms/devices")
    fun registerMonitoringSensor(@Body body: MonitoringSensorData.DeviceId) : Observable<MonitoringSensorData.UserDeviceId>

    @GET("api/v4/ms/devices/{userDeviceId}")
    fun getDevice(@Path("userDeviceId") userDeviceId: String) : Observable<MonitoringSensorData.MonitoringSensorDevice>

    @DELETE("api/v4/ms/devices/{userDeviceId}")
    fun removeDevice(@Path("userDeviceId") userDeviceId: String) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @PUT("api/v4/ms/devices/{userDeviceId}")
    fun updateDevice(@Path("userDeviceId") userDeviceId: String,
                     @Body body: MonitoringSensorData.UpdateDeviceRequest)
            : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @POST("api/v4/ms/icons/{userDeviceId}")
    fun setIcon(@Path("userDeviceId") userDeviceId: String,
                @Body body: MonitoringSensorData.Image)
            : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @GET("api/v4/ms/devices/{userDeviceId}/alertDestinations")
    fun getAlertDestinations(@Path("userDeviceId") userDeviceId: String) : Observable<List<MonitoringSensorData.AlertDestination>>

    /**
     * Uses a fixed path with no placeholder. The defaults come back in the same
     * MonitoringSensorAlertConfig shape that getAlertConfig returns for a specific device.
     */
    @GET("api/v4/ms/devices/alertConfig/default")
    fun getAlertConfigDefault() : Observable<MonitoringSensorAlertConfig>

    @POST("api/v4/ms/devices/{userDeviceId}/alertDestinations")
    fun registerAlertDestination(
        @Path("userDeviceId") userDeviceId:String,
        @Body alertDestinationRegister: MonitoringSensorData.AlertDestinationRegisterRequest
    ) : Observable<MonitoringSensorData.AlertDestinationRegisterResponse>

    /**
     * This is a POST with no body; both identifiers travel only in the path.
     */
    @POST("api/v4/ms/devices/{userDeviceId}/alertDestinations/{destinationId}/sendTest")
    fun sendAlertDestination(
        @Path("userDeviceId") userDeviceId:String,
        @Path("destinationId") destinationId:String
    ) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @DELETE("api/v4/ms/devices/{userDeviceId}/alertDestinations/{destinationId}")
    fun deleteAlertDestination(
        @Path("userDeviceId") userDeviceId:String,
        @Path("destinationId") destinationId:String
    ) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @GET("api/v4/ms/devices/{userDeviceId}/alertConfig")
    fun getAlertConfig(@Path("userDeviceId") userDeviceId:String) : Observable<MonitoringSensorAlertConfig>

    @POST("api/v4/ms/devices/{userDeviceId}/alertConfig/easy")
    fun setAlertConfigEasy(@Path("userDeviceId") userDeviceId:String) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    /**
     * Uses the same URL as setAlertConfigEasy. That call posts no body at all, while this one
     * posts an AlertConfigRequestEasy.
     */
    @POST("api/v4/ms/devices/{userDeviceId}/alertConfig/easy")
    fun setAlertConfigInitialSettingEasy(@Path("userDeviceId") userDeviceId:String,
                                         @Body alertConfigRequestEasy: MonitoringSensorData.AlertConfigRequestEasy) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @POST("api/v4/ms/devices/{userDeviceId}/alertConfig/advanced")
    fun setAlertConfigAdvanced(@Path("userDeviceId") userDeviceId:String,@Body alertConfigAdvanced: MonitoringSensorData.AlertConfigRequestAdvanced) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @GET("api/v4/ms/devices/{userDeviceId}/sensorData/latest")
    fun getLatestSensorData(@Path("userDeviceId") userDeviceId: String) : Observable<MonitoringSensorData.MonitorSensorData>

    /**
     * from and to are appended unchanged as ?from=…&to=…, so the caller must format them the way
     * the server expects.
     */
    @GET("api/v4/ms/devices/{userDeviceId}/sensorData")
    fun getSensorData(@Path("userDeviceId") userDeviceId: String,
                      @Query("from") from : String,
                      @Query("to") to : String) : Observable<MonitoringSensorDetailData>

    @GET("api/v4/ms/devices/{userDeviceId}/sensorData/home")
    fun getHomeSensorData(@Path("userDeviceId") userDeviceId: String) : Observable<MonitoringSensorDetailData>

    @GET("api/v4/ms/devices/{userDeviceId}/locations")
    fun getLocations(@Path("userDeviceId") userDeviceId:String,
                     @Query("historyDate") historyDate: String? = null)
            : Observable<MonitoringSensorData.Locations>

    @POST("api/v4/ms/notifications/{userDeviceId}")
    fun createNotification(@Path("userDeviceId") userDeviceId:String,
                           @Body notification: MonitoringSensorData.NotificationRequest)
            : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    /**
     * Takes the same NotificationRequest body as createNotification, but PUTs it to a path that
     * also carries notificationId.
     */
    @PUT("api/v4/ms/notifications/{userDeviceId}/{notificationId}")
    fun updateNotification(@Path("userDeviceId")userDeviceId:String,
                           @Path("notificationId")notificationId:String,
                           @Body notification: MonitoringSensorData.NotificationRequest)
            : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @DELETE("api/v4/ms/notifications/{userDeviceId}/{notificationId}")
    fun removeNotification(@Path("userDeviceId")userDeviceId:String, @Path("notificationId")notificationId:String) : Observable<MonitoringSensorData.MonitoringSensorCommonResponse>

    @GET("api/v4/ms/sonpo/canApply")
    fun canApply() : Observable<MonitoringSensorData.CanApply>

    @GET("api/v4/ms/sonpo/entry")
    fun getSonpoUrl() : Observable<MonitoringSensorData.SonpoUrl>

    /**
     * Unlike the other per-device calls, this path sits under contract/ rather than devices/.
     */
    @GET("api/v4/ms/contract/{userDeviceId}")
    fun getContract(@Path("userDeviceId") userDeviceId: String) : Observable<MonitoringSensorData.ContractUrl>
}
