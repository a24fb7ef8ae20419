/*
 * Keeps the app's settings, tokens, identifiers and cached server data in one SharedPreferences
 * file, with a typed Kotlin property for each key. Each getter reads its key and falls back to a
 * default. Each setter writes through edit().apply(), which updates the in-memory values at once
 * and saves to disk in the background. Lists and maps are stored as JSON text, using Gson, Moshi,
 * org.json JSONObject or MapUtil depending on the property. clear() wipes the whole file, keeps
 * only a chosen set of values and clears WebView cookies, so callers need not save those values
 * themselves.
 */
package com.au.meldario.data.storage

import android.content.SharedPreferences
import android.text.TextUtils
import android.webkit.CookieManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.EntranceInfo
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.camera.OutDoorCamera01LiveViewOrder
import com.au.meldario.presentation.screen.timeline.ShortcutItem
import com.au.meldario.util.DebugLog
import com.au.gartanix.ghome.domain.entity.ApplianceSettingParam
import com.au.gartanix.ghome.utils.MapUtil
import com.au.gartanix.model.GatewayType
import com.au.gartanix.model.LockDevice
import com.au.gartanix.model.RemoteOperationSetting
import com.au.gartanix.model.ServiceOption
import com.au.gartanix.serviceproperties.ImoriJcomCommonServicePropertiesImpl
import com.au.gartanix.withhome.WHomeDialogService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Nothing is cached in this class. Every read goes to mPreference, so a value written through any
 * Installation built on the same SharedPreferences shows up here at once. The JSON helpers create
 * a new Gson for each call.
 */
class Installation(private val mPreference: SharedPreferences) {

    /**
     * The key strings below are the names already saved on devices. If one is renamed, the old
     * value is orphaned and the getter returns its default.
     */
    companion object {

        private const val TAG = "Installation"

        /* UUID */
        private const val KEY_UUID = "uuid"
        private const val KEY_GA_UUID = "ga_uuid"
        private const val KEY_TOKEN = "token"
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_DENKA_API_TOKEN = "denka_api_token"
        private const val KEY_CONTRACTOR_ID = "contractor_id"

        /* NOTIFICATION */
        private const val KEY_LAST_ANNOUNCE_TIME = "last_announce_time"
        private const val KEY_NOTICE_UPDATE_DATE = "notice_update_date"
        private const val KEY_READED_NOTICE_UPDATE_DATE = "readed_notice_update_date"

        private const val KEY_APPLIANCE_SETTING_MODE = "appliance_setting_mode"
        private const val KEY_APPLIANCE_SETTING_ON = "appliance_setting_on"
        private const val KEY_APPLIANCE_AIRCON_SEND_NEVER = "appliance_aircon_send_never"
        /**
         * This is a prefix, not a full key. getApplianceSettingParam and
         * storeApplianceSettingParam add the appliance id to it, so "A1" is stored under
         * "appliance_aircon_param_A1". clear() does not keep any of these keys.
         */
        private const val KEY_APPLIANCE_AIRCON_PARAM_PREFIX = "appliance_aircon_param_"

        /* DEBUG */
        private const val KEY_COCOA_URL = "cocoa_url"
        private const val KEY_INVITE_URL = "invite_url"
        private const val KEY_OIDC_REDIRECT_URL = "oidc_redirect_url"

        private const val KEY_ANNOUNCE_UPDATE_VERSION = "announce_update_version"
        private const val KEY_MINIMUM_VERSION = "minimum_version"
        private const val KEY_ANNOUNCE_UPDATE_MESSAGE = "announce_update_message"

        private const val KEY_MAINTENANCE_FLAG = "maintenance_flag"
        private const val KEY_MAINTENANCE_MESSAGE = "maintenance_message"

        /* Outdoor Camera 01 */
        private const val KEY_OUTDOOR_CAMERA_01_ORDERS = "outdoor_camera_01_orders"
        private const val KEY_IS_OUTDOOR_CAMERA_01_ORDERS_UPDATE =
            "is_outdoor_camera_01_orders_update"
        private const val KEY_IS_OUTDOOR_CAMERA_01_THUMBNAIL_ENABLE =
            "is_outdoor_camera_01_thumbnail_enable"

        /**
         * This is a one-shot value: the showTabID getter deletes the key as it reads it.
         */
        private const val SHOW_TAB_ID = "show_tab_id"

        private const val KEY_DENKA_WARRANTY_STATES = "denka_warranty_states"
        private const val KEY_DENKA_UNREGISTED_PRODUCT_STATES = "denka_unregisted_product_states"

        private const val KEY_UI_UPDATE_DATE = "ui_update_date"
        private const val KEY_UI_SETTING_VERSION = "ui_setting_version"

        private const val KEY_DENKA_TOP_DIALOG_ISSHOW = "denka_top_dialog_isshow"
        private const val KEY_REMOCON_TOP_DIALOG_ISSHOW = "remocon_top_dialog_isshow"

        private const val KEY_LAST_DOWNLOADED_PREMIUM_BANNER = "last_date_downloaded_premium_banner"

        private const val KEY_SERVICE_OPTIONS_UPDATE_DATE = "service_options_update_date"
        private const val KEY_SERVICE_OPTION_LIST = "service_option_list"
        private const val KEY_PACK_CODE = "jcom_pack_code"
        private const val KEY_LINOUGH_ENTRANCE = "has_linough_entrance"
        private const val KEY_DENKA_CLAIM_LAST_CALL_DATE = "claim_last_call_date"
        private const val KEY_DENKA_CLAIM_BEGIN_DATE = "claim_begin_date"

        private const val KEY_FIRST_INSTALL = "first_install"
        private const val KEY_TUTORIAL_DONE = "tutorial_done"

        private const val KEY_BACKSTACK = "backstack"

        private const val KEY_IS_GEOFENCE_PERMISSION_DIALOG_SHOW =
            "is_geofence_permission_dialog_show"

        private const val KEY_GPS_SSID_HELP_DIALOG_NEVER_SHOW =
            "gps_ssid_help_dialog_never_show"

        private const val KEY_GPS_STREET_VIEW_CONFIRM_NEVER_SHOW =
            "gps_street_view_confirm_never_show"

        private const val KEY_GPS_REFLECTION_ANNOUNCEMENT_NEVER_SHOW =
            "gps_reflection_announcement_never_show"

        private const val KEY_SMART_LOCK_REMOTE_OPERATION_SETTING_MAP =
            "smart_lock_remote_operation_setting_map"

        private const val KEY_SHORTCUT = "shortcut"

        private const val KEY_TIMELINE_DEVICE_FILTER_LIST = "timeline_device_filter_list"

        private const val KEY_GPS_TRAFFIC_RISK_SERVICE_ENABLED =
            "gps_traffic_risk_service_enabled"

        private const val KEY_IS_DEVICE_PUSH = "is_device_push"

        private const val KEY_AGREED_GPS_TRACKER_EULA_VERSION = "agreed_gps_tracker_eula_version"
        private const val KEY_AGREED_SKYHOOK_EULA_VERSION = "agreed_skyhook_eula_version"
        private const val KEY_AGREED_MONITORING_SENSOR_EULA_VERSION = "agreed_monitoring_sensor_eula_version"

        private const val KEY_SMART_LOCK_SERIAL_ADDRESS_MAP = "smart_lock_serial_address_map"

        private const val KEY_WIDGET_SMART_LOCK_INFO = "widget-smart-lock-info"

        private const val KEY_ALREADY_LOGIN = "already_login"

        private const val KEY_AGREEMENTS_VERSION_LIST = "agreements_version_list"

        private const val KEY_MONITORING_SENSOR_INSURANCE_GUIDE_DIALOG_NEVER_SHOW =
            "monitoring_sensor_insurance_guide_dialog_never_show"

        private const val KEY_LAST_SHOWN_GPS_UPDATE_GUIDANCE_VERSION =
            "last_shown_gps_update_guidance_version"

        private const val KEY_CONNECT_CAMERA_TIMEOUT_SEC = "connect_camera_timeout_sec"

        private const val KEY_GATEWAY_ID = "gateway_id"
        private const val KEY_GATEWAY_TYPE = "gateway_type"

        /**
         * The stored key string is shorter than the constant name. Keep it unchanged so that
         * values already saved can still be read.
         */
        private const val KEY_GPS_TRACKER_NOTIFICATION_SPOT_UPDATE_TIP_DIALOG_NEVER_SHOW = "gps_tracker_notification_spot_update_tip_dialog"
    }

    /**
     * Returns null while unset. Writing null through putString removes the key, so clearIdentity()
     * and clearToken() have the same effect.
     */
    var token: String?
        get() = mPreference.getString(KEY_TOKEN, null)
        set(token) = mPreference.edit().putString(KEY_TOKEN, token).apply()

    /**
     * clear() saves and restores this value, so it survives a wipe, unlike token.
     */
    var deviceToken: String?
        get() = mPreference.getString(KEY_DEVICE_TOKEN, null)
        set(token) = mPreference.edit().putString(KEY_DEVICE_TOKEN, token).apply()

    var denkaApiToken: String?
        get() = mPreference.getString(KEY_DENKA_API_TOKEN, null)
        set(value) = mPreference.edit().putString(KEY_DENKA_API_TOKEN, value).apply()


    /**
     * Removes only the session token. Every other key, and the cookies, are left in place.
     */
    fun clearToken() {
        mPreference.edit().remove(KEY_TOKEN).apply()
    }

    /**
     * Reads every value to keep into a local before wiping. The getters read mPreference, so
     * reading after the clear would only return defaults. Keys not listed here, such as token,
     * contractorId, gatewayId, isAlreadyLogin and the per-appliance params, go back to their
     * defaults. If uuid or gaUuid has never been set, reading it here creates one and stores it,
     * which is then written back.
     */
    fun clear() {
        val uuid = uuid
        val gaUUID = gaUuid
        val deviceToken = deviceToken
        val agreementsVersionJsonStr = agreementsVersionJsonStr
        val shortcutJson = shortcutJsonStr
        val lastAnnounceTime = lastAnnounceTime
        val readedNoticeUpdateDate = readedNoticeUpdateDate
        val isFirstInstall = isFirstInstall
        val isTutorialDone = isTutorialDone
        val isGPSTracker01NotificationSpotUpdateTipDialogNeverShow = isGPSTracker01NotificationSpotUpdateTipDialogNeverShow
        val agreedGPSTrackerEulaVersion = agreedGpsTrackerEulaVersion
        val agreedSkyhookEulaVersion = agreedSkyhookEulaVersion
        val isGpsssidHelpDialogNeverShow = isGPSSSIDHelpDialogNeverShow
        val isGpsReflectionAnnouncementNeverShow = isGPSReflectionAnnouncementNeverShow
        val gpsTrafficRiskServiceEnabled = gpsTrafficRiskEnable
        val lastShownGPSUpdateGuidanceVersion = lastShownGPSTracker01UpdateGuidanceVersion
        val agreedMonitoringSensorEulaVersion = agreedMonitoringSensorEulaVersion
        val debugCocoaUrl = debugCocoaUrl
        val debugInviteUrl = debugInviteUrl
        val debugOidcRedirectUrl = debugOidcRedirectUrl
        val denkaWarrantyStateMap = denkaWarrantyStateMap
        val denkaUnregistedStateMap = denkaUnregistedStateMap
        val isRequiredDenkaDialogShow = isRequiredDenkaDialogShow
        val isRequiredRemoconDialogShow = isRequiredRemoconDialogShow
        val doNotShowAgainDialogIds = WHomeDialogService.instance.doNotShowAgainDialogIds()
        val jcomPackCode = packCode
        val entranceList = entranceInfo
        val outcamOrders = outdoorCamera01Orders
        val isOutcamOrdersUpdate = isOutdoorCamera01OrdersUpdate
        // Wipes every key in this file. Because apply() updates memory at once, the setter calls
        // below write onto an empty map.
        mPreference.edit().clear().apply()

        // 企業別テーマ情報のリセット
        (HomeApp.getInstance().serviceProperties as? ImoriJcomCommonServicePropertiesImpl)?.resetCorporationConfig()

        // Restores phase. Each setter writes one saved value back. A null outdoorCamera01Orders is
        // written as the Gson text "null", and the getter parses that back to null.
        this.uuid = uuid
        this.gaUuid = gaUUID
        this.deviceToken = deviceToken
        this.agreementsVersionJsonStr = agreementsVersionJsonStr
        this.shortcutJsonStr = shortcutJson
        this.lastAnnounceTime = lastAnnounceTime
        this.isFirstInstall = isFirstInstall
        this.readedNoticeUpdateDate = readedNoticeUpdateDate
        this.isTutorialDone = isTutorialDone
        this.isGPSTracker01NotificationSpotUpdateTipDialogNeverShow = isGPSTracker01NotificationSpotUpdateTipDialogNeverShow
        this.lastShownGPSTracker01UpdateGuidanceVersion = lastShownGPSUpdateGuidanceVersion
        this.agreedGpsTrackerEulaVersion = agreedGPSTrackerEulaVersion
        this.agreedSkyhookEulaVersion = agreedSkyhookEulaVersion
        this.isGPSSSIDHelpDialogNeverShow = isGpsssidHelpDialogNeverShow
        this.isGPSReflectionAnnouncementNeverShow = isGpsReflectionAnnouncementNeverShow
        this.gpsTrafficRiskEnable = gpsTrafficRiskServiceEnabled
        this.agreedMonitoringSensorEulaVersion = agreedMonitoringSensorEulaVersion
        this.debugCocoaUrl = debugCocoaUrl
        this.debugInviteUrl = debugInviteUrl
        this.debugOidcRedirectUrl = debugOidcRedirectUrl
        this.denkaUnregistedStateMap = denkaUnregistedStateMap
        this.denkaWarrantyStateMap = denkaWarrantyStateMap
        this.isRequiredDenkaDialogShow = isRequiredDenkaDialogShow
        this.isRequiredRemoconDialogShow = isRequiredRemoconDialogShow
        // The dialog ids were read from WHomeDialogService before the wipe. Each one is passed
        // back to doNotShowAgain, one call per id.
        for (id in doNotShowAgainDialogIds) {
            WHomeDialogService.instance.doNotShowAgain(id)
        }
        this.packCode = jcomPackCode
        this.entranceInfo = entranceList
        this.outdoorCamera01Orders = outcamOrders
        this.isOutdoorCamera01OrdersUpdate = isOutcamOrdersUpdate

        // WebViewのクッキーの削除
        clearCookies()
    }

    /**
     * Cookie removal runs asynchronously. The callback gets a Boolean saying whether any cookies
     * were removed, and it is only logged, so clear() does not wait for it.
     */
    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies {
            DebugLog.d(TAG, "removeAllCookies:$it")
        }
    }

    /**
     * Setting token to null removes the key. This is the same result as clearToken().
     */
    fun clearIdentity() {
        this.token = null
    }

    /**
     * Created on first read: if the key is missing or cannot be parsed, a random UUID is
     * generated, stored and returned. Later reads then return the same value. For example, a
     * stored "abc" fails UUID.fromString and is replaced by a new random id.
     */
    var uuid: UUID
        get() {
            mPreference.getString(KEY_UUID, null)?.let {
                try {
                    // A parse failure is caught and ignored on purpose, so the code falls through
                    // to generating a new id.
                    return UUID.fromString(it)
                } catch (e: IllegalArgumentException) {
                }
            }
            // run on the editor returns the value of let, which is the new UUID. The UUID is
            // stored with apply() before it is returned.
            return mPreference.edit().run {
                UUID.randomUUID().let {
                    putString(KEY_UUID, it.toString())
                    apply()
                    it
                }
            }
        }
        set(uuid) = mPreference.edit().putString(KEY_UUID, uuid.toString()).apply()

    /**
     * Defaults to false and is not kept across clear().
     */
    var isGeofencePermissionDialogShow: Boolean
        get() = mPreference.getBoolean(KEY_IS_GEOFENCE_PERMISSION_DIALOG_SHOW, false)
        set(value) = mPreference.edit().putBoolean(KEY_IS_GEOFENCE_PERMISSION_DIALOG_SHOW, value)
            .apply()

    /**
     * Works the same way as uuid but under its own key, so the two identifiers are independent.
     * Both are kept by clear().
     */
    var gaUuid: UUID
        get() {
            mPreference.getString(KEY_GA_UUID, null)?.let {
                try {
                    return UUID.fromString(it)
                } catch (e: IllegalArgumentException) {
                }

            }
            return mPreference.edit().run {
                UUID.randomUUID().let {
                    putString(KEY_GA_UUID, it.toString())
                    apply()
                    it
                }

            }
        }
        set(uuid) = mPreference.edit().putString(KEY_GA_UUID, uuid.toString()).apply()

    /**
     * The contractor id chooses which shortcut list storeShortcut, storeShortcutList and
     * getShortcut work on. It is not kept by clear(), so shortcuts stay stored but are unreachable
     * until it is set again.
     */
    var contractorId: String?
        get() = mPreference.getString(KEY_CONTRACTOR_ID, null)
        set(contractorId) = mPreference.edit().putString(KEY_CONTRACTOR_ID, contractorId).apply()

    /**
     * @return Map<ServiceID ,AgreedVersionなど？>
     */
    private var agreementsVersionJsonStr: String
        get() = mPreference.getString(KEY_AGREEMENTS_VERSION_LIST, "{}") ?: "{}"
        set(data) = mPreference.edit().putString(KEY_AGREEMENTS_VERSION_LIST, data).apply()

    /**
     * @return Map<契約ID ,ショートカットリスト>
     */
    private var shortcutJsonStr: String
        get() = mPreference.getString(KEY_SHORTCUT, "{}") ?: "{}"
        set(data) = mPreference.edit().putString(KEY_SHORTCUT, data).apply()

    /**
     * Defaults to 0 until written. isMatchedUIVersion compares this value with the app's version
     * code.
     */
    var uiSettingVersion: Int
        get() = mPreference.getInt(KEY_UI_SETTING_VERSION, 0)
        set(value) = mPreference.edit().putInt(KEY_UI_SETTING_VERSION, value).apply()

    var noticeUpdateDate: String?
        get() = mPreference.getString(KEY_NOTICE_UPDATE_DATE, null)
        set(date) = mPreference.edit().putString(KEY_NOTICE_UPDATE_DATE, date).apply()

    var readedNoticeUpdateDate: String?
        get() = mPreference.getString(KEY_READED_NOTICE_UPDATE_DATE, null)
        set(date) = mPreference.edit().putString(KEY_READED_NOTICE_UPDATE_DATE, date).apply()

    /**
     * Stored and returned as an opaque string. No parsing happens here.
     */
    var backstack: String?
        get() = mPreference.getString(KEY_BACKSTACK, null)
        set(value) = mPreference.edit().putString(KEY_BACKSTACK, value).apply()

    /**
     * Stored through MapUtil rather than JSONObject. A missing key passes null to stringToMap, and
     * orEmpty() turns a null result into an empty map.
     */
    var applianceSettingMode: Map<String, String>
        get() {
            val data = mPreference.getString(KEY_APPLIANCE_SETTING_MODE, null)
            return MapUtil.stringToMap(data).orEmpty()
        }
        set(modeMap) {
            val data = MapUtil.mapToString(modeMap)
            mPreference.edit().putString(KEY_APPLIANCE_SETTING_MODE, data).apply()
        }

    /**
     * Goes through readMapFromPref and writeMapToPref, which store the map as a JSON object, for
     * example {"a1":true}.
     */
    var applianceSettingOn: Map<String, Boolean>
        get() = readMapFromPref(KEY_APPLIANCE_SETTING_ON)
        set(onModeMap) {
            writeMapToPref(KEY_APPLIANCE_SETTING_ON, onModeMap)
        }

    /**
     * Uses the same JSON-object storage as applianceSettingOn, under its own key.
     */
    var applianceAirconSendNever: Map<String, Boolean>
        get() = readMapFromPref(KEY_APPLIANCE_AIRCON_SEND_NEVER)
        set(airconSendNeverMap) {
            writeMapToPref(KEY_APPLIANCE_AIRCON_SEND_NEVER, airconSendNeverMap)
        }

    /**
     * These three URL overrides default to null when unset, and clear() keeps all of them.
     */
    var debugCocoaUrl: String?
        get() = mPreference.getString(KEY_COCOA_URL, null)
        set(value) {
            mPreference.edit().putString(KEY_COCOA_URL, value).apply()
        }
    var debugInviteUrl: String?
        get() = mPreference.getString(KEY_INVITE_URL, null)
        set(value) {
            mPreference.edit().putString(KEY_INVITE_URL, value).apply()
        }
    var debugOidcRedirectUrl: String?
        get() = mPreference.getString(KEY_OIDC_REDIRECT_URL, null)
        set(value) {
            mPreference.edit().putString(KEY_OIDC_REDIRECT_URL, value).apply()
        }

    /**
     * The flag is stored as a String, not a Boolean, and is "0" while unset.
     */
    var maintenanceFlag: String
        get() = mPreference.getString(KEY_MAINTENANCE_FLAG, "0") ?: "0"
        set(value) {
            mPreference.edit().putString(KEY_MAINTENANCE_FLAG, value).apply()
        }

    var maintenanceMessage: String
        get() = mPreference.getString(KEY_MAINTENANCE_MESSAGE, "") ?: ""
        set(value) {
            mPreference.edit().putString(KEY_MAINTENANCE_MESSAGE, value).apply()
        }


    /**
     * Reads as "0.0.0" until a value is stored. announceUpdateVersion below works the same way.
     */
    var minimumVersion: String
        get() = mPreference.getString(KEY_MINIMUM_VERSION, "0.0.0") ?: "0.0.0"
        set(value) {
            mPreference.edit().putString(KEY_MINIMUM_VERSION, value).apply()
        }

    var announceUpdateVersion: String
        get() = mPreference.getString(KEY_ANNOUNCE_UPDATE_VERSION, "0.0.0") ?: "0.0.0"
        set(value) {
            mPreference.edit().putString(KEY_ANNOUNCE_UPDATE_VERSION, value).apply()
        }

    var announceUpdateMessage: String
        get() = mPreference.getString(KEY_ANNOUNCE_UPDATE_MESSAGE, "") ?: ""
        set(value) {
            mPreference.edit().putString(KEY_ANNOUNCE_UPDATE_MESSAGE, value).apply()
        }

    /**
     * A comma-separated list of device ids with a trailing comma, such as "12,lock-a,". An empty
     * string means no filters. The three timeline filter methods below read and rewrite this
     * value.
     */
    var timelineDeviceFilterList: String
        get() = mPreference.getString(KEY_TIMELINE_DEVICE_FILTER_LIST, "") ?: ""
        set(value) {
            mPreference.edit().putString(KEY_TIMELINE_DEVICE_FILTER_LIST, value).apply()
        }

    /**
     * Defaults to 0 and is kept across clear().
     */
    var lastAnnounceTime: Long
        get() = mPreference.getLong(KEY_LAST_ANNOUNCE_TIME, 0)
        set(value) {
            mPreference.edit().putLong(KEY_LAST_ANNOUNCE_TIME, value).apply()
        }

    var isDevicePush: Boolean
        get() = mPreference.getBoolean(KEY_IS_DEVICE_PUSH, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_IS_DEVICE_PUSH, value).apply()
        }

    /**
     * Each read parses a new list from JSON, so changes made to the returned list are not saved.
     * Assign the list back to store it. An unset key parses "[]" and gives an empty list.
     */
    var smartLockSerialAddress: List<LockDevice>
        get() {
            val json = mPreference.getString(KEY_SMART_LOCK_SERIAL_ADDRESS_MAP, "[]")
            // A TypeToken subclass keeps the generic list type at runtime, so Gson builds
            // LockDevice elements instead of maps.
            val type = SmartLockSerialListType().type
            return Gson().fromJson(json, type)
        }
        set(value) {
            mPreference.edit().putString(
                KEY_SMART_LOCK_SERIAL_ADDRESS_MAP,
                Gson().toJson(value)
            ).apply()
        }

    /**
     * Changing the returned MutableList has no effect on storage. Assign the modified list back to
     * this property to save it.
     */
    var smartLockRemoteOperationSettingList: MutableList<RemoteOperationSetting>
        get() {
            val json = mPreference.getString(KEY_SMART_LOCK_REMOTE_OPERATION_SETTING_MAP, "[]")
            val type = SmartLockRemoteListType().type
            return Gson().fromJson(json, type)
        }
        set(value) {
            mPreference.edit().putString(
                KEY_SMART_LOCK_REMOTE_OPERATION_SETTING_MAP,
                Gson().toJson(value)
            ).apply()
        }

    /**
     * Tells "never stored" apart from "stored empty": an unset key returns null, while a stored
     * "[]" returns an empty list.
     */
    var outdoorCamera01Orders: List<OutDoorCamera01LiveViewOrder>?
        get() = if (mPreference.getString(KEY_OUTDOOR_CAMERA_01_ORDERS, null) == null) null
        else {
            // The "[]" default cannot be used here, because this branch only runs when the key
            // exists.
            val json = mPreference.getString(KEY_OUTDOOR_CAMERA_01_ORDERS, "[]")
            val type = OutdoorOrdersListType().type
            Gson().fromJson<List<OutDoorCamera01LiveViewOrder>>(json, type)
        }
        set(value) {
            mPreference.edit().putString(
                KEY_OUTDOOR_CAMERA_01_ORDERS,
                Gson().toJson(value)
            ).apply()
        }

    /**
     * Defaults to true until something writes false. It is kept across clear().
     */
    var isOutdoorCamera01OrdersUpdate: Boolean
        get() = mPreference.getBoolean(KEY_IS_OUTDOOR_CAMERA_01_ORDERS_UPDATE, true)
        set(value) {
            mPreference.edit().putBoolean(KEY_IS_OUTDOOR_CAMERA_01_ORDERS_UPDATE, value).apply()
        }

    var isOutdoorCamera01ThumbnailEnable: Boolean
        get() = mPreference.getBoolean(KEY_IS_OUTDOOR_CAMERA_01_THUMBNAIL_ENABLE, true)
        set(value) {
            mPreference.edit().putBoolean(KEY_IS_OUTDOOR_CAMERA_01_THUMBNAIL_ENABLE, value).apply()
        }

    var gatewayId: String?
        get() = mPreference.getString(KEY_GATEWAY_ID, null)
        set(value) {
            mPreference.edit().putString(KEY_GATEWAY_ID, value).apply()
        }

    /**
     * Stored as an Int, with -1 meaning null. Setting null writes -1, and the takeIf drops any
     * negative value. A value of 0 or more is passed to GatewayType.getGatewayType.
     */
    var gatewayType: GatewayType?
        get() = mPreference.getInt(KEY_GATEWAY_TYPE, -1).takeIf { it >= 0 }?.let { GatewayType.getGatewayType(it) }
        set(value) {
            mPreference.edit().putInt(KEY_GATEWAY_TYPE, value?.type ?: -1).apply()
        }

    /**
     * The getter reads and then deletes the value. For example, after setting 2, the first read
     * returns 2 and the next returns 0. Any extra read, such as one in logging, uses up the value.
     */
    var showTabID: Int
        get() {
            val value = mPreference.getInt(SHOW_TAB_ID, 0)
            mPreference.edit().remove(SHOW_TAB_ID).apply()
            return value
        }
        set(value) {
            mPreference.edit().putInt(SHOW_TAB_ID, value).apply()
        }

    /**
     * Parses a two-level JSON object into a map of maps of Booleans. For example,
     * {"p1":{"a":true,"b":false}} becomes {p1={a=true,b=false}}. An outer key whose object is
     * empty gets no entry, because the inner loop never runs.
     */
    var denkaWarrantyStateMap: Map<String, Map<String, Boolean>>
        get() {
            return try {
                val warrantyStateMap: MutableMap<String, Map<String, Boolean>> = mutableMapOf()
                val serializedStatus = mPreference.getString(
                    KEY_DENKA_WARRANTY_STATES,
                    JSONObject().toString()
                ) ?: JSONObject().toString()
                val json = JSONObject(serializedStatus)
                for (key in json.keys()) {
                    for (status in json.getJSONObject(key).keys()) {
                        // Each pass adds one pair to the map already built for that key. The plus
                        // operator makes a new read-only map each time.
                        warrantyStateMap[key] = warrantyStateMap[key].orEmpty() +
                            (status to json.getJSONObject(key).getBoolean(status))
                    }
                }
                warrantyStateMap
            } catch (e: JSONException) {
                mutableMapOf()
            }
        }
        set(value) {
            // writeMapToPref turns nested maps into nested JSON objects, which is the shape the
            // getter above reads.
            writeMapToPref(KEY_DENKA_WARRANTY_STATES, value)
        }

    /**
     * A flat map of Booleans stored as one JSON object. clear() keeps it.
     */
    var denkaUnregistedStateMap: Map<String, Boolean>
        get() = readMapFromPref(KEY_DENKA_UNREGISTED_PRODUCT_STATES)
        set(value) {
            writeMapToPref(KEY_DENKA_UNREGISTED_PRODUCT_STATES, value)
        }

    /**
     * 家電UIの情報のダウンロード日時
     */
    var uiUpdateDate: Long
        get() = mPreference.getLong(KEY_UI_UPDATE_DATE, 0)
        set(value) {
            mPreference.edit().putLong(KEY_UI_UPDATE_DATE, value).apply()
        }

    /**
     * サービスオプションの取得日時（Timestampをそのまま入れる）
     */
    var serviceOptionsUpdateDate: Long
        get() = mPreference.getLong(KEY_SERVICE_OPTIONS_UPDATE_DATE, 0)
        set(value) {
            mPreference.edit().putLong(KEY_SERVICE_OPTIONS_UPDATE_DATE, value).apply()
        }

    /**
     * プレミアムバナーの最終更新日をEpochsで
     */
    var lastDownloadPremiumBannerDate: Long
        get() = mPreference.getLong(KEY_LAST_DOWNLOADED_PREMIUM_BANNER, 0)
        set(value) {
            mPreference.edit().putLong(KEY_LAST_DOWNLOADED_PREMIUM_BANNER, value).apply()
        }

    /**
     * Gson parses the list from the stored text. An unset key gives the "[]" default and so an
     * empty list.
     */
    var serviceOptions: List<ServiceOption>
        get() = mPreference.getString(KEY_SERVICE_OPTION_LIST, "[]")
            .let { Gson().fromJson<List<ServiceOption>>(it, ServiceOptionsListType().type) }
        set(value) {
            mPreference.edit().putString(
                KEY_SERVICE_OPTION_LIST,
                Gson().toJson(value)
            ).apply()
        }

    /**
     * Both dialog flags default to true, so each dialog is wanted until something writes false.
     * clear() keeps both.
     */
    var isRequiredDenkaDialogShow: Boolean
        get() = mPreference.getBoolean(KEY_DENKA_TOP_DIALOG_ISSHOW, true)
        set(value) {
            mPreference.edit().putBoolean(KEY_DENKA_TOP_DIALOG_ISSHOW, value).apply()
        }

    var isRequiredRemoconDialogShow: Boolean
        get() = mPreference.getBoolean(KEY_REMOCON_TOP_DIALOG_ISSHOW, true)
        set(value) {
            mPreference.edit().putBoolean(KEY_REMOCON_TOP_DIALOG_ISSHOW, value).apply()
        }

    /**
     * Defaults to 0L while unset. Neither this value nor claimBeginDate is kept by clear().
     */
    var isLastCallClaimDate: Long
        get() = mPreference.getLong(KEY_DENKA_CLAIM_LAST_CALL_DATE, 0L)
        set(value) {
            mPreference.edit().putLong(KEY_DENKA_CLAIM_LAST_CALL_DATE, value).apply()
        }

    var claimBeginDate: Long
        get() = mPreference.getLong(KEY_DENKA_CLAIM_BEGIN_DATE, 0L)
        set(value) {
            mPreference.edit().putLong(KEY_DENKA_CLAIM_BEGIN_DATE, value).apply()
        }

    /**
     * パックコード
     */
    var packCode: String
        get() = mPreference.getString(KEY_PACK_CODE, "04") ?: "04"
        set(value) {
            mPreference.edit().putString(KEY_PACK_CODE, value).apply()
        }

    /**
     * This Moshi list type has to be declared above entranceAdapter. Property initializers run in
     * source order, so the adapter would otherwise read an uninitialized type.
     */
    private val mListEntrance: ParameterizedType =
        Types.newParameterizedType(List::class.java, EntranceInfo::class.java)

    /**
     * 玄関の情報
     */
    var entranceInfo: List<EntranceInfo>?
        get() = entranceAdapter.fromJson(
            mPreference.getString(KEY_LINOUGH_ENTRANCE, "[]") ?: "[]"
        )
        set(value) {
            mPreference.edit().putString(
                KEY_LINOUGH_ENTRANCE,
                entranceAdapter.toJson(value)
            ).apply()
        }

    /**
     * Built once when the instance is constructed. Both entranceInfo accessors reuse it. An unset
     * key is read as "[]".
     */
    private val entranceAdapter: JsonAdapter<List<EntranceInfo>> = Moshi.Builder().build()
        .adapter(mListEntrance)

    /**
     * 初めてインストールされた時だけ True
     */
    var isFirstInstall: Boolean
        get() = mPreference.getBoolean(KEY_FIRST_INSTALL, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_FIRST_INSTALL, value).apply()
        }

    /**
     * チュートリアルを終了したら True にするだけ
     */
    var isTutorialDone: Boolean
        get() = mPreference.getBoolean(KEY_TUTORIAL_DONE, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_TUTORIAL_DONE, value).apply()
        }

    /**
     * Defaults to false and is kept across clear().
     */
    var isGPSTracker01NotificationSpotUpdateTipDialogNeverShow: Boolean
        get() = mPreference.getBoolean(KEY_GPS_TRACKER_NOTIFICATION_SPOT_UPDATE_TIP_DIALOG_NEVER_SHOW, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_GPS_TRACKER_NOTIFICATION_SPOT_UPDATE_TIP_DIALOG_NEVER_SHOW, value).apply()
        }

    /**
     * カメラ接続のタイムアウト(sec)（初期値=30）
     */
    var connectCameraTimeoutSec: Int
        get() = mPreference.getInt(KEY_CONNECT_CAMERA_TIMEOUT_SEC, 30)
        set(value) {
            mPreference.edit().putInt(KEY_CONNECT_CAMERA_TIMEOUT_SEC, value).apply()
        }

    /**
     * Defaults to false. Because clear() does not keep it, it reads false again after a wipe.
     */
    var isAlreadyLogin: Boolean
        get() = mPreference.getBoolean(KEY_ALREADY_LOGIN, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_ALREADY_LOGIN, value).apply()
        }

    /**
     * 利用規約バージョン
     */
    var agreedGpsTrackerEulaVersion: String
        get() = mPreference.getString(KEY_AGREED_GPS_TRACKER_EULA_VERSION, "") ?: ""
        set(value) = mPreference.edit().putString(KEY_AGREED_GPS_TRACKER_EULA_VERSION, value)
            .apply()

    /**
     * 利用規約バージョン
     */
    @Suppress("SpellCheckingInspection")
    var agreedSkyhookEulaVersion: String
        get() = mPreference.getString(KEY_AGREED_SKYHOOK_EULA_VERSION, "") ?: ""
        set(value) = mPreference.edit().putString(KEY_AGREED_SKYHOOK_EULA_VERSION, value)
            .apply()

    /**
     * These three GPS "never show" flags default to false. clear() keeps the SSID help flag and
     * the reflection announcement flag, but not the street view confirm flag.
     */
    var isGPSSSIDHelpDialogNeverShow: Boolean
        get() = mPreference.getBoolean(KEY_GPS_SSID_HELP_DIALOG_NEVER_SHOW, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_GPS_SSID_HELP_DIALOG_NEVER_SHOW, value).apply()
        }

    var isGPSReflectionAnnouncementNeverShow: Boolean
        get() = mPreference.getBoolean(KEY_GPS_REFLECTION_ANNOUNCEMENT_NEVER_SHOW, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_GPS_REFLECTION_ANNOUNCEMENT_NEVER_SHOW, value).apply()
        }

    var isGPSStreetViewConfirmNeverShow: Boolean
        get() = mPreference.getBoolean(KEY_GPS_STREET_VIEW_CONFIRM_NEVER_SHOW, false)
        set(value) {
            mPreference.edit().putBoolean(KEY_GPS_STREET_VIEW_CONFIRM_NEVER_SHOW, value).apply()
        }

    /**
     * Defaults to true, so the service counts as enabled until the user turns it off. It is kept
     * across clear().
     */
    var gpsTrafficRiskEnable: Boolean
        get() = mPreference.getBoolean(KEY_GPS_TRAFFIC_RISK_SERVICE_ENABLED, true)
        set(value) {
            mPreference.edit().putBoolean(KEY_GPS_TRAFFIC_RISK_SERVICE_ENABLED, value).apply()
        }

    /**
     * 利用規約バージョン
     */
    var agreedMonitoringSensorEulaVersion: String
        get() = mPreference.getString(KEY_AGREED_MONITORING_SENSOR_EULA_VERSION, "") ?: ""
        set(value) = mPreference.edit().putString(KEY_AGREED_MONITORING_SENSOR_EULA_VERSION, value)
            .apply()

    /**
     * Defaults to false. It is not kept by clear().
     */
    var isMonitoringSensorInsuranceGuideDialogNeverShow: Boolean
        get() = mPreference.getBoolean(
            KEY_MONITORING_SENSOR_INSURANCE_GUIDE_DIALOG_NEVER_SHOW,
            false
        )
        set(value) {
            mPreference.edit()
                .putBoolean(KEY_MONITORING_SENSOR_INSURANCE_GUIDE_DIALOG_NEVER_SHOW, value).apply()
        }

    /**
     * Works like smartLockRemoteOperationSettingList: each read returns a new parsed list, and
     * changes are saved only by assigning the list back.
     */
    var widgetSettingList: MutableList<SmartLock02Data.WidgetInfo>
        get() {
            val json = mPreference.getString(KEY_WIDGET_SMART_LOCK_INFO, "[]")
            val type = WidgetSettingListType().type
            return Gson().fromJson(json, type)
        }
        set(value) {
            mPreference.edit().putString(
                KEY_WIDGET_SMART_LOCK_INFO,
                Gson().toJson(value)
            ).apply()
        }

    /**
     * Defaults to 0 and is kept across clear().
     */
    var lastShownGPSTracker01UpdateGuidanceVersion: Int
        get() = mPreference.getInt(KEY_LAST_SHOWN_GPS_UPDATE_GUIDANCE_VERSION, 0)
        set(value) {
            mPreference.edit()
                .putInt(KEY_LAST_SHOWN_GPS_UPDATE_GUIDANCE_VERSION, value).apply()
        }

    /**
     * Mapの値にBooleanを使うときだけ使う
     */
    private fun <V> readMapFromPref(prefKey: String): Map<String, V> {
        // Builds a new map on every call. A missing key parses "{}" and returns an empty map.
        val map = mutableMapOf<String, V>()
        val serializedStatus = mPreference.getString(
            prefKey,
            JSONObject().toString()
        ) ?: JSONObject().toString()
        // The JSONObject constructor throws JSONException on malformed text. Nothing catches it
        // here, so the exception reaches the property getter and its caller.
        val json = JSONObject(serializedStatus)
        // Type erasure means the cast checks nothing at this point. A stored value of another
        // type, such as 1 read into a Map<String, Boolean>, fails only where the caller uses it.
        json.keys().forEach { key ->
            @Suppress("UNCHECKED_CAST")
            map[key] = json.get(key) as V
        }
        return map
    }

    /**
     * Replaces the whole stored value at the key. Nested maps become nested JSON objects.
     */
    private fun <V> writeMapToPref(prefKey: String, value: Map<String, V>) {
        val serializedStatus = JSONObject(value).toString()
        mPreference.edit().putString(prefKey, serializedStatus).apply()
    }

    /**
     * タイムラインの端末通知フィルターを取得する
     * @param deviceId タイムラインでのdevice_id（センサは数字，他は文字列）
     */
    fun getTimelineDeviceFilterEnabled(deviceId: String): Boolean {
        // Splitting on "," leaves an empty last element from the trailing comma, so only exact ids
        // can match. For example, "12,lock-a," becomes [12, lock-a, ""], where "12" matches and
        // "1" does not.
        return timelineDeviceFilterList.split(",").contains(deviceId)
    }

    /**
     * タイムラインの端末通知フィルターを設定する
     * @param deviceId タイムラインでのdevice_id（センサは数字，他は文字列）
     * @param enabled 非通知で #true，通知なら #false
     */
    fun setTimelineDeviceFilterEnabled(deviceId: String, enabled: Boolean) {
        // Works on a mutable copy of the split list and writes the result back at the end.
        val state = timelineDeviceFilterList.split(",").toMutableList()
        if (enabled) {
            // The id is appended at the end of the list.
            state.add(deviceId)
        } else if (state.contains(deviceId)) {
            state.remove(deviceId)
        }
        // Rebuilds the string, skipping empty entries and putting a comma after each kept id. For
        // example, "12," plus an enabled "lock-a" gives [12, "", lock-a], which is saved as
        // "12,lock-a,".
        timelineDeviceFilterList = StringBuilder().run {
            for (e in state) {
                if (!TextUtils.isEmpty(e)) {
                    append(e)
                    append(",")
                }
            }
            this.toString()
        }
    }

    /**
     * Keeps only the filter entries whose id belongs to a device in the given list. The id for
     * Linough-Lock devices and for the one fixed product name is uid; every other device uses its
     * numeric id as a string. For example, with a sensor 12 and a lock uid "u9", "12,7,u9,"
     * becomes "12,u9,".
     */
    fun refreshTimelineDeviceFilter(deviceList: List<SensorDevice>) {
        val currentAllDevicesId = deviceList.map { it.let { d ->
            if (d.type == "Linough-Lock" ||
                d.product_name == "\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30ab\u30e1\u30e9 04"
            )d.uid
            else d.id.toString()
        } }.toSet()
        // The empty entry left by the trailing comma is not one of the device ids, so the loop
        // below drops it.
        val filterDeviceList = timelineDeviceFilterList.split(",")
        timelineDeviceFilterList = StringBuilder().apply {
            for (id in filterDeviceList) {
                if (currentAllDevicesId.contains(id)) {
                    append(id)
                    append(",")
                }
            }
        }.toString()
    }

    /**
     * Parses the agreements map, sets the entry for the current serviceId and writes the map back.
     * Entries for other service ids are not changed. On first use the "{}" default gives a map
     * with one entry.
     */
    fun storeServiceAgreementsVersion(version: Int) {
        val mapType = AgreementsVersionMapType().type
        val map = Gson().fromJson<MutableMap<String, Int>>(agreementsVersionJsonStr, mapType)
        map[serviceId] = version
        agreementsVersionJsonStr = Gson().toJson(map, mapType)
    }

    /**
     * @return エンドユーザー契約済みか否か true:済み
     */
    val isServiceAgreed: Boolean get() {
        // Reads the same map that storeServiceAgreementsVersion writes. The result is true only
        // when the stored version for the current serviceId equals the one fixed number below. A
        // missing entry counts as 0 and gives false.
        val mapType = ServiceAgreedMapType().type
        val map = Gson().fromJson<Map<String, Int>>(agreementsVersionJsonStr, mapType)
        return (map[serviceId]
            ?: 0) == 3030000
    }

    /**
     * Adds the item to the list stored for the current contractorId, creating the list if needed.
     * If contractorId is null, the map is written back unchanged.
     */
    fun storeShortcut(item: ShortcutItem) {
        val mapType = StoreShortcutMapType().type
        val map = Gson().fromJson<MutableMap<String, Collection<ShortcutItem>>>(shortcutJsonStr, mapType)
        contractorId?.let { id ->
            val targetShortcutList = (map[id]?.toMutableList()
                ?: mutableListOf())
            targetShortcutList.add(item)
            map[id] = targetShortcutList
        }
        shortcutJsonStr = Gson().toJson(map, mapType)
    }

    /**
     * Replaces the current contractor's whole list and drops items whose type is 0. For example,
     * items with types [0, 1, 2] are stored as [1, 2]. If contractorId is null, nothing changes.
     */
    fun storeShortcutList(list: List<ShortcutItem>) {
        val mapType = StoreShortcutListMapType().type
        val map = Gson().fromJson<MutableMap<String, Collection<ShortcutItem>>>(shortcutJsonStr, mapType)
        contractorId?.let { id ->
            map[id] = list.filter { it.type != 0 }
        }
        shortcutJsonStr = Gson().toJson(map, mapType)
    }

    /**
     * @return ショートカットリスト
     */
    fun getShortcut(): List<ShortcutItem>? {
        // A null contractorId looks up the "" key. The method returns null when there is no entry,
        // and otherwise returns a mutable copy, so changing it does not touch storage.
        val mapType = GetShortcutMapType().type
        val map: Map<String, Collection<ShortcutItem>> =
            Gson().fromJson(shortcutJsonStr, mapType)
        return map[contractorId ?: ""]?.toMutableList()
    }

    /**
     * A missing key gives the "" default. Gson returns null for empty input, so the elvis operator
     * below falls back to a new ApplianceSettingParam().
     */
    fun getApplianceSettingParam(applianceId: String): ApplianceSettingParam {
        val jsonPlus = mPreference.getString(
            KEY_APPLIANCE_AIRCON_PARAM_PREFIX + applianceId,
            ""
        )
        return Gson().fromJson(jsonPlus, ApplianceSettingParam::class.java)
            ?: ApplianceSettingParam()
    }

    /**
     * The whole param object is stored as Gson JSON under the prefix plus applianceId, one key per
     * appliance.
     */
    fun storeApplianceSettingParam(applianceId: String, param: ApplianceSettingParam) {
        mPreference.edit().putString(
            KEY_APPLIANCE_AIRCON_PARAM_PREFIX + applianceId,
            Gson().toJson(param)
        ).apply()
    }

    /**
     * Compares with the stored uiSettingVersion, which is 0 until written, so the result is false
     * until a value equal to the app's version code has been stored.
     */
    val isMatchedUIVersion: Boolean get() {
        return HomeApp.getInstance().getVersionCode() == this.uiSettingVersion
    }

    /**
     * Falls back to "au-home" when the configured service id is empty. The value is the key into
     * the agreements map.
     */
    private val serviceId
        get() = HomeApp.getInstance().serviceProperties.serviceId.ifEmpty { "au-home" }

    /**
     * Expected type: Map<String, Collection<ShortcutItem>>
     */
    private class GetShortcutMapType :
        TypeToken<Map<String, Collection<ShortcutItem>>>()

    /**
     * Expected type: MutableMap<String, Collection<ShortcutItem>>
     */
    private class StoreShortcutMapType :
        TypeToken<MutableMap<String, Collection<ShortcutItem>>>()

    /**
     * Expected type: MutableMap<String, Collection<ShortcutItem>>
     */
    private class StoreShortcutListMapType :
        TypeToken<MutableMap<String, Collection<ShortcutItem>>>()

    /**
     * Expected type: Map<String,Integer>
     */
    private class ServiceAgreedMapType : TypeToken<Map<String, Int>>()

    /**
     * Expected type: MutableMap<String,Integer>
     */
    private class AgreementsVersionMapType : TypeToken<MutableMap<String, Int>>()

    /**
     * Expected type: MutableList<LockDevice>
     */
    private class SmartLockSerialListType : TypeToken<MutableList<LockDevice>>()

    /**
     * Expected type: MutableList<RemoteOperationSetting>
     */
    private class SmartLockRemoteListType : TypeToken<MutableList<RemoteOperationSetting>>()

    /**
     * Expected type: MutableList<OutDoorCamera01LiveViewOrder>
     */
    private class OutdoorOrdersListType : TypeToken<MutableList<OutDoorCamera01LiveViewOrder>>()

    /**
     * Expected type: MutableList<ServiceOption>
     */
    private class ServiceOptionsListType : TypeToken<MutableList<ServiceOption>>()

    /**
     * Expected type: MutableList<WidgetInfo>
     */
    private class WidgetSettingListType : TypeToken<MutableList<SmartLock02Data.WidgetInfo>>()

}
