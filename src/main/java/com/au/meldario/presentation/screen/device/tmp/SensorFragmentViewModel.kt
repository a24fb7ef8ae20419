/*
 * Builds the rows of a sensor screen by querying several device services and merging their answers
 * into one list of SensorListItem values, and also publishes a background colour stream.
 * fetchSensorListItem picks a set of per-source fetchers by HomeApp.productType. Each fetcher
 * turns one service's response into rows, usually with SensorSubItem children built by the create
 * helpers. Most fetchers turn a non-503 failure into an empty list, so only that section
 * disappears, and rethrow a 503 so it fails the whole combined result; the Linough fetcher
 * swallows every error. The only shared state is the colour subject and the one subscription that
 * updates it, which is disposed when the ViewModel is cleared.
 */
package com.au.meldario.presentation.screen.device.tmp

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.SensorDeviceState
import com.au.meldario.data.api.SensorDeviceStateNotification
import com.au.meldario.data.api.SensorDeviceStateValue
import com.au.meldario.data.api.gpstracker.GPSTracker01Api
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorData
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.Smartplug03Apis
import com.au.gartanix.ghome.domain.entity.Ir02Sensor

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import retrofit2.HttpException

class SensorFragmentViewModel : ViewModel() {
    companion object {
        private const val TAG = "SensorFragmentViewModel"
    }

    /**
     * Holds only the config-update subscription made in init. The fetch streams returned to
     * callers are never added here, so whoever subscribes to them must dispose them.
     */
    private val disposable = CompositeDisposable()
    /**
     * Starts with the current corporation background colour. Being a BehaviorSubject, it hands the
     * latest colour to each new subscriber, and init pushes a fresh value whenever the service
     * configuration is updated.
     */
    val backgroundColor: Subject<String> = BehaviorSubject.createDefault(HomeApp.instance.serviceProperties.corporationBackgroundColor)

    override fun onCleared() {
        // Disposing here stops init's callback from pushing into backgroundColor after the
        // ViewModel is gone.
        disposable.dispose()
        super.onCleared()
    }

    /**
     * Fixed trailing rows, appended as the last source for every product type, so each screen ends
     * with a border and a margin even when every fetch returned nothing.
     */
    private val lastSensorListItems = listOf(
        SensorListItem.border(),
        SensorListItem.margin()
    )

    init {
        // onConfigUpdated is nullable; when it is null no subscription is made and backgroundColor
        // keeps its initial value. The colour is re-read from serviceProperties on each event
        // rather than taken from the event itself.
        HomeApp.instance.serviceProperties.also { serviceProperties ->
            serviceProperties.onConfigUpdated?.subscribe { backgroundColor.onNext(serviceProperties.corporationBackgroundColor) }
                ?.let { sub -> disposable.add(sub) }
        }
    }

    /**
     * Used only by fetchSmartLock02 to read the lock list.
     */
    private val mSmartLockManager = SmartLockManager(null)


    /**
     * JCOMのスマートロック
     */
    private fun jcomLinoughSmartLockItem(): Observable<List<SensorListItem>> {
        // Any other plan contributes nothing: an empty Observable completes without emitting, so
        // concatEager simply skips this section.
        if (HomeApp.jcomPlan != JComPlan.LOCK_FULL) {
            return Observable.empty()
        }
        // The filter passes only Genkan and Entrance devices, and each becomes one row with a
        // single operation sub item. toList gathers them into one list, and onErrorReturn turns
        // any failure, a 503 included, into an empty list, so this section never fails the
        // combined result.
        return LinoughUtility.getLinoughDevices()
                .filter { dev -> (dev is LinoughUtility.LinoughDevice.Genkan || dev is LinoughUtility.LinoughDevice.Entrance) }
                .map { dev ->
                    when (dev) {
                        is LinoughUtility.LinoughDevice.Genkan -> {
                            // The serial code goes both into the sub item's state value and into
                            // the SensorDevice that the sub item takes its id, name and product
                            // name from.
                            val subItem = createSensorSubItem(
                                SensorSubItem.Type.LINOUGH_SMART_LOCK_OPERATION,
                                SensorDeviceStateValue("", dev.serialCode, "", "#000000"),
                                SensorDevice.getLinoughSmartLock("スマートロック", dev.serialCode)
                            )
                            SensorListItem.linoughSmartLockData("スマートロック", dev.serialCode, mutableListOf(subItem))
                        }
                        is LinoughUtility.LinoughDevice.Entrance -> {
                            // Entrance rows use a fixed state text instead of a serial code, and
                            // their device is built from dev.entrance.
                            val subItem = createSensorSubItem(
                                SensorSubItem.Type.LINOUGH_ENTRANCE_OPERATION,
                                SensorDeviceStateValue("", "entrance", "", "#000000"),
                                SensorDevice.getLinoughEntrance("エントランス", dev.entrance)
                            )
                            SensorListItem.linoughSmartLockEntranceData("エントランス", dev.entrance, mutableListOf(subItem))
                        }
                        is LinoughUtility.LinoughDevice.None -> SensorListItem.linoughSmartLockData("エラーです。", "")
                    }
                }
                .toList()
                .flatMapObservable { Observable.just(it) }
                .onErrorReturn { emptyList() }

    }

    /**
     * Each source emits one list; flatMapIterable flattens those lists into single rows and toList
     * collects them back, so a subscriber receives exactly one list or one error.
     */
    fun fetchSensorListItem(): Observable<List<SensorListItem>> {
        // concatEager subscribes to every source at once but emits their lists in the order given
        // here, so the screen sections always follow this list order whatever finishes first. The
        // combined list is emitted once, after all sources complete. If any one source fails, the
        // whole result fails, so only a 503 passed on as an error aborts the screen.
        return Observable.concatEager(
            when (HomeApp.productType) {
                // JCOM_HOME adds the Linough locks and leaves out the monitoring sensor, GPS
                // tracker and smart lock 02 sources. Its first source falls into the margin-only
                // branch of fetchFirstSensorListItem.
                ProductType.JCOM_HOME -> listOf(
                    fetchFirstSensorListItem(),
                    jcomLinoughSmartLockItem(),
                    updateDeviceList(),
                    getIr01Remocons(),
                    getIr02Sensors(),
                    getSmartplug03Statuses(),
                    Observable.just(lastSensorListItems)
                )
                // The camera product shows only the leading item, the device list and the trailing
                // rows.
                ProductType.HOME_SECURITY_CAMERA -> listOf(
                    fetchFirstSensorListItem(),
                    updateDeviceList(),
                    Observable.just(lastSensorListItems)
                )
                else -> listOf(
                    fetchFirstSensorListItem(),
                    updateDeviceList(),
                    getIr01Remocons(),
                    getIr02Sensors(),
                    getSmartplug03Statuses(),
                    fetchMonitoringSensorDevice(),
                    fetchGpsTrackerDevices(),
                    fetchSmartLock02(),
                    Observable.just(lastSensorListItems)
                )
            }
        ).flatMapIterable { it }
            .toList()
            .toObservable()
    }

    /**
     * AU_HOME and WITH_HOME start with a banner row built from two eligibility checks, and every
     * other product starts with a margin. zip pairs the first result of each check, so the banner
     * is built once. A non-503 failure of either check counts as canApply = false and the banner
     * is still shown; a 503 fails the banner and with it the combined list.
     */
    private fun fetchFirstSensorListItem(): Observable<List<SensorListItem>> =
        when (HomeApp.productType) {
            ProductType.AU_HOME,
            ProductType.WITH_HOME -> Observable.zip(
                GPSTracker01Api.create().canApply().onErrorResumeNext { it: Throwable ->
                    if (it is HttpException && it.code() == 503) {
                        return@onErrorResumeNext Observable.error(it)
                    }

                    Observable.just(GPSTracker01Data.CanApply(canApply = false))
                },
                MonitoringSensorApi.create().canApply().onErrorResumeNext { it: Throwable ->
                    if (it is HttpException && it.code() == 503) {
                        return@onErrorResumeNext Observable.error(it)
                    }

                    Observable.just(MonitoringSensorData.CanApply(canApply = false))
                },
                BiFunction { gps: GPSTracker01Data.CanApply, jinkan: MonitoringSensorData.CanApply ->
                    listOf(
                        SensorListItem.banner(
                            gps.canApply,
                            jinkan.canApply
                        )
                    )
                }
            )

            else ->
                Observable.just(listOf(SensorListItem.margin()))
        }

    /**
     * Each device in the response's data becomes a row whose sub items come from
     * createSensorSubItemList, so a device whose product name matches none of its cases gets a row
     * with no sub items.
     */
    private fun updateDeviceList(): Observable<List<SensorListItem>> =
        Apis().web.getDevices()
            .flatMapIterable { it.data }
            .map { SensorListItem.sensorData(it, createSensorSubItemList(it)) }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                // A 503 is passed on as an error so it fails the combined list. Other errors drop
                // only this section by returning an empty list.
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }
                Observable.just(emptyList<SensorListItem>())
            }

    /**
     * Keeps only remotes whose remoconTypeId is 1 and gives each of them a row with an empty sub
     * item list. Errors follow the same 503 rule as updateDeviceList.
     */
    private fun getIr01Remocons(): Observable<List<SensorListItem>> =
        Ir02Apis().web.getIrRemoconList()
            .flatMapIterable { it }
            .filter {
                it.remoconTypeId == 1L
            }
            .map { SensorListItem.irData(it.name, ArrayList()) }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }
                Observable.just(emptyList())
            }


    /**
     * Each sensor becomes a row with three sub items, temperature, humidity and luminance, built
     * by createSensorSubItemListForIr.
     */
    private fun getIr02Sensors(): Observable<List<SensorListItem>> =
        Ir02Apis().web.getSensors()
            .flatMapIterable { it }
            .map {
                SensorListItem.irData(it.remoconName, createSensorSubItemListForIr(it))
            }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }
                Observable.just(emptyList<SensorListItem>())
            }

    /**
     * Each status is first turned into a SensorDevice so that it can reuse
     * createSensorSubItemList, which adds sub items according to that device's product name.
     */
    private fun getSmartplug03Statuses(): Observable<List<SensorListItem>> =
        Smartplug03Apis().web.getSmartplug03Statuses()
            .flatMapIterable { it }
            .map {
                SensorListItem.smartplug03Data(it, createSensorSubItemList(SensorDevice.getSmartplug03(it)))
            }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }

                Observable.just(emptyList<SensorListItem>())
            }

    /**
     * GPS tracker rows carry only the name and user device id; no sub items are built for them
     * here.
     */
    private fun fetchGpsTrackerDevices(): Observable<List<SensorListItem>> =
        GPSTracker01Api.create().getGpsTracker01Devices()
            .flatMapIterable { it }
            .map { gpsTracker01Device ->
                SensorListItem.gpsTracker01Data(
                    gpsTracker01Device.name,
                    gpsTracker01Device.userDeviceId
                )
            }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }

                Observable.just(emptyList())
            }

    private fun fetchSmartLock02(): Observable<List<SensorListItem>> {
        DebugLog.d(TAG, "fetchSmartLock02")
        // When the user lacks smart lock 02 support, no request is made and an empty section is
        // returned.
        return if (HomeApp.instance.isSupportSmartLock02()) {
            mSmartLockManager.getDevicesListInfo()
                .flatMapIterable {
                    DebugLog.d(TAG, "fetchSmartLock02: getDevicesListInfo $it")
                    it.map { smartLock02 ->
                        SensorListItem.smartLock02Data(
                            name = smartLock02.lock_name,
                            subItemList = createSensorSubItemListForSmartLock(smartLock02),
                            state = SensorDeviceState(
                                SensorDeviceStateNotification(
                                    SensorDeviceStateValue("", smartLock02.paired_lock_id, "", ""),
                                    null
                                ),
                                null
                            ),
                            lockId = smartLock02.lock_id
                        )
                    }
                }
                .toList()
                .toObservable()
                .onErrorResumeNext { it: Throwable ->
                    if (it is HttpException && it.code() == 503) {
                        return@onErrorResumeNext Observable.error(it)
                    }

                    Observable.just(emptyList())
                }
        } else {
            DebugLog.d(TAG, "fetchSmartLock02: this user do not support smartLock02")
            Observable.just(emptyList())
        }
    }

    /**
     * Fetches the device list, then requests each device's latest readings. concatMapEager runs
     * those requests together but keeps the rows in device-list order.
     */
    private fun fetchMonitoringSensorDevice(): Observable<List<SensorListItem>> {
        DebugLog.d(TAG, "fetchMonitoringSensorDevice")
        return MonitoringSensorApi.create().getMonitoringSensorDevices()
            .flatMapIterable { it }
            .concatMapEager { deviceData ->
                DebugLog.d(TAG, "fetchMonitoringSensorDevice: getMonitoringSensorDevices result: $deviceData")
                // A failure of this per-device request, a 503 included, is absorbed by
                // onErrorReturnItem, so the device still gets a row with placeholder values. Only
                // a failure of the device-list request reaches the outer 503 check.
                MonitoringSensorApi.create().getLatestSensorData(deviceData.userDeviceId)
                    .map { latestSensorData ->
                        DebugLog.d(TAG, "fetchMonitoringSensorDevice: getLatestSensorData success: $latestSensorData")
                        // The fallback passed to onErrorReturnItem below is an ordinary argument.
                        // It is therefore built, and its debug lines logged, for every device even
                        // when this request succeeds.
                        SensorListItem.monitoringSensorData(
                            name = deviceData.name,
                            userDeviceId = deviceData.userDeviceId,
                            subItemList = createSensorSubItemListForLatestSensor(deviceData, latestSensorData)
                        )
                    }.onErrorReturnItem(
                        // Show sub items with empty for each device.
                        SensorListItem.monitoringSensorData(
                            name = deviceData.name,
                            userDeviceId = deviceData.userDeviceId,
                            subItemList = createSensorSubItemListForLatestSensor(deviceData, null)
                        )
                    )
            }
            .toList()
            .toObservable()
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException && it.code() == 503) {
                    return@onErrorResumeNext Observable.error(it)
                }

                Observable.just(emptyList())
            }
    }

    /**
     * The when takes at most one of the two exact product-name cases. The camera check is a
     * separate substring test that adds its sub item regardless of the when, and a device matching
     * none of them gets an empty list.
     */
    private fun createSensorSubItemList(sensor: SensorDevice): List<SensorSubItem> =
        arrayListOf<SensorSubItem>().also { subItemList ->
            when {
                sensor.product_name == "スマートプラグ 03" -> {
                    // Status text is the value of the first status_info entry, or empty when that
                    // list is null or empty. Both smart plug sub items share this same state
                    // value.
                    val status = sensor.meta.status_info?.firstOrNull()?.value ?: ""
                    val value = SensorDeviceStateValue("", status, "", "#656464")
                    subItemList.addAll(
                        listOf(
                            createSensorSubItem(SensorSubItem.Type.SMARTPLUG_POWER_OPERATION, value, sensor),
                            createSensorSubItem(SensorSubItem.Type.SMARTPLUG_POWER_USAGE, value, sensor)
                        )
                    )
                }

                sensor.product_name == "あんしんスマートロック" -> {
                    subItemList.add(createSensorSubItem(SensorSubItem.Type.SMART_LOCK_02_HISTORY, null, sensor))
                }
            }

            if (sensor.product_name.contains("ネットワークカメラ")) {
                subItemList.addAll(
                    listOf(
                        createSensorSubItem(SensorSubItem.Type.CAMERA_REC_LIST, null, sensor)
                    )
                )
            }
        }

    /**
     * Copies the device's id, name and product name into the sub item. A null entrance becomes an
     * empty list and a null uid becomes an empty string.
     */
    private fun createSensorSubItem(
        type: SensorSubItem.Type,
        state: SensorDeviceStateValue?,
        sensor: SensorDevice
    ): SensorSubItem =
        SensorSubItem(
            type = type,
            statusValue = state,
            deviceId = sensor.id,
            deviceName = sensor.name,
            productName = sensor.product_name,
            entranceInfo = sensor.entrance ?: emptyList(),
            uid = sensor.uid ?: ""
        )

    /**
     * Only the three IR types are handled and any other type throws; createSensorSubItemListForIr
     * passes just these three. A missing reading shows as "--" before the unit, so a null humidity
     * gives "-- %", and the same text fills both display fields of the state value.
     */
    private fun createSensorSubItemFromIr(type: SensorSubItem.Type, ir02Sensor: Ir02Sensor): SensorSubItem {
        val status = when (type) {
            SensorSubItem.Type.IR_TEMPERATURE -> ("${ir02Sensor.temperature ?: "--"} ℃")
            SensorSubItem.Type.IR_HUMIDITY -> ("${ir02Sensor.humidity ?: "--"} %")
            SensorSubItem.Type.IR_LUMINANCE -> ("${ir02Sensor.luminance ?: "--"} lx")
            else -> throw UnsupportedOperationException("上記3タイプ以外想定なし")
        }
        return SensorSubItem(
            type = type,
            statusValue = SensorDeviceStateValue("", status, status, "#656464"),
            deviceId = ir02Sensor.remoconId,
            deviceName = ir02Sensor.remoconName,
            productName = "赤外線リモコン 02"
        )
    }

    /**
     * Gives names to the category numbers in the latest-data response.
     * createSensorSubItemFromLatestSensorSubItemType treats 1 (ON) and 3 (ON_ALERT) as active, and
     * every other value, including 0, 2 or any unknown number, as inactive.
     */
    enum class ActionRecordStatus(val category: Int) {
        OFF(0),
        ON(1),
        OFF_ALERT(2),
        ON_ALERT(3)
    }

    /**
     * Builds one monitoring sub item for the given type. With no latest data, temperature and
     * humidity show "-- ℃" and "-- %", and the other three types keep "--". With data, temperature
     * and humidity insert the reading or "--", and the three category types pick an active or
     * inactive string resource, staying "--" when the category is null. Types outside these five
     * throw.
     */
    private fun createSensorSubItemFromLatestSensorSubItemType(
        type: SensorSubItem.Type,
        deviceData: MonitoringSensorData.MonitoringSensorDevice,
        latestSensorData: MonitoringSensorData.MonitorSensorData?
    ): SensorSubItem {
        DebugLog.d(TAG, "createSensorSubItemFromLatestSensorSubItemType:  subItemType=$type, deviceData=$deviceData, latestSensorData=$latestSensorData")
        var subItemStatus = "--"
        if (latestSensorData == null) {
            when (type) {
                SensorSubItem.Type.MONITORING_SENSOR_TEMPERATURE -> {
                    subItemStatus = "-- ℃"
                }
                SensorSubItem.Type.MONITORING_SENSOR_HUMIDITY -> {
                    subItemStatus = "-- %"
                }
                SensorSubItem.Type.MONITORING_SENSOR_LUMINANCE -> {
                }
                SensorSubItem.Type.MONITORING_SENSOR_ELECTRIC -> {
                }
                SensorSubItem.Type.MONITORING_SENSOR_JINKAN -> {
                }
                else -> throw UnsupportedOperationException("上記5タイプ以外想定なし")
            }
        } else {
            when (type) {
                SensorSubItem.Type.MONITORING_SENSOR_TEMPERATURE -> {
                    subItemStatus = ("${latestSensorData.temp ?: "--"} ℃")
                }
                SensorSubItem.Type.MONITORING_SENSOR_HUMIDITY -> {
                    subItemStatus = ("${latestSensorData.humid ?: "--"} %")
                }
                SensorSubItem.Type.MONITORING_SENSOR_LUMINANCE -> {
                    if (latestSensorData.luxCategory != null) {
                        // Example: a luxCategory of 3 gives the bright string and a luxCategory of
                        // 2 gives the dark one.
                        subItemStatus = when (latestSensorData.luxCategory) {
                            ActionRecordStatus.ON.category,
                            ActionRecordStatus.ON_ALERT.category -> HomeApp.instance.getString(R.string.monitoring_sensor_lux_bright)
                            else -> {
                                HomeApp.instance.getString(R.string.monitoring_sensor_lux_dark)
                            }
                        }
                    }
                }
                SensorSubItem.Type.MONITORING_SENSOR_ELECTRIC -> {
                    if (latestSensorData.pConsCategory != null) {
                        subItemStatus = when (latestSensorData.pConsCategory) {
                            ActionRecordStatus.ON.category,
                            ActionRecordStatus.ON_ALERT.category -> HomeApp.instance.getString(R.string.monitoring_sensor_sub_item_used)
                            else -> {
                                HomeApp.instance.getString(R.string.monitoring_sensor_sub_item_no_used)
                            }
                        }
                    }
                }
                SensorSubItem.Type.MONITORING_SENSOR_JINKAN -> {
                    if (latestSensorData.motionCategory != null) {
                        subItemStatus = when (latestSensorData.motionCategory) {
                            ActionRecordStatus.ON.category,
                            ActionRecordStatus.ON_ALERT.category -> HomeApp.instance.getString(R.string.monitoring_sensor_sub_item_detection)
                            else -> {
                                HomeApp.instance.getString(R.string.monitoring_sensor_sub_item_no_detection)
                            }
                        }
                    }
                }
                else -> throw UnsupportedOperationException("上記5タイプ以外想定なし")
            }
        }
        // deviceId is fixed at 0; the device is identified through uid, which holds the monitoring
        // device's userDeviceId.
        return SensorSubItem(
            type = type,
            statusValue = SensorDeviceStateValue("", subItemStatus, subItemStatus, "#656464"),
            deviceId = 0,
            deviceName = deviceData.name,
            productName = "かんたん見守りプラグ",
            uid = deviceData.userDeviceId
        )
    }

    /**
     * The order is fixed as temperature, humidity, luminance. A sensor with no readings at all
     * still yields all three sub items, each showing "--" with its unit.
     */
    private fun createSensorSubItemListForIr(ir02Sensor: Ir02Sensor): List<SensorSubItem> =
        arrayListOf<SensorSubItem>().also { subItemList ->
            subItemList.add(createSensorSubItemFromIr(SensorSubItem.Type.IR_TEMPERATURE, ir02Sensor))
            subItemList.add(createSensorSubItemFromIr(SensorSubItem.Type.IR_HUMIDITY, ir02Sensor))
            subItemList.add(createSensorSubItemFromIr(SensorSubItem.Type.IR_LUMINANCE, ir02Sensor))
        }

    /**
     * Always returns a one-element list holding the history sub item.
     */
    private fun createSensorSubItemListForSmartLock(smartLock02: SmartLock02Data.DeviceListInfo): List<SensorSubItem> {
        DebugLog.d(TAG, "createSensorSubItemListForSmartLock: smartLock02=$smartLock02")
        val subItemList = arrayListOf<SensorSubItem>()
        subItemList.add(createSensorSubItemFromSmartLock02(smartLock02))
        DebugLog.d(TAG, "createSensorSubItemListForSmartLock: subItemList=$subItemList")

        return subItemList
    }

    /**
     * The state value carries lock_control and lock_action, deviceId is 0, and uid holds lock_id.
     */
    private fun createSensorSubItemFromSmartLock02(smartLock02: SmartLock02Data.DeviceListInfo): SensorSubItem =
        SensorSubItem(
            type = SensorSubItem.Type.SMART_LOCK_02_HISTORY,
            statusValue = SensorDeviceStateValue("", smartLock02.lock_control, smartLock02.lock_action, ""),
            deviceId = 0,
            deviceName = smartLock02.lock_name,
            productName = "あんしんスマートロック",
            uid = smartLock02.lock_id
        )

    /**
     * Always yields five sub items in the order temperature, humidity, motion, luminance,
     * electric, whether or not latest data is present. A null latestSensorDevice gives placeholder
     * text in each of them.
     */
    private fun createSensorSubItemListForLatestSensor(
        deviceData: MonitoringSensorData.MonitoringSensorDevice,
        latestSensorDevice: MonitoringSensorData.MonitorSensorData?
    ): List<SensorSubItem> {
        DebugLog.d(TAG, "createSensorSubItemListForLatestSensor:  deviceData=$deviceData, latestSensorDevice=$latestSensorDevice")
        val subItemList = arrayListOf<SensorSubItem>()
        subItemList.add(createSensorSubItemFromLatestSensorSubItemType(SensorSubItem.Type.MONITORING_SENSOR_TEMPERATURE, deviceData , latestSensorDevice))
        subItemList.add(createSensorSubItemFromLatestSensorSubItemType(SensorSubItem.Type.MONITORING_SENSOR_HUMIDITY, deviceData , latestSensorDevice))
        subItemList.add(createSensorSubItemFromLatestSensorSubItemType(SensorSubItem.Type.MONITORING_SENSOR_JINKAN, deviceData , latestSensorDevice))
        subItemList.add(createSensorSubItemFromLatestSensorSubItemType(SensorSubItem.Type.MONITORING_SENSOR_LUMINANCE, deviceData , latestSensorDevice))
        subItemList.add(createSensorSubItemFromLatestSensorSubItemType(SensorSubItem.Type.MONITORING_SENSOR_ELECTRIC, deviceData , latestSensorDevice))
        DebugLog.d(TAG, "createSensorSubItemListForLatestSensor:  subItemList=$subItemList")

        return subItemList
    }

}
