/*
 * Exposes the hub registration steps of the register flow as Observables, each delegating to the
 * inherited smart lock manager. The target lock and hub come from inherited fields (hubDevice,
 * deviceId, subLockDeviceId), which the hosting activity and earlier steps must fill before
 * registerHub or connectLockSerialSetting runs. disconnectHubs closes the device connections
 * afterwards.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class RegisterSmartLock02HubActivityViewModel : SmartLock02BaseActivityViewModel() {

    /**
     * 指定したハブに対する、現在のSSIDの情報を取得する。
     * @param hub ハブ
     * @return ハブに対する、現在のSSIDの情報
     */
    fun getWifiScanResult(hub: LockSelectionModel): Observable<List<String>> {
        DebugLog.d(TAG, "getWifiScanResult hub=$hub")
        return mSmartLockManager.getWifiScanResult(hub)
    }

    /**
     * 紐づけをする。
     * @param ssid WiFi SSID
     * @param password WiFi Password
     */
    fun registerHub(ssid: String, password: String): Observable<Unit> {
        DebugLog.d(TAG, "registerHub")
        // hubDevice!! throws at call time, not as an Observable error, if no hub has been chosen
        // yet. subLockDeviceId may be null and is passed through as is.
        return mSmartLockManager.registerHubOwner(
            hubDevice!!,
            deviceId,
            subLockDeviceId,
            ssid,
            password
        )
    }

    companion object {
        private const val TAG = "RegisterSmartLock02HubActivityViewModel"
    }

    @Suppress("unused")
    fun connectLockSerialSetting(
        selectedHub: LockSelectionModel,
        subLockId: String?
    ): Observable<Unit> {
        DebugLog.d(TAG, "connectLockSerialSetting selectedHub=$selectedHub, subLockId=$subLockId")
        // Registration starts only after the hub's registered status is emitted. Each emission
        // triggers one registerHub call, and an error from the status check skips registration.
        return mSmartLockManager.getLockRegisteredStatus(
            selectedHub.serialNumber,
            SmartLock02Data.DeviceType.HUB
        )
            .flatMap {
                // deviceId!! throws inside the stream, as an error to the subscriber, if the
                // activity has not set the device id.
                mSmartLockManager.registerHub(
                    hubDevice!!,
                    deviceId!!,
                    subLockId
                )
            }
    }

    fun disconnectHubs() {
        mSmartLockManager.disconnectLocks()
    }
}
