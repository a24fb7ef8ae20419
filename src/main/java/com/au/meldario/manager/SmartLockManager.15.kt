package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyLockCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationMotorTrouble
import com.au.meldario.data.ble.BluetoothLowEnergyOperationNoBatteryException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationOpenPositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02InProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotStopException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02OperationFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobCommandProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobIsInProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyUnknownException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.util.DebugLog
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import retrofit2.HttpException

class SmartLockManager constructor(
) {
    companion object {
        private val TAG = SmartLockManager::class.java.simpleName
    }

    /**
     * Total attempts for postLog, i.e. the first try plus two retries.
     */
    private val NUMBER_OF_RETRIES = 3


    /**
     * Expected body message of a successful update call.
     */
    private val SUCCESS = "success"


    // Error message
    private val ERROR_MSG_OTA_JOB_IS_IN_PROGRESS = "ota job is in progress"

    private fun updateAutoLockSettings(
        mainLockDeviceId: String,
        subLockDeviceId: String?,
        autoLockEnable: Boolean,
        autoLockTime: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateAutoLockSettings: mainLockDeviceId=$mainLockDeviceId, subLockDeviceId=$subLockDeviceId, autoLockEnable=$autoLockEnable, autoLockTime=$autoLockTime"
        )
        // The API takes both values as strings: the flag as "1" or "0" and the time in decimal, so
        // true and 30 are sent as "1" and "30".
        val request = SmartLock02Data.UpdateAutolockSettingsRequest(
            mainLockDeviceId = mainLockDeviceId,
            subLockDeviceId = subLockDeviceId,
            autoLockEnable = if (autoLockEnable) "1" else "0",
            autoLockTime = autoLockTime.toString()
        )
        // The response body is not needed, only completion, so each emission is mapped to Unit.
        return getApi().updateAutolockSettings(request).flatMap { Observable.just(Unit) }
    }

    fun getLockFirmware(fileName: String): Observable<ResponseBody> {
        DebugLog.d(TAG, "getLockFirmware: fileName=$fileName")
        return getApi().getLockFirmwareV2(filename = fileName)
    }

    fun getLatestFirmwareVersionName(deviceType: String): Observable<String> {
        DebugLog.d(TAG, "getLatestFirmwareVersionName: deviceType=$deviceType")
        // A 404 emits an empty firmware name instead of an error, so callers must handle "" as a
        // normal value. Every other failure still reaches the subscriber.
        return getApi().getFirmwareName(deviceType).onErrorResumeNext { e: Throwable ->
            run {
                if (e is HttpException && e.code() == 404) {
                    return@onErrorResumeNext Observable.just(
                        SmartLock02Data.GetFirmwareNameResponse(
                            latest_firmware_name = ""
                        )
                    )
                } else {
                    return@onErrorResumeNext Observable.error(e)
                }
            }
        }.flatMap {
            Observable.just(it.latest_firmware_name)
        }
    }

    private fun createHubOtaJob(
        serial: String
    ): Observable<SmartLock02Data.CreateHubOtaJobResponse> {
        DebugLog.d(TAG, "createHubOtaJob serial=$serial")
        return getApi().createHubOtaJob(
            SmartLock02Data.CreateHubOtaJobRequest(serial = serial)
        ).onErrorResumeNext { e: Throwable ->
            run {
                // Only an HTTP 500 whose error body message equals
                // ERROR_MSG_OTA_JOB_IS_IN_PROGRESS becomes
                // BluetoothLowEnergyOtaJobIsInProgressException. Every other error is passed on
                // unchanged.
                val exception = e as HttpException
                if (exception.code() == 500) {
                    val errorResponse =
                        Gson().fromJson<SmartLock02Data.ErrorResponse>(
                            exception.response()?.errorBody()?.string(),
                            SmartLock02Data.ErrorResponse::class.java
                        )
                    if (errorResponse.message == ERROR_MSG_OTA_JOB_IS_IN_PROGRESS) {
                        // OTA job is in progress
                        return@onErrorResumeNext Observable.error(
                            BluetoothLowEnergyOtaJobIsInProgressException()
                        )
                    }
                }
                return@onErrorResumeNext Observable.error(e)
            }
        }
    }

    fun updateFirmwareVersion(
        serial: String,
        version: String,
        lockType: SmartLock02Data.LockType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateFirmwareVersion: serial=$serial, version=$version, lockType=$lockType"
        )
        // The enum's value field is sent, not its name.
        return getApi().updateFirmwareVersion(
            SmartLock02Data.UpdateFirmwareVersionRequest(
                serial = serial,
                version = version,
                lockType = lockType.value
            )
        ).flatMap {
            Observable.just(Unit)
        }
    }

    private fun getHubOtaJobStatus(
        serial: String,
        otaJobId: String
    ): Observable<SmartLock02Data.GetHubOtaJobStatusResponse> {
        DebugLog.d(TAG, "getHubOtaJobStatus serial=$serial")
        return getApi().getHubOtaJobStatus(serial, otaJobId).onErrorResumeNext { e: Throwable ->
            run {
                // Network failures map to the same progress exception as IN_PROGRESS, QUEUED and
                // CREATING, so callers treat an unreachable server as "not finished yet" rather
                // than as a failure.
                return@onErrorResumeNext when (e) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                        Observable.error(
                            BluetoothLowEnergyOtaJobCommandProgressException()
                        )
                    }
                    else -> {
                        Observable.error(e)
                    }
                }
            }
        }.flatMap { result ->
            when (result.ota_job_status) {
                SmartLock02Data.HubOtaJobCommandStatusType.SUCCEEDED -> {
                    Observable.just(result)
                }
                SmartLock02Data.HubOtaJobCommandStatusType.FAILED -> {
                    Observable.error(BluetoothLowEnergyOtaJobCommandFailedException())
                }
                SmartLock02Data.HubOtaJobCommandStatusType.IN_PROGRESS -> {   // OTA job executing is in progress
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
                SmartLock02Data.HubOtaJobCommandStatusType.QUEUED -> {
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
                SmartLock02Data.HubOtaJobCommandStatusType.CREATING -> {
                    Observable.error(
                        BluetoothLowEnergyOtaJobCommandProgressException()
                    )
                }
            }
        }
    }

    private fun updateHubFirmwareVersion(
        serial: String,
        firmware_revision: String
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateHubFirmwareVersion serial=$serial, firmware_revision=$firmware_revision"
        )
        return getApi().updateHubFirmwareVersion(
            SmartLock02Data.UpdateHubFirmwareVersionRequest(
                serial = serial,
                firmware_revision = firmware_revision
            )
        ).flatMap { response ->
            when (response.message) {
                "success" -> {
                    Observable.just(Unit)
                }
                else -> {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
        }
    }

    fun getHistory(serial: String): Observable<List<SmartLock02Data.LockHistoryRecord>> {
        DebugLog.d(TAG, "getHistory: serial=$serial")
        return getApi().getLockOpenCloseHistoryV2(serial = serial).flatMap {
            // Records are returned newest first by timestamp, whatever order the server uses.
            Observable.just(
                it.lock_history_records.sortedByDescending { record -> record.timestamp }
            )
        }
    }

    private fun updateLowPowerModeOnOff(
        serial: String,
        lowPowerModeEnable: Boolean
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateLowPowerModeOnOff: serial=$serial, enable=$lowPowerModeEnable"
        )
        // The API takes the flag as "1" or "0", not as a boolean.
        val mode_on_off = if (lowPowerModeEnable) "1" else "0"
        return getApi().updateLowPowerModeOnOff(
            SmartLock02Data.UpdateLowPowerModeOnOffRequest(
                serial = serial,
                mode_on_off = mode_on_off
            )
        ).flatMap { response ->
            when (response.message) {
                SUCCESS -> {
                    Observable.just(Unit)
                }
                else -> {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
        }
    }

    fun postLog(log: String) {
        // The predicate receives the retry number starting at 1, so the request is sent at most
        // NUMBER_OF_RETRIES (3) times in total. This is fire and forget: the subscription is not
        // kept and the final failure is dropped.
        getApi().postLog(SmartLock02Data.LogRequest(log)).retry(BiPredicate { count: Int, _: Throwable ->
            count < NUMBER_OF_RETRIES
        }).subscribe(
                {
                    // not action
                },
                {
                    // ignore this failure
                }
            )
    }

    fun getPairedGpsTrackerAndLockInfo(): Observable<SmartLock02Data.DeviceLinkList> {
        DebugLog.d(TAG, "getPairedGpsTrackerAndLockInfo")
        return getApi().getGpsTracker()
    }

    fun registerPairedGpsTrackerAndLockInfo(
        userDeviceId: String,
        serial: String,
        lockName: String,
        ssid: String,
        latitude: Double,
        longitude: Double
    ): Observable<SmartLock02Data.RegisterDeviceLink> {
        DebugLog.d(
            TAG,
            "registerPairedGpsTrackerAndLockInfo userDeviceId=$userDeviceId, serial=$serial, lockName=$lockName, ssid=$ssid, latitude=$latitude, longitude=$longitude"
        )
        // The saved-setting check below runs only after getRemoteOperationConfig emits. If that
        // call fails, nothing is registered.
        return this.getRemoteOperationConfig(serial).flatMap {
            val registerDeviceLink = getApi().registerGpsTracker(
                SmartLock02Data.RegisterDeviceLink(
                    userDeviceId = userDeviceId,
                    deviceId = serial,
                    gpsDeviceId = ssid,
                    appNotificationEnable = true
                )
            )
            // If a remote operation setting is already saved for this serial, it is updated rather
            // than registered again. The auto lock fields are passed as null, and only name and
            // location are sent.
            val remoteOperationConfig = if (BluetoothLowEnergyUtility.getSavedRemoteOperationSetting(serialNumber = serial) != null) {
                // Update
                this.updateRemoteOperationConfig(
                    lockDeviceId = serial,
                    lockName = lockName,
                    autoLockTime = null,
                    autoLockEnable = null,
                    latitude = latitude,
                    longitude = longitude
                )
            } else {
                // Register
                this.registerRemoteOperationConfig(
                    lockDeviceId = serial,
                    lockName = lockName,
                    autoLockTime = null,
                    autoLockEnable = null,
                    latitude = latitude,
                    longitude = longitude
                )
            }
            // Both requests must succeed for the zip to emit. Only the device link result is
            // passed on, and an error from either request fails the whole call.
            Observable.zip(
                registerDeviceLink,
                remoteOperationConfig,
                BiFunction { registerDeviceLink, _ ->
                    return@BiFunction registerDeviceLink
                })
        }
    }

    fun updatePairedGpsTrackerAndLockInfo(
        userDeviceId: String,
        serial: String,
        ssid: String?,
        enable: Boolean?
    ): Observable<SmartLock02Data.UpdateDeviceLink> {
        DebugLog.d(
            TAG,
            "updatePairedGpsTrackerAndLockInfo userDeviceId=$userDeviceId, serial=$serial, ssid=$ssid, enable=$enable"
        )
        return getApi().updateGpsTracker(
            SmartLock02Data.UpdateDeviceLink(
                userDeviceId = userDeviceId,
                deviceId = serial,
                gpsDeviceId = ssid,
                appNotificationEnable = enable
            )
        )
    }

    fun deletePairedGpsTrackerAndLockInfo(userDeviceId: String, serial: String): Observable<Unit> {
        DebugLog.d(
            TAG,
            "deletePairedGpsTrackerAndLockInfo: userDeviceId=$userDeviceId, serial=$serial"
        )
        return getApi().deleteGpsTracker(
            SmartLock02Data.DeleteDeviceLink(
                userDeviceId = userDeviceId,
                deviceId = serial
            )
        ).flatMap {
            Observable.just(Unit)
        }
    }

    /**
     * Turns a raw operation result into success or a typed error. Only "0000" succeeds, and it
     * emits the whole result, not just the code; any code not listed becomes
     * BluetoothLowEnergyLockCommandFailedException.
     */
    private fun handleRequestOperationCommandResult(result: String): Observable<String> {
        DebugLog.d(TAG, "handleRequestOperationCommandResult: result=$result")
        // A result longer than four characters carries its code in characters 4 to 7, so
        // "12340000" gives "0000". A result of four characters or fewer is compared as it is.
        val errorResultCode = if (result.length > 4) {
            result.substring(4, 8)
        } else {
            result
        }
        return when (errorResultCode) {
            "0000" -> Observable.just(result) // success
            "0100" -> Observable.error(
                BluetoothLowEnergyLockStatusUnchanged()
            )
            "f800" -> Observable.error(
                BluetoothLowEnergyOperationNoBatteryException()
            )
            "f900" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02MotorNotStopException()
            )
            "fa00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02MotorNotSpinException()
            )
            "fb00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02InProgressException()
            )
            "fc00" -> Observable.error(
                BluetoothLowEnergyOperationMotorTrouble()
            )
            "fd00" -> Observable.error(
                BluetoothLowEnergyOperationOpenPositionNotSet()
            )
            "fe00" -> Observable.error(
                BluetoothLowEnergyOperationClosePositionNotSet()
            )
            "ff00" -> Observable.error(
                BluetoothLowEnergyOperationSmartLock02OperationFailedException()
            )
            else -> Observable.error(
                BluetoothLowEnergyLockCommandFailedException()
            )
        }
    }

}
