/*
 * Declares the GPS tracker REST endpoints under api/v3/gps; Retrofit builds the implementation in
 * GPSTracker01Api.create. Each method returns an Observable that sends its request on subscription
 * and emits the Moshi-parsed body, and nine of the thirteen methods address one device through the
 * userDeviceId path segment.
 */
package com.au.meldario.data.api.gpstracker

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GPSTracker01ApiService {
    // Registration
    @GET("api/v3/gps/sonpo/canApply")
    fun canApply(): Observable<GPSTracker01Data.CanApply>

    /**
     * The POST body is the DeviceId serialized to JSON; the reply is parsed into UserDeviceId.
     */
    @POST("api/v3/gps/devices")
    fun registerGpsTracker01(@Body body: GPSTracker01Data.DeviceId): Observable<GPSTracker01Data.UserDeviceId>

    // Device Management

    @GET("api/v3/gps/devices")
    fun getGpsTracker01Devices(): Observable<List<GPSTracker01Data.GpsTrackerDevice>>

    /**
     * Retrofit URL-encodes userDeviceId before placing it in the path.
     */
    @GET("api/v3/gps/devices/{userDeviceId}")
    fun getDevice(@Path("userDeviceId") userDeviceId: String): Observable<GPSTracker01Data.GpsTrackerDevice>

    /**
     * With historyDate left null, Retrofit drops the query parameter, so no historyDate is sent.
     */
    @GET("api/v3/gps/devices/{userDeviceId}/locations")
    fun getLocations(
        @Path("userDeviceId") userDeviceId: String,
        @Query("historyDate") historyDate: String? = null
    ): Observable<GPSTracker01Data.Locations>

    @DELETE("api/v3/gps/devices/{userDeviceId}")
    fun removeDevice(@Path("userDeviceId") userDeviceId: String): Observable<GPSTracker01Data.GPSCommonResponse>

    /**
     * Sends UpdateDeviceRequest as a JSON body with PUT to the same path used by getDevice and
     * removeDevice.
     */
    @PUT("api/v3/gps/devices/{userDeviceId}")
    fun updateDevice(
        @Path("userDeviceId") userDeviceId: String,
        @Body body: GPSTracker01Data.UpdateDeviceRequest
    ): Observable<GPSTracker01Data.GPSCommonResponse>

    /**
     * The icon path takes userDeviceId just like the device paths; the Image body goes out as
     * JSON.
     */
    @POST("api/v3/gps/icons/{userDeviceId}")
    fun setIcon(
        @Path("userDeviceId") userDeviceId: String,
        @Body body: GPSTracker01Data.Image
    ): Observable<GPSTracker01Data.GPSCommonResponse>

    // Notifications
    @POST("api/v3/gps/notifications/{userDeviceId}")
    fun createNotification(
        @Path("userDeviceId") userDeviceId: String,
        @Body notification: GPSTracker01Data.NotificationRequest
    ): Observable<GPSTracker01Data.GPSCommonResponse>

    /**
     * Uses the same NotificationRequest body as createNotification, with the notification picked
     * by a second path segment.
     */
    @PUT("api/v3/gps/notifications/{userDeviceId}/{notificationId}")
    fun updateNotification(
        @Path("userDeviceId") userDeviceId: String,
        @Path("notificationId") notificationId: String,
        @Body notification: GPSTracker01Data.NotificationRequest
    ): Observable<GPSTracker01Data.GPSCommonResponse>

    @DELETE("api/v3/gps/notifications/{userDeviceId}/{notificationId}")
    fun removeNotification(
        @Path("userDeviceId") userDeviceId: String,
        @Path("notificationId") notificationId: String
    ): Observable<GPSTracker01Data.GPSCommonResponse>

    // Contract

    @GET("api/v3/gps/contract/{userDeviceId}")
    fun getContract(@Path("userDeviceId") userDeviceId: String): Observable<GPSTracker01Data.ContractUrl>

    // Sonpo

    @GET("api/v3/gps/sonpo/entry")
    fun getSonpoUrl(): Observable<GPSTracker01Data.SonpoUrl>
}
