/*
 * Holds a hub's firmware state for the hub menu. getSoftwareVersion fetches the installed version
 * and the newest published firmware name and stores both, and hubOtaJobProcess then starts an
 * update to that newest version. hubId, which is inherited and set by the activity, must be
 * non-null. getSoftwareVersion must complete first, because latestFirmWareVersion is lateinit.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable

class SmartLock02HubActivityViewModel : SmartLock02BaseActivityViewModel() {

    /**
     * ハブの現在のファームウェアバージョン
     */
    lateinit var currentFirmWareVersion: String

    /**
     * ハブの最新のファームウェアバージョン
     */
    lateinit var latestFirmWareVersion: String

    /**
     * ソフトウェアバージョンを取得し保持する。
     */
    fun getSoftwareVersion(): Observable<Unit> {
        DebugLog.d(TAG, "getSoftwareVersion")
        // The latest-version request starts only after the current version is stored. The final
        // flatMap drops the value, so callers see one Unit once both versions are held.
        return mSmartLockManager.getHubFirmwareVersion(hubId!!)
            .doOnNext {
                currentFirmWareVersion = it
            }
            .flatMap {
                mSmartLockManager.getLatestFirmwareVersionName(SmartLock02Data.DeviceTypeValue.HUB.value)
            }
            .doOnNext {
                latestFirmWareVersion = createHubFirmwareVersionFromFirmwareName(it)
            }
            .flatMap {
                Observable.just(Unit)
            }
    }

    /**
     * ハブのファームウェアを更新する
     */
    fun hubOtaJobProcess(): Observable<Unit> {
        DebugLog.d(TAG, "hubOtaUpdateProcess")
        // Reading latestFirmWareVersion before getSoftwareVersion has emitted throws
        // UninitializedPropertyAccessException.
        return mSmartLockManager.hubOtaJobProcess(hubId!!, latestFirmWareVersion)
    }

    /**
     * ファームウェア名からバージョン名のフォーマットに変換して返す
     */
    private fun createHubFirmwareVersionFromFirmwareName(firmwareName: String): String {
        DebugLog.d(
            TAG,
            "createHubFirmwareVersionFromFirmwareName: firmwareName=$firmwareName"
        )
        // An empty name is returned unchanged, which leaves the latest version as an empty string.
        if (firmwareName.isEmpty()) {
            return firmwareName
        }

        // After stripping the prefix and the suffix and turning underscores into dots, fixed
        // positions are read. For example, sml_hub_001_002_010.bin becomes 001.002.010 and yields
        // 1.2.010, because major and minor pass through toInt while build keeps its zeros. A name
        // shorter than 11 characters after stripping makes substring throw.
        val major: Int =
            firmwareName.replace("sml_hub_", "").replace(".bin", "").replace("_", ".")
                .substring(0, 3).toInt()
        val minor: Int =
            firmwareName.replace("sml_hub_", "").replace(".bin", "").replace("_", ".")
                .substring(4, 7).toInt()
        val build: String =
            firmwareName.replace("sml_hub_", "").replace(".bin", "").replace("_", ".")
                .substring(8, 11)
        return "$major.$minor.$build"
    }

    companion object {
        private const val TAG = "SmartLock02HubActivityViewModel"
    }
}
