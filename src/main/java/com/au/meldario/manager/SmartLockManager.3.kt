package com.au.meldario.manager

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.api.smartlock.SmartLock02Data.DeviceType
import com.au.meldario.data.ble.BluetoothLowEnergyUtility
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLockManager {
    private var mListener: BleConnectionListener? = null
    private val TAG = this.javaClass.simpleName

    /**
     * Set before any connect call, or the index write throws UninitializedPropertyAccessException.
     * It is indexed by lock slot, so with SUB_LOCK_NUM = 2 it needs at least 3 entries.
     */
    private lateinit var mSessionKeyExpiredArray: Array<SmartLock02Data.KeyExpiredType>

    // Returns the auto-lock time of the owned lock with the given id, or "" when auto-lock is disabled.
    private fun getAutoLockSettingFromOwnedLock(deviceId: String): Observable<String> {
        DebugLog.d(TAG, "getAutoLockSettingFromOwnedLock deviceId=" + deviceId)
        return this.getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value)
            .flatMapIterable { it.owned_locks }
            .filter { it.lock_id == deviceId }
            .toList()
            .toObservable()
            .flatMap {
                // Only the first matching lock is read. If no owned lock has this id, the list is
                // empty and it[0] throws, which reaches subscribers as an error. The flag is
                // compared as the string "0".
                if (it[0].autolock_enable == "0") {
                    DebugLog.d(TAG, "getAutoLockSettingFromOwnedLock：対象のロックにオートロック設定なし")
                    Observable.just("")
                } else {
                    DebugLog.d(
                        TAG,
                        "getAutoLockSettingFromOwnedLock：autolock_enable=" + it[0].autolock_enable +
                            ", autolock_time=\$" + it[0].autolock_time
                    )
                    Observable.just(it[0].autolock_time)
                }
            }
    }

    fun connect(
        device: LockSelectionModel,
        lockIndex: Int,
        deviceType: DeviceType = DeviceType.LOCK
    ): Observable<Unit> {
        DebugLog.d(TAG, "connect: " + "device = " + device +", lockIndex = " + lockIndex)
        // The listener is registered on every call, including when the lock is already connected.
        getMBluetoothLowEnergyService().registerBleConnectionListener(this.mListener)
        // On an existing connection nothing is scanned or re-enabled, and the session key flag
        // keeps its current value.
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "connect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            // A fresh connection always marks this slot's session key for recreation. lockIndex
            // must be within the array bounds.
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            // Scans by serial number before connecting. directConnect skips this and connects
            // straight to the stored address.
            this.getMBluetoothLowEnergyService()
                .scanLockDevice(device.serialNumber, deviceType)
                .flatMap {
                    this.getMBluetoothLowEnergyService().connectLock(lockIndex, device.lockAddress)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationSharedSecret(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationInitializeSecureNum(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, "connect: ロック接続済み")
            Observable.just(Unit)
        }
    }

    fun directConnect(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(TAG, "directConnect: device = " + device + ", lockIndex=" + lockIndex)
        this.getMBluetoothLowEnergyService().registerBleConnectionListener(mListener)
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "directConnect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            this.getMBluetoothLowEnergyService()
                .connectLock(lockIndex, device.lockAddress)
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationSharedSecret(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationInitializeSecureNum(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, "directConnect: ロック接続済み")
            Observable.just(Unit)
        }
    }

    fun shortDirectConnect(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(TAG, "shortDirectConnect: device = " + device + ", lockIndex=" + lockIndex)
        this.getMBluetoothLowEnergyService().registerBleConnectionListener(mListener)
        return if (!BluetoothLowEnergyUtility.isSelectedLockConnected(device.lockAddress)) {
            DebugLog.d(TAG, "shortDirectConnect: ロック未接続")
            this.getMBluetoothLowEnergyService()
                .initBluetoothInfo(device.lockAddress)
            mSessionKeyExpiredArray[lockIndex] = SmartLock02Data.KeyExpiredType.NEED_RECREATE
            // Enables only the nonce/KDF and command-response notifications. The shared-secret and
            // secure-number notifications set up by the other connect methods are left off.
            this.getMBluetoothLowEnergyService()
                .connectLock(lockIndex, device.lockAddress)
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationNonceKdf(lockIndex)
                }
                .flatMap {
                    this.getMBluetoothLowEnergyService().enableNotificationCommandResponse(lockIndex)
                }
        } else {
            DebugLog.d(TAG, ":shortDirectConnect: ロック接続済み")
            Observable.just(Unit)
        }
    }

    fun disconnect(device: LockSelectionModel) {
        DebugLog.d(TAG, "disconnect: device = " + device)
        getMBluetoothLowEnergyService().disconnectLock(device.lockAddress)
    }

    fun disconnectLocks() {
        DebugLog.d(TAG, "disconnectLocks")
        this.getMBluetoothLowEnergyService().disconnectLocks()
    }

    fun registerMainLock(
        device: LockSelectionModel,
        serial: String,
        lockName: String
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerLock: device=" + device + ", serial=" + serial+ ", lockName=" + lockName)
        // The main lock always uses slot 0.
        return this.connect(device, MAIN_LOCK_NUM).flatMap {
            this.registerProcess(
                serial,
                lockName,
                DeviceType.LOCK,
                MAIN_LOCK_NUM
            )
        }
    }

    fun registerSubLock(
        device: LockSelectionModel,
        serial: String
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerLock: device=" + device + ", serial=" + serial)
        return this.connect(device, SUB_LOCK_NUM).flatMap {
            this.registerProcess(
                serial,
                "",
                DeviceType.LOCK,
                SUB_LOCK_NUM
            )
        }
    }

    fun registerHub(
        hub: LockSelectionModel,
        lockId: String,
        subLockId: String?
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerHub: hub=" + hub + ", lockId=" + lockId+ ", subLockId=" + subLockId)
        // The hub shares slot 0 with the main lock (PAIRING_LOCK_NUM equals MAIN_LOCK_NUM), so
        // connecting it resets slot 0's session key flag.
        return this.connect(hub, PAIRING_LOCK_NUM, DeviceType.HUB)
            .flatMap {
                this.registerProcess(
                    hub.serialNumber, hub.lockName,
                    DeviceType.HUB, PAIRING_LOCK_NUM
                )
            }
            .flatMap {
                // After the hub is registered, it is sent the serial numbers of the lock it pairs
                // with. subLockId may be null when there is no sub lock.
                this.sendCommand(
                    hub, PAIRING_LOCK_NUM,
                    BluetoothLowEnergyUtility.makeConnectionLockSerialSettingCommand(lockId, subLockId),
                    DeviceType.HUB
                )
            }
            .flatMap {
                this.handleRequestCommandResult(
                    it
                )
            }
    }

    private fun registerProcess(
        serialNumber: String, lockName: String,
        type: DeviceType, num: Int
    ): Observable<Unit> {
        DebugLog.d(TAG, "registerProcess: serial=" + serialNumber+ ", lockName=" + lockName+ ", deviceType=" + type)
        // Each step consumes the previous one's output: challenge and nonce, then temporary key,
        // then shared secret written, then derived key, then secure number written, then secure
        // number registered. The steps cannot be reordered.
        return this.getMBluetoothLowEnergyService().readOneTimePasswordChallengeAndNonce(num)
            .flatMap {
                this.requestTemporaryKey(serialNumber, lockName, it, type)
            }
            .flatMap {
                this.getMBluetoothLowEnergyService().writeSharedSecret(it, num)
            }
            .flatMap {
                this.requestDeriveKey(
                    it,
                    serialNumber,
                    type
                )
            }
            .flatMap {
                this.getMBluetoothLowEnergyService().writeInitializeSecureNum(it, num)
            }
            .flatMap {
                this.registerSecureNumber(
                    it,
                    serialNumber,
                    type
                )
            }
    }

    fun registerLockOwner(device: LockSelectionModel, lockIndex: Int): Observable<Unit> {
        DebugLog.d(TAG, "registerLockOwner: device=" + device + ", lockIndex=" + lockIndex)
        var firmwareVersion: String

        // Connects and initializes the main lock before the firmware version is read, so the
        // version comes from the connected lock.
        return this.connect(device, lockIndex)
            .flatMap { this.initializeMainLockProcess(device) }
            .flatMap { this.getLockFirmwareVersion(device, lockIndex) }
            .flatMap {
                firmwareVersion = it
                this.requestRegisterLockOwner(
                    device.serialNumber, firmwareVersion,
                    DeviceType.LOCK, null, null
                )
            }
    }
}
/**********************************************************************************************************************
 *                            Constant
 *********************************************************************************************************************/
private const val MAIN_LOCK_NUM : Int = 0
private const val SUB_LOCK_NUM : Int = 2
/**
 * Same value as MAIN_LOCK_NUM, so hub pairing reuses the main lock's slot.
 */
private const val PAIRING_LOCK_NUM : Int = 0
