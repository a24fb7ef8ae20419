package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType
import com.au.meldario.data.api.smartlock.SmartLock02Data.KeyExpiredType
import com.au.meldario.data.api.smartlock.SmartLock02Data.LockRegisteredStatusRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RegisterSecureNumberRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestCommandResultResponse
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestDeriveKeyRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestDeriveSessionKeyRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestSignedChallengeCRequest
import com.au.meldario.data.api.smartlock.SmartLock02Data.RequestTemporaryKeyRequest
import com.au.meldario.data.ble.BluetoothLowEnergyLockAlreadyExitException
import com.au.meldario.data.ble.BluetoothLowEnergyUnknownException
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLockManager {
    companion object {
        private val TAG = SmartLockManager::class.java.simpleName
    }

    /**
     * One slot per lock index, so lockIndex must be 0 or 1; any other index throws. Every slot
     * starts null, which sessionKeyProcess treats as needing a new session key.
     */
    private var mSessionKeyExpiredArray = arrayOfNulls<KeyExpiredType>(2)
    fun updateLowPowerModeSetting(mainDevice: LockSelectionModel, lowPowerModeEnable: Boolean): Observable<Unit> {
        DebugLog.d(
            TAG,
            "updateLowPowerModeSetting mainDevice=" + mainDevice + ", lowPowerModeEnable=" + lowPowerModeEnable
        )
        // "2900" switches low power mode on, "2901" switches it off
        val command = if (lowPowerModeEnable) "2900" else "2901"
        // The setting is sent to lock index 1 only after a short direct connection succeeds and
        // the command result has been checked.
        return shortDirectConnect(mainDevice, 1)
            .flatMap { sendCommand(mainDevice, 1, command, DeviceType.LOCK) }
            .flatMap { handleRequestCommandResult(it) }
            .doOnNext {
                // Report the new setting in the background, retrying up to three times
                updateLowPowerModeOnOff(mainDevice.serialNumber, lowPowerModeEnable)
                    .retry { count, _ -> count < 3 }
                    .subscribe({}, {})
            }
    }

    private fun sendCommand(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String,
        deviceType: DeviceType
    ): Observable<RequestCommandResultResponse> {
        // The session key step must finish before a fresh command challenge is read. If it fails,
        // the command is never signed or written.
        return sessionKeyProcess(device, lockIndex, deviceType).flatMap {
            commandProcess(
                device,
                lockIndex,
                command,
                deviceType
            )
        }
    }

    private fun sendCommandForOperation(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String
    ): Observable<String> {
        // Unlike sendCommand, this returns the raw value from writeSignedCommand and never asks
        // the server for the command result.
        return sessionKeyProcess(device, lockIndex, DeviceType.LOCK).flatMap {
            commandProcessForOperation(
                device,
                lockIndex,
                command
            )
        }
    }

    private fun sendCommandForHandsFreeOperation(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<RequestCommandResultResponse> {
        // Hands-free opens its own short connection before the session key step. It then reads the
        // separate hands-free challenge and writes with the hands-free flag set.
        return shortDirectConnect(device, lockIndex).flatMap {
            sessionKeyProcess(
                device,
                lockIndex,
                DeviceType.LOCK
            )
        }
            .flatMap { commandProcessForHandsFreeOperation(device, lockIndex) }
    }

    private fun sessionKeyProcess(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: DeviceType
    ): Observable<Unit> {
        // Only an exact VALID entry skips the exchange. A null or any other value always runs the
        // full handshake below.
        if (mSessionKeyExpiredArray[lockIndex] === KeyExpiredType.VALID) {
            DebugLog.d(TAG, "セッションキー有効")
            return Observable.just(Unit)
        }
        DebugLog.d(TAG, "セッションキー無効なので作成")
        // The steps run in a fixed order: read the challenge and nonce from the device, have the
        // server sign it, write that result to the device, then send the device's reply to the
        // server to derive the session key. If any step fails, no later step runs.
        return getMBluetoothLowEnergyService().readOneTimePasswordChallengeAndNonce(lockIndex)
            .flatMap {
                requestSignedChallengeC(
                    device.serialNumber,
                    it,
                    deviceType
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeNonceKdf(it, lockIndex) }
            .flatMap {
                requestDeviceSessionKey(
                    device.serialNumber,
                    it,
                    deviceType
                )
            }
    }

    private fun commandProcess(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String,
        deviceType: DeviceType
    ): Observable<RequestCommandResultResponse> {
        DebugLog.d(TAG, "実行するコマンド：$command")
        return getMBluetoothLowEnergyService().readChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    command,
                    it,
                    deviceType
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, false) }
            .flatMap { requestCommandResult(device.serialNumber, it, deviceType) }
    }

    private fun commandProcessForHandsFreeOperation(
        device: LockSelectionModel,
        lockIndex: Int
    ): Observable<RequestCommandResultResponse> {
        DebugLog.d(TAG, "実行するコマンド：2300")
        return getMBluetoothLowEnergyService().readHandsFreeChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    "2300",
                    it,
                    DeviceType.LOCK
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, true) }
            .flatMap { requestCommandResult(device.serialNumber, it, DeviceType.LOCK) }
    }

    private fun commandProcessForOperation(
        device: LockSelectionModel,
        lockIndex: Int,
        command: String
    ): Observable<String> {
        DebugLog.d(TAG, "実行するコマンド：$command")
        return getMBluetoothLowEnergyService().readChallenge(lockIndex)
            .flatMap {
                requestCommandSign(
                    device.serialNumber,
                    lockIndex,
                    command,
                    it,
                    DeviceType.LOCK
                )
            }
            .flatMap { getMBluetoothLowEnergyService().writeSignedCommand(it, lockIndex, false) }
    }

    fun getWifiScanResult(device: LockSelectionModel): Observable<List<String>> {
        DebugLog.d(TAG, "getWifiScanResult：$device")
        // The hub always uses slot 0. The command result must pass handleRequestCommandResult
        // before the scan result is read from the device.
        return connect(device, 0, DeviceType.HUB)
            .flatMap { sendCommand(device, 0, "ff07", DeviceType.HUB) }
            .flatMap { handleRequestCommandResult(it) }
            .flatMap { getMBluetoothLowEnergyService().readWifiScanResult(0) }
            .flatMap { Observable.just(BluetoothLowEnergyUtility.makeSsidList(it)) }
    }


    fun getLockRegisteredStatus(
        serial: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "getLockRegisteredStatus serial=" + serial + ", deviceType=" + deviceType
        )
        return getApi().getLockRegisteredStatus(LockRegisteredStatusRequest(serial, deviceType))
            .flatMap {
                // Only the exact string "False" means unregistered. "false", null or any other
                // value ends the stream with BluetoothLowEnergyLockAlreadyExitException.
                if (it.is_registered == "False") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyLockAlreadyExitException())
                }
            }
    }

    private fun requestTemporaryKey(
        serial: String,
        lockName: String,
        challenge: String,
        deviceType: DeviceType
    ): Observable<String> {
        DebugLog.d(TAG, "requestTemporaryKey challenge=$challenge")
        return getApi().requestTemporaryKey(
            RequestTemporaryKeyRequest(
                serial,
                lockName,
                deviceType,
                challenge
            )
        )
            .flatMap { Observable.just(it.temporary_key) }
    }

    private fun requestDeriveKey(
        masterSecret: String,
        serial: String,
        deviceType: DeviceType
    ): Observable<String> {
        DebugLog.d(TAG, "requestDeriveKey")
        // This returns the response's signed_challenge_e field, not a field named after the
        // derived key.
        return getApi().requestDeriveKey(
            RequestDeriveKeyRequest(
                masterSecret,
                serial,
                deviceType
            )
        )
            .flatMap { Observable.just(it.signed_challenge_e) }
    }

    private fun registerSecureNumber(
        secureNumber: String,
        serial: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerSecureNumber")
        return getApi().registerSecureNumber(
            RegisterSecureNumberRequest(
                secureNumber,
                serial,
                deviceType
            )
        )
            .flatMap {
                // Only the exact value "success" counts as registered. Every other response
                // becomes BluetoothLowEnergyUnknownException.
                if (it.register_result == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }

    private fun requestSignedChallengeC(
        serial: String,
        challenge: String,
        deviceType: DeviceType
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "requestSignedChallengeC serial=$serial challenge=$challenge deviceType=$deviceType"
        )
        return getApi().requestSignedChallengeC(
            RequestSignedChallengeCRequest(serial, challenge, deviceType)
        )
            .flatMap { Observable.just(it.signed_challenge_c) }
    }

    private fun requestDeviceSessionKey(
        serial: String,
        nonce: String,
        deviceType: DeviceType
    ): Observable<Unit> {
        DebugLog.d(TAG, "requestDeviceSessionKey nonce=$nonce")
        return getApi().requestDeriveSessionKey(
            RequestDeriveSessionKeyRequest(
                serial,
                nonce,
                deviceType
            )
        )
            .flatMap {
                // Only the exact string "success" is accepted; anything else, including null, ends
                // the stream with BluetoothLowEnergyUnknownException.
                if (it.message == "success") {
                    Observable.just(Unit)
                } else {
                    Observable.error(BluetoothLowEnergyUnknownException())
                }
            }
    }
}
