package com.au.meldario.manager

import android.os.Build
import com.au.meldario.application.HomeApp
import com.au.meldario.common.LolaAuthenticationNoActivityException
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.ble.BluetoothLowEnergyDeviceNotFoundException
import com.au.meldario.data.ble.BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException
import com.au.meldario.data.ble.BluetoothLowEnergyGetCurrentLocationException
import com.au.meldario.data.ble.BluetoothLowEnergyGetLockSettingsException
import com.au.meldario.data.ble.BluetoothLowEnergyGpsDisabledException
import com.au.meldario.data.ble.BluetoothLowEnergyHubCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyHubOtaNotUpToDateException
import com.au.meldario.data.ble.BluetoothLowEnergyHubWifiConnectTestException
import com.au.meldario.data.ble.BluetoothLowEnergyLockAlreadyExitException
import com.au.meldario.data.ble.BluetoothLowEnergyLockCommandFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyLockInitializeException
import com.au.meldario.data.ble.BluetoothLowEnergyLockOtaStartException
import com.au.meldario.data.ble.BluetoothLowEnergyLockStatusUnchanged
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationClosePositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationMotorTrouble
import com.au.meldario.data.ble.BluetoothLowEnergyOperationNoBatteryException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationOpenPositionNotSet
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02InProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotSpinException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02MotorNotStopException
import com.au.meldario.data.ble.BluetoothLowEnergyOperationSmartLock02OperationFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyOtaJobIsInProgressException
import com.au.meldario.data.ble.BluetoothLowEnergyOtherHubAlreadyExistException
import com.au.meldario.data.ble.BluetoothLowEnergyPermissionNotGrantedException
import com.au.meldario.data.ble.BluetoothLowEnergyPowerOffException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandBusyException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandException
import com.au.meldario.data.ble.BluetoothLowEnergyScanException
import com.au.meldario.data.ble.BluetoothLowEnergyScanWifiFailedException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.module.AuthenticationService
import com.au.meldario.util.DebugLog
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.HttpException

class SmartLockManager {

    // Maps the command code and result code of a request command to success or the matching exception.
    private fun handleRequestCommandResult(response: SmartLock02Data.RequestCommandResultResponse): Observable<Unit> {
        DebugLog.d(TAG, "handleRequestCommandResult: response=$response")
        DebugLog.d(TAG, "handleRequestCommandResult command=${response.command}, result=${response.result}")
        // Command and result codes are compared as exact strings. A code in another letter case,
        // such as "F900", does not match and takes the else branch.
        when (response.command) {
            "0000", "0100" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "0100" -> {
                        // Result "0100" becomes BluetoothLowEnergyLockStatusUnchanged.
                        // getErrorContent then reports it as ALREADY_LOCK or ALREADY_UNLOCK
                        // depending on the action.
                        return Observable.error(BluetoothLowEnergyLockStatusUnchanged())
                    }
                    "f900" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotStopException())
                    }
                    "fa00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotSpinException())
                    }
                    "fb00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02InProgressException())
                    }
                    "fc00" -> {
                        return Observable.error(BluetoothLowEnergyOperationMotorTrouble())
                    }
                    "fd00" -> {
                        return Observable.error(BluetoothLowEnergyOperationOpenPositionNotSet())
                    }
                    "fe00" -> {
                        return Observable.error(BluetoothLowEnergyOperationClosePositionNotSet())
                    }
                    "ff00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02OperationFailedException())
                    }
                    else -> {
                        // Unknown result codes map to the generic lock failure, which
                        // getErrorContent reports as CONNECT_FAILED.
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "0300", "0400" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "fe00" -> {
                        // For these commands "fe00" means a different exception than in the
                        // lock/unlock table. getErrorContent turns it into
                        // SAME_POSITION_LOCK_UNLOCK, not NOT_SET_LOCK_POSITION.
                        return Observable.error(BluetoothLowEnergyOperationClosePositionException())
                    }
                    else -> {
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "2300" -> {
                when (response.result) {
                    "0000" -> {
                        return Observable.just(Unit)
                    }
                    "0100" -> {
                        return Observable.error(BluetoothLowEnergyLockStatusUnchanged())
                    }
                    "f900" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotStopException())
                    }
                    "fa00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02MotorNotSpinException())
                    }
                    "fb00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02InProgressException())
                    }
                    "fc00" -> {
                        return Observable.error(BluetoothLowEnergyOperationMotorTrouble())
                    }
                    "fd00" -> {
                        return Observable.error(BluetoothLowEnergyOperationOpenPositionNotSet())
                    }
                    "fe00" -> {
                        return Observable.error(BluetoothLowEnergyOperationClosePositionNotSet())
                    }
                    "ff00" -> {
                        return Observable.error(BluetoothLowEnergyOperationSmartLock02OperationFailedException())
                    }
                    else -> {
                        return Observable.error(BluetoothLowEnergyLockCommandFailedException())
                    }
                }
            }
            "03ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    // A failed Wi-Fi connect test gets its own exception, so the user sees
                    // HUB_WIFI_CONNECT_FAILED rather than the generic hub error.
                    return Observable.error(BluetoothLowEnergyHubWifiConnectTestException())
                }
            }
            "04ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "05ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "06ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "07ff" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    // A failed Wi-Fi scan maps to HUB_SCAN_FAILED in getErrorContent.
                    return Observable.error(BluetoothLowEnergyScanWifiFailedException())
                }
            }
            "0700" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "1800" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "0b00" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "1f00" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "2900", "2901" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                }
            }
            "2000" -> {
                if (response.result == "0000") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyLockOtaStartException())
                }
            }
            "1c00" -> {
                // This command succeeds on "0200", not "0000". A "0000" result here is reported as
                // an initialize failure.
                if (response.result == "0200") {
                    return Observable.just(Unit)
                } else {
                    return Observable.error(BluetoothLowEnergyLockInitializeException())
                }
            }
            else -> {
                // Any command not listed above lands here and succeeds only on result "0000". A
                // command shorter than two characters makes substring throw
                // StringIndexOutOfBoundsException instead of producing an error Observable.
                val subCommand = response.command.substring(0, 2)
                if (subCommand == "09") {
                    if (response.result == "0000") {
                        return Observable.just(Unit)
                    } else {
                        return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                    }
                } else {
                    if (response.result == "0000") {
                        return Observable.just(Unit)
                    } else {
                        return Observable.error(BluetoothLowEnergyHubCommandFailedException())
                    }
                }
            }
        }
    }

    // Signs in again when the server answered 401, otherwise passes the error on.
    private fun handleReAuthentication(t: Throwable): Observable<Unit> {
        DebugLog.d(TAG, "handleReAuthentication: th=$t")
        if (t is HttpException) {
            // Only 401 triggers a new sign-in. Other HTTP codes and non-HTTP errors are passed on
            // unchanged.
            if (t.code() == 401) {
                return reAuthentication()
            } else {
                return Observable.error(t)
            }
        } else {
            return Observable.error(t)
        }
    }

    private fun reAuthentication(): Observable<Unit> {
        // With no authentication service, the sign-in cannot run and the stream fails with
        // LolaAuthenticationNoActivityException.
        val authenticationService: AuthenticationService = HomeApp.instance.authenticationService
            ?: return Observable.error(LolaAuthenticationNoActivityException())
        return authenticationService.reSignInForBackGround().toObservable()
    }

    companion object {
        private val TAG: String = SmartLockManager::class.java.simpleName

        // Maps a thrown error to the SmartLock02Error shown to the user; unknown errors give unexpectedError.
        fun getErrorContent(
            th: Throwable,
            unexpectedError: SmartLock02Error,
            actionType: SmartLock02Data.LockActionType? = null,
        ): SmartLock02Error {
            // The checks run in order and the first match wins. A subtype must be tested before
            // any supertype listed earlier, or it takes the supertype's error.
            if (th is HttpException) {
                // 401 is decided before the body is read, so its body is never parsed.
                if (th.code() == 401) {
                    return SmartLock02Error.SERVER_ERROR_401
                }
                val gson = Gson()
                val body: ResponseBody? = th.response().errorBody()
                // errorBody() may be null, and Gson returns null for null or empty input, so both
                // fall through to SERVER_ERROR_IN_MITSUMI. A body that is not valid JSON makes
                // fromJson throw out of getErrorContent. string() consumes the body, so it cannot
                // be read again after this call.
                if (gson.fromJson(body?.string(), SmartLock02Data.ErrorResponse::class.java)?.message == "NG") {
                    return SmartLock02Error.SERVER_ERROR_IN_GARTANIX_APP
                }
                return SmartLock02Error.SERVER_ERROR_IN_MITSUMI
            }
            if (th is BluetoothLowEnergyPermissionNotGrantedException) {
                // Below API 31, BLE scanning is gated by location permission, so a missing
                // permission is reported as the location one. From API 31 on, the Bluetooth scan
                // permission applies.
                if (Build.VERSION.SDK_INT < 31) {
                    return SmartLock02Error.NOT_GPS_PERMISSION
                }
                return SmartLock02Error.NOT_BLE_PERMISSION
            }
            if (th is BluetoothLowEnergyPowerOffException) {
                return SmartLock02Error.BLUETOOTH_POWER_OFF
            }
            if (th is BluetoothLowEnergyGpsDisabledException) {
                return SmartLock02Error.GPS_POWER_OFF
            }
            // Scan failures are not read from the exception itself. The reason is taken from the
            // current Bluetooth, GPS and permission state at the time of this call.
            if (th is BluetoothLowEnergyScanException || th is BluetoothLowEnergyDeviceNotFoundException) {
                return getReasonOfScanFailed()
            }
            if (th is BluetoothLowEnergyLockStatusUnchanged) {
                // Only OPEN gives ALREADY_UNLOCK. Any other action, including a null actionType,
                // gives ALREADY_LOCK.
                if (actionType == SmartLock02Data.LockActionType.OPEN) {
                    return SmartLock02Error.ALREADY_UNLOCK
                }
                return SmartLock02Error.ALREADY_LOCK
            }
            if (th is BluetoothLowEnergyOperationNoBatteryException) {
                return SmartLock02Error.NO_BATTERY
            }
            if (th is BluetoothLowEnergyOperationOpenPositionNotSet || th is BluetoothLowEnergyOperationClosePositionNotSet) {
                return SmartLock02Error.NOT_SET_LOCK_POSITION
            }
            if (th is BluetoothLowEnergyOperationMotorTrouble) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_TROUBLE
            }
            if (th is BluetoothLowEnergyOperationSmartLock02MotorNotSpinException) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_NOT_SPIN
            }
            if (th is BluetoothLowEnergyOperationSmartLock02MotorNotStopException) {
                return SmartLock02Error.OPERATION_FAILED_MOTOR_NOT_STOP
            }
            if (th is BluetoothLowEnergyOperationSmartLock02InProgressException) {
                return SmartLock02Error.OPERATION_FAILED_IN_PROGRESS
            }
            if (th is BluetoothLowEnergyOperationSmartLock02OperationFailedException) {
                return SmartLock02Error.OPERATION_FAILED
            }
            if (th is BluetoothLowEnergyGetLockSettingsException) {
                return SmartLock02Error.CONNECT_FAILED_TO_LOCK_NAME
            }
            if (th is BluetoothLowEnergyLockCommandFailedException || th is BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException) {
                return SmartLock02Error.CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyHubWifiConnectTestException) {
                return SmartLock02Error.HUB_WIFI_CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyScanWifiFailedException) {
                return SmartLock02Error.HUB_SCAN_FAILED
            }
            if (th is BluetoothLowEnergyHubCommandFailedException) {
                return SmartLock02Error.HUB_CONNECT_FAILED
            }
            if (th is BluetoothLowEnergyRemoteCommandDoingException) {
                // A non-null actionType means a lock operation timed out. A null actionType means
                // a status request timed out.
                if (actionType != null) {
                    return SmartLock02Error.REMOTE_OPERATION_TIMEOUT
                }
                return SmartLock02Error.REMOTE_GET_STATUS_TIMEOUT
            }
            if (th is BluetoothLowEnergyRemoteCommandBusyException) {
                return SmartLock02Error.REMOTE_OPERATION_BUSY
            }
            if (th is BluetoothLowEnergyRemoteCommandException) {
                return SmartLock02Error.REMOTE_OPERATION_ERROR
            }
            if (th is BluetoothLowEnergyOtaJobIsInProgressException) {
                return SmartLock02Error.HUB_OTA_JOB_IN_PROGRESS
            }
            if (th is BluetoothLowEnergyHubOtaNotUpToDateException) {
                return SmartLock02Error.HUB_SOFTWARE_VERSION_MISMATCH
            }
            if (th is BluetoothLowEnergyOtherHubAlreadyExistException || th is BluetoothLowEnergyLockAlreadyExitException) {
                return SmartLock02Error.DEVICE_ALREADY_REGISTERED
            }
            if (th is BluetoothLowEnergyOperationClosePositionException) {
                return SmartLock02Error.SAME_POSITION_LOCK_UNLOCK
            }
            if (th is BluetoothLowEnergyGetCurrentLocationException) {
                return SmartLock02Error.GET_LOCATION_UNEXPECTED_ERROR
            }
            // Any error type not matched above gets the caller's chosen fallback.
            return unexpectedError
        }

        // Finds out why a scan found no device: Bluetooth off, GPS off, missing permission or simply not found.
        private fun getReasonOfScanFailed(): SmartLock02Error {
            // The order matters: Bluetooth off is reported before GPS off, and both before a
            // missing permission. Only when all three pass is the device reported as not found.
            if (!BluetoothLowEnergyUtility.isBluetoothOn()) {
                return SmartLock02Error.BLUETOOTH_POWER_OFF
            }
            // The GPS state is checked only below API 31, matching the permission split in
            // getErrorContent.
            if (Build.VERSION.SDK_INT < 31 && !BluetoothLowEnergyUtility.isGpsEnabled()) {
                return SmartLock02Error.GPS_POWER_OFF
            }
            if (!BluetoothLowEnergyUtility.isScanPermissionsGranted()) {
                if (Build.VERSION.SDK_INT < 31) {
                    return SmartLock02Error.NOT_GPS_PERMISSION
                }
                return SmartLock02Error.NOT_BLE_PERMISSION
            }
            return SmartLock02Error.DEVICE_NOT_FOUND
        }
    }
}
