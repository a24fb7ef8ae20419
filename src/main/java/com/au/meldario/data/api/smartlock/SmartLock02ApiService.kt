/*
 * Declares the HTTP endpoints for locks and hubs as a Retrofit interface. Retrofit builds the
 * implementation at run time, turning each call into a request whose method, path, query values,
 * header and body come from the annotations here. Every method returns an RxJava Observable, and
 * no request is sent until a caller subscribes. Request and reply shapes are nested types of
 * SmartLock02Data, so a caller builds a request object, calls the matching method and observes the
 * typed reply. Most writes share CommonMessageResponse as their reply.
 */
package com.au.meldario.data.api.smartlock

import com.au.meldario.data.api.SimpleResponse

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Paths without a leading slash are resolved against the base URL including its path, so they
 * inherit any prefix the base URL carries. For calls with a typed reply, a non-2xx status arrives
 * as an error on the Observable rather than as an emitted value.
 */
interface SmartLock02ApiService {
    @GET("api/v1/mitsumilock/get_owned_lock")
    fun getOwnedLock(
        @Query("device_type") device_type: String
    ): Observable<SmartLock02Data.OwnedLockResponse>

    /**
     * Both query values are non-null strings. An empty id is still sent as an empty parameter,
     * because Retrofit drops only null query values.
     */
    @GET("api/v1/mitsumilock/get_control_command_status_hub")
    fun getControlCommandStatusHub(
        @Query("lock_id") lock_id: String,
        @Query("remote_command_id") remote_command_id: String,
    ): Observable<SmartLock02Data.GetControlCommandStatusHubResponse>

    /**
     * Keyed by hub_id and mqtt_command_id, whereas the lock-side status query above is keyed by
     * lock_id and remote_command_id.
     */
    @GET("api/v1/mitsumilock/get_hub_mqtt_command_status")
    fun getHubMqttCommandStatus(
        @Query("hub_id") hub_id: String,
        @Query("mqtt_command_id") mqtt_command_id: String,
    ): Observable<SmartLock02Data.GetHubMqttCommandStatusResponse>

    /**
     * Keyed by serial rather than hub_id, unlike the hub command status query above.
     */
    @GET("api/v1/mitsumilock/get_hub_ota_job_status")
    fun getHubOtaJobStatus(
        @Query("serial") serial: String,
        @Query("ota_job_id") ota_job_id: String,
    ): Observable<SmartLock02Data.GetHubOtaJobStatusResponse>

    @GET("api/v1/mitsumilock/get_lock_open_close_history")
    fun getLockOpenCloseHistory(
        @Query("lock_id") lock_id: String
    ): Observable<SmartLock02Data.GetLockOpenCloseHistoryResponse>

    /**
     * Same query and reply type as the unversioned history call, so a caller can switch between
     * the two without changing how it parses the result; only the path differs.
     */
    @GET("api/v1/mitsumilock/get_lock_open_close_history_v2")
    fun getLockOpenCloseHistoryV2(
        @Query("lock_id") lock_id: String
    ): Observable<SmartLock02Data.GetLockOpenCloseHistoryResponse>

    @POST("api/v1/mitsumilock/publish_hub_control_command")
    fun publishHubControlCommand(
        @Body publishHubControlCommandRequest: SmartLock02Data.PublishHubControlCommandRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/request_start_control_command_hub")
    fun requestStartControlCommandHub(
        @Body requestStartControlCommandHubRequest: SmartLock02Data.RequestStartControlCommandHubRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/create_hub_ota_job")
    fun createHubOtaJob(
        @Body createHubOtaJobRequest: SmartLock02Data.CreateHubOtaJobRequest
    ): Observable<SmartLock02Data.CreateHubOtaJobResponse>

    @POST("api/v1/mitsumilock/update_battery_level")
    fun updateBatteryLevel(
        @Body updateBatteryLevelRequest: SmartLock02Data.UpdateBatteryLevelRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_battery_and_low_power_mode")
    fun updateBatteryAndLowPowerMode(
        @Body updateBatteryAndLowPowerModeRequest: SmartLock02Data.UpdateBatteryAndLowPowerModeRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_lock_name")
    fun updateLockName(
        @Body updateLockNameRequest: SmartLock02Data.UpdateLockNameRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/api2ddb-add_sub_lock")
    fun addSubLock(
        @Body addSubLockRequest: SmartLock02Data.AddSubLockRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    /**
     * The lock type travels in the X-Lock-Type header, set separately on each call, while the
     * history entry goes in the body.
     */
    @POST("api/v1/mitsumilock/add_lock_open_close_history")
    fun addLockOpenCloseHistory(
        @Header("X-Lock-Type") lockType: String,
        @Body addLockOpenCloseHistoryRequest: SmartLock02Data.AddLockOpenCloseHistoryRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/add_lock_stored_history")
    fun addLockStoredHistory(
        @Body addLockStoredHistoryRequest: SmartLock02Data.AddLockStoredHistoryRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/register_lock_owner")
    fun registerLockOwner(
        @Body registerLockOwnerRequest: SmartLock02Data.RegisterLockOwnerRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_buzzer_on_off")
    fun updateBuzzerOnOff(
        @Body updateBuzzerOnOffRequest: SmartLock02Data.UpdateBuzzerOnOffRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_low_power_mode_on_off")
    fun updateLowPowerModeOnOff(
        @Body updateLowPowerModeOnOffRequest: SmartLock02Data.UpdateLowPowerModeOnOffRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/delete_owned_lock")
    fun deleteOwnedLock(
        @Body deleteOwnedLockRequest: SmartLock02Data.DeleteOwnedLockRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_deleting_status")
    fun updateDeletingStatus(
        @Body updateDeletingStatusRequest: SmartLock02Data.UpdateDeletingStatusRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/register_secure_number")
    fun registerSecureNumber(
        @Body registerSecureNumberRequest: SmartLock02Data.RegisterSecureNumberRequest
    ): Observable<SmartLock02Data.RegisterSecureNumberResponse>

    @POST("api/v1/mitsumilock/request_derive_key")
    fun requestDeriveKey(
        @Body requestDeriveKeyRequest: SmartLock02Data.RequestDeriveKeyRequest
    ): Observable<SmartLock02Data.RequestDeriveKeyResponse>

    @POST("api/v1/mitsumilock/request_derive_session_key")
    fun requestDeriveSessionKey(
        @Body requestDeriveSessionKeyRequest: SmartLock02Data.RequestDeriveSessionKeyRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    /**
     * Although this is a POST, serial and challenge go in the query string and no body is
     * declared, so the server must read both from the URL.
     */
    @POST("api/v1/mitsumilock/get_signed_server_time")
    fun getSignedServerTime(
        @Query("serial") serial: String,
        @Query("challenge") challenge: String,
    ): Observable<SmartLock02Data.GetSignedServerTimeResponse>

    @POST("api/v1/mitsumilock/request_command_sign")
    fun requestCommandSign(
        @Body requestCommandSignRequest: SmartLock02Data.RequestCommandSignRequest
    ): Observable<SmartLock02Data.RequestCommandSignResponse>

    @POST("api/v1/mitsumilock/request_command_result")
    fun requestCommandResult(
        @Body requestCommandResultRequest: SmartLock02Data.RequestCommandResultRequest
    ): Observable<SmartLock02Data.RequestCommandResultResponse>

    @POST("api/v1/mitsumilock/register_hub_wifi_mac_address")
    fun registerHubWifiMacAddress(
        @Body registerHubWifiMacAddressRequest: SmartLock02Data.RegisterHubWifiMacAddressRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    /**
     * Also a POST that carries its only parameter in the query string, with no declared body.
     */
    @POST("api/v1/mitsumilock/get_hub_wifi_mac_address")
    fun getHubWifiMacAddress(
        @Query("serial") serial: String
    ): Observable<SmartLock02Data.GetHubWifiMacAddressResponse>

    /**
     * Kotlin callers that leave out version send version=2. Retrofit itself never sees this
     * default, so Java callers must pass the value explicitly.
     */
    @GET("api/v1/mitsumilock/get_firmware_name")
    fun getFirmwareName(
        @Query("device_type") device_type: String,
        @Query("version") version: String = "2",
    ): Observable<SmartLock02Data.GetFirmwareNameResponse>

    /**
     * Returns the raw body so the firmware bytes skip conversion. Without a streaming annotation,
     * Retrofit reads the whole file into memory before emitting. The caller must read or close the
     * ResponseBody to release the connection.
     */
    @GET("api/v1/mitsumilock/get_lock_firmware_v2")
    fun getLockFirmwareV2(
        @Query("file_name") file_name: String,
    ): Observable<ResponseBody>

    @POST("api/v1/mitsumilock/update_firmware_version")
    fun updateFirmwareVersion(
        @Body updateFirmwareVersionRequest: SmartLock02Data.UpdateFirmwareVersionRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/update_hub_firmware_version")
    fun updateHubFirmwareVersion(
        @Body updateHubFirmwareVersionRequest: SmartLock02Data.UpdateHubFirmwareVersionRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/api2ddb-get_lock_registered_status")
    fun getLockRegisteredStatus(
        @Body lockRegisteredStatusRequest: SmartLock02Data.LockRegisteredStatusRequest
    ): Observable<SmartLock02Data.LockRegisteredStatusResponse>

    @POST("api/v1/mitsumilock/request_temporary_key")
    fun requestTemporaryKey(
        @Body requestTemporaryKeyRequest: SmartLock02Data.RequestTemporaryKeyRequest
    ): Observable<SmartLock02Data.RequestTemporaryKeyResponse>

    @POST("api/v1/mitsumilock/request_signed_challenge_c")
    fun requestSignedChallengeC(
        @Body requestSignedChallengeCRequest: SmartLock02Data.RequestSignedChallengeCRequest
    ): Observable<SmartLock02Data.RequestSignedChallengeCResponse>

    /**
     * Retrofit leaves out a null query value, so with the default serial_no the request carries
     * only uuid.
     */
    @GET("api/v1/mitsumilock/config")
    fun getRemoteOperationConfig(
        @Query("uuid") uuid: String,
        @Query("serial_no") serial_no: String? = null
    ): Observable<SmartLock02Data.GetRemoteOperationConfigResponse>

    /**
     * Shares the config path and request type with the PUT below. Only the HTTP method tells the
     * server whether to register or update.
     */
    @POST("api/v1/mitsumilock/config")
    fun registerRemoteOperationConfig(
        @Body registerHandsFreeRequest: SmartLock02Data.RemoteOperationConfigRequest
    ): Observable<SmartLock02Data.RemoteOperationConfigResponse>

    @PUT("api/v1/mitsumilock/config")
    fun updateRemoteOperationConfig(
        @Body registerHandsFreeRequest: SmartLock02Data.RemoteOperationConfigRequest
    ): Observable<SmartLock02Data.RemoteOperationConfigResponse>

    @POST("api/v1/mitsumilock/update_autolock_settings")
    fun updateAutolockSettings(
        @Body updateAutolockSettingsRequest: SmartLock02Data.UpdateAutolockSettingsRequest
    ): Observable<SmartLock02Data.CommonMessageResponse>

    @POST("api/v1/mitsumilock/log")
    fun postLog(@Body log: SmartLock02Data.LogRequest): Observable<SimpleResponse>

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment in
     * the base URL, unlike the relative paths above. The same holds for the three gps_tracker
     * calls that follow.
     */
    @GET("/api/v1/mitsumilock/gps_tracker")
    fun getGpsTracker(): Observable<SmartLock02Data.DeviceLinkList>

    @POST("/api/v1/mitsumilock/gps_tracker")
    fun registerGpsTracker(@Body registerGpsTrackerRequest: SmartLock02Data.RegisterDeviceLink): Observable<SmartLock02Data.RegisterDeviceLink>

    /**
     * Declared through HTTP with hasBody because Retrofit's DELETE annotation does not allow a
     * request body.
     */
    @HTTP(method = "DELETE", path = "/api/v1/mitsumilock/gps_tracker", hasBody = true)
    fun deleteGpsTracker(@Body deleteGpsTrackerRequest: SmartLock02Data.DeleteDeviceLink): Observable<SimpleResponse>

    @PUT("/api/v1/mitsumilock/gps_tracker")
    fun updateGpsTracker(@Body updateGpsTrackerRequest: SmartLock02Data.UpdateDeviceLink): Observable<SmartLock02Data.UpdateDeviceLink>
}
