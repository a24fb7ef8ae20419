/*
 * Fetches the catalogue of devices offered for registration, trims it to what the current build
 * and plan allow, and checks whether more devices may still be added. getServiceDevices pulls the
 * category list from the web API and passes every emission through filter. filter edits the
 * result's lists in place in a fixed order: whitelists, then service support, Bluetooth, blacklist
 * and plan rules. isPossibleToRegistrationLock and fetchGpsTrackerAndMonitoringSensorDevices query
 * already registered devices. Both set the shared isLoading subject to true on subscribe and back
 * to false when they finish.
 */
package com.au.meldario.presentation.screen.device.add

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ServiceDeviceResult
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.util.DebugLog
import com.au.gartanix.withhome.WHomeService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

public class DeviceRegisterActivityViewModel : ViewModel() {

  companion object {
    private val TAG = DeviceRegisterActivityViewModel::class.java.simpleName
    /**
     * This is the owned-lock count at which lock registration is refused: with 7 locks owned the
     * check yields true, and with 8 or more it yields false.
     */
    private const val SMART_LOCK_02_REGISTRATION_LIMIT = 8
  }

  private val smartLockManager = SmartLockManager(null)

  /**
   * BehaviorSubject replays the latest loading state to late subscribers, and callers only see it
   * through the read-only isLoading Observable.
   */
  private val _isLoading = BehaviorSubject.create<Boolean>()
  val isLoading: Observable<Boolean> = _isLoading

  /**
   * Mutates sdr.data and each category's devices list directly and returns the same object, so
   * those lists must be mutable.
   */
  private fun filter(sdr: ServiceDeviceResult): ServiceDeviceResult {
    DebugLog.d(TAG, "filter: sdr=$sdr")

    // When this whitelist is null, categories are not filtered at all.
    var deviceFilterCategoriesWhiteList =
      HomeApp.instance.serviceProperties.deviceFilterCategoriesWhiteList
    if (HomeApp.productType === ProductType.JCOM_HOME
      && HomeApp.jcomPlan === JComPlan.LOCK_FULL
    ) {
      // plus on a null list stays null, so the key-related category is added only when a whitelist
      // is configured; on a JCOM_HOME LOCK_FULL build a whitelist of [A] becomes [A, 鍵関連デバイス].
      deviceFilterCategoriesWhiteList =
        deviceFilterCategoriesWhiteList?.plus("鍵関連デバイス")
    }
    deviceFilterCategoriesWhiteList?.also { whiteList ->
      // カテゴリホワイトリストチェック (sdr.data: List <ServiceDeviceCategory>) からカテゴリが
      // プロパティのホワイトリストに含まれているかチェック含まれていない場合には sdr.data から除外
      sdr.data.retainAll { whiteList.contains(it.category_name) }
    }

    val deviceFilterModelsWhiteList =
      HomeApp.instance.serviceProperties.deviceFilterModelsWhiteList
    deviceFilterModelsWhiteList?.also { whiteList ->
      // デバイスモデルホワイトリストチェック (sdr.data: List <ServiceDeviceCategory>の
      // devices(List<ServiceDevice>) が プロパティのホワイトリストに含まれているかチェック含まれて
      // いない場合には sdr.data の devices から除外
      for (category in sdr.data) {
        // Only device lists are trimmed here: a category whose devices all fail the check stays in
        // sdr.data with an empty list, and categories with null devices are skipped.
        category.devices?.also { devices -> devices.retainAll { it.model.name in whiteList } }
      }
    }

    val service = WHomeService.of(HomeApp.instance.serviceProperties.serviceId)
    // The WHomeService support flags are consulted only on WITH_HOME builds, so other product
    // types keep both categories.
    if (HomeApp.productType === ProductType.WITH_HOME && !service.gpsTrackerIsSupported) {
      // Wホームアプリビルド時に GPS トラッカーをサービス未対応にしている場合は GPS トラッカーカテゴリは除外する。
      sdr.data.removeAll { it.category_name == "あんしんウォッチャー" }
    }
    if (HomeApp.productType === ProductType.WITH_HOME && !service.monitoringSensorIsSupported) {
      // Wホームアプリビルド時に 見守りプラグをサービス未対応にしている場合は 見守りプラグカテゴリは除外する。
      sdr.data.removeAll { it.category_name == "かんたん見守りプラグ" }
    }

    // Without SmartLock02 support, Bluetooth-type devices are removed from the key-related
    // category only; filter builds a new category list, but the devices lists inside it are the
    // same objects, so the removal reaches sdr.
    if (!HomeApp.instance.isSupportSmartLock02()) {
      sdr.data.filter { it.category_name == "鍵関連デバイス" }
        .forEach { serviceDeviceCategory ->
          serviceDeviceCategory.devices?.also { devices ->
            devices.removeAll { device ->
              device.type == "Bluetooth-Device"
            }
          }
        }
    }

    // The blacklist runs after the whitelist, so a model listed in both is removed.
    val deviceFilterModelsBlackList =
      HomeApp.instance.serviceProperties.deviceFilterModelsBlackList
    deviceFilterModelsBlackList?.also { blackList ->
      // デバイスモデルブラックリストチェック (sdr.data: List <ServiceDeviceCategory>の
      // devices(List<ServiceDevice>) が プロパティのブラックリストに含まれているかチェック含まれて
      // いる場合には sdr.data の devices から除外
      for (category in sdr.data) {
        category.devices?.also { devices -> devices.removeAll { it.model.name in blackList } }
      }
    }

    // On the outdoor camera lite plan, everything except the network camera category and its
    // outdoor camera 01 model is dropped, whatever the earlier steps kept.
    if (JComUtils.isJcomOutdoorCameraLitePlanForDeviceRegister()) {
      sdr.data.retainAll { it.category_name == "ネットワークカメラ" }
      for (category in sdr.data) {
        category.devices?.also { devices -> devices.retainAll { it.model.name == "屋外用ネットワークカメラ 01" } }
      }
    }

    // On JCOM_HOME, any plan other than the two outdoor camera plans hides the outdoor camera
    // model, so on that product it survives only for those two plans.
    if (HomeApp.productType === ProductType.JCOM_HOME
      && HomeApp.jcomPlan !== JComPlan.OUTDOOR_CAMERA_LITE
      && HomeApp.jcomPlan !== JComPlan.OUTDOOR_CAMERA_FULL
    ) {
      for (category in sdr.data) {
        category.devices?.also { devices -> devices.removeAll { it.model.name == "屋外用ネットワークカメラ 01" } }
      }
    }

    DebugLog.d(TAG, "filter: filtered sdr=$sdr")

    return sdr
  }

  /**
   * Each ServiceDeviceResult emitted by the API is filtered before it reaches the subscriber.
   */
  fun getServiceDevices(): Observable<ServiceDeviceResult> {
    return Apis().web
      .getServiceDevices(HomeApp.instance.serviceProperties.deviceServiceVersion)
      .map(::filter)
  }

  /**
   * スマートロック02が登録可能な状態か確認します.
   */
  fun isPossibleToRegistrationLock(): Observable<Boolean> {
    // Compares the number of owned locks of the LOCK device type with the limit; doOnTerminate
    // resets the loading flag on both completion and error.
    return smartLockManager.getOwnedLock(SmartLock02Data.DeviceTypeValue.LOCK.value)
      .map { it.owned_locks }
      .flatMap { Observable.just(it.size < SMART_LOCK_02_REGISTRATION_LIMIT) }
      .doOnSubscribe { _isLoading.onNext(true) }
      .doOnTerminate { _isLoading.onNext(false) }
  }

  /**
   * GPS トラッカーおよび かんたん見守りプラグが登録済であるか確認します.
   */
  fun fetchGpsTrackerAndMonitoringSensorDevices(): Single<GPSTrackerAndMonitoringSensorRegistrationStatus> {
    DebugLog.d(TAG, "fetchGpsTrackerAndMonitoringSensorDevices")
    // zip waits for the first emission of both APIs, and firstOrError turns an empty stream into
    // an error, which onErrorReturn then maps to ERROR.
    return Single.zip(
      GPSTracker01Api.create().getGpsTracker01Devices().firstOrError(),
      MonitoringSensorApi.create().getMonitoringSensorDevices().firstOrError(),
      BiFunction { t1: List<GPSTracker01Data.GpsTrackerDevice>, t2: List<MonitoringSensorData.MonitoringSensorDevice> ->
        val gpsTrackerCount = t1.filter { it.isMyAccountDevice }.size
        val monitoringSensorCount = t2.filter { it.isMyAccountDevice }.size
        DebugLog.d(
          TAG,
          "fetchGpsTrackerAndMonitoringSensorDevices: gpsTrackerCount=$gpsTrackerCount, monitoringSensorCount=$monitoringSensorCount"
        )
        GPSTrackerAndMonitoringSensorRegistrationStatus.create(gpsTrackerCount + monitoringSensorCount)
      })
      .onErrorReturn { error ->
        DebugLog.d(TAG, "fetchGpsTrackerAndMonitoringSensorDevices: onErrorReturn error=$error")
        // Errors become this success value before doOnSuccess runs, so the loading flag is still
        // cleared when either request fails.
        GPSTrackerAndMonitoringSensorRegistrationStatus.ERROR(error)
      }
      .doOnSubscribe { _isLoading.onNext(true) }
      .doOnSuccess { _isLoading.onNext(false) }
  }
}
