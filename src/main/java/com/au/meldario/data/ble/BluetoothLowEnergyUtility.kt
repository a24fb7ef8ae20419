/*
 * Static helpers for a smart lock's Bluetooth Low Energy setup: checks of Bluetooth power, GPS and
 * runtime permissions, hex and byte conversion, and building the fixed-size hex command strings
 * sent to the device. It also keeps lists in preferences through Installation: saved lock serial
 * and address pairs, remote operation settings and widget settings. Most changes load the whole
 * list, edit it in memory and assign it back. Lock-to-hub pairs are held in memory on HomeApp;
 * updateLockAndHubPair rebuilds them and getHubId reads them. Context, Bluetooth manager and
 * adapter are resolved lazily from HomeApp, so HomeApp must exist before any method that uses them
 * runs.
 */
package com.au.meldario.data.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.DebugLog
import com.au.meldario.widget.SmartLockWidget
import com.au.gartanix.R
import com.au.gartanix.model.LockDevice
import com.au.gartanix.model.RemoteOperationSetting
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream

/**
 * Has no instance members; every helper lives in the companion object and is called through the
 * class name.
 */
class BluetoothLowEnergyUtility {

    companion object {

        private const val TAG = "BluetoothLowEnergyUtility"

        /**
         * Resolved on first access, not at class load, so the companion can be touched before
         * HomeApp exists as long as nothing reads this yet.
         */
        private val mContext by lazy { HomeApp.getInstance().applicationContext }
        private val mBluetoothManager by lazy {
            mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }
        /**
         * Cached after the first read; isBluetoothOn and isScanAvailable both go through this
         * cached adapter.
         */
        private val mBluetoothAdapter: BluetoothAdapter by lazy {
            mBluetoothManager.adapter
        }

        /**
         * すべてのObservableを解放する。
         */
        fun dispose(compositeDisposable: CompositeDisposable?) {
            // Skips a null or already disposed container, so calling this twice or with nothing
            // subscribed does no harm.
            if (compositeDisposable != null && !compositeDisposable.isDisposed) {
                compositeDisposable.dispose()
            }
        }

        /**
         * Observableを解放する。
         */
        fun dispose(disposable: Disposable?) {
            // Same guard as the CompositeDisposable overload, for a single subscription.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }

        /**
         * Writes two lowercase hex digits per byte. Formatter treats a negative Byte as unsigned,
         * so [0x0a, -1] becomes "0aff". The command builders rely on this to return their packets
         * as text.
         */
        fun byteToHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (byte in bytes) {
                sb.append(String.format("%02x", byte))
            }
            return sb.toString()
        }

        /**
         * Turns each pair of hex digits into one char with a code from 0 to 255. The loop stops at
         * size - 1, so a trailing odd digit is dropped: "414" gives "A".
         */
        fun hexToString(hexString: String): String {
            val sb = StringBuilder()
            val hexArray = hexString.toCharArray()
            var i = 0
            while (i < hexArray.size - 1) {
                sb.append(
                    (Character.digit(hexArray[i], 16) * 16
                            + Character.digit(hexArray[i + 1], 16)).toChar()
                )
                i += 2
            }

            return sb.toString()
        }

        /**
         * Inverse of byteToHex. The high digit is shifted left 4 and the low digit added, so
         * "0aff" gives [10, -1]. The input must have an even length, because hexString[i + 1] is
         * read for every even i.
         */
        fun hexToByte(hexString: String): ByteArray {
            val len = hexString.length
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }

        /**
         * Bluetoothの電源状態を取得する
         *  true： ON
         *  false：　OFF
         *  @return Bluetoothの電源が入ってたらtrue
         */
        fun isBluetoothOn(): Boolean {
            // Reports only the adapter's enabled flag; permissions and GPS are checked separately.
            return mBluetoothAdapter.isEnabled
        }

        /**
         * 指定したデバイスが接続されているかチェック（GATT)
         * @param deviceAddress
         * @return  true：接続    false：非接続
         */
        fun isSelectedLockConnected(deviceAddress: String): Boolean {
            // Asks the system for devices with a live GATT connection and compares addresses
            // exactly, so the case of deviceAddress must match the system's form.
            DebugLog.d(TAG, "isSelectedLockConnected: deviceAddress = $deviceAddress")
            val bluetoothManager =
                mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
            for (device in connectedDevices) {
                if (device.address != null) {
                    if (device.address == deviceAddress) {
                        DebugLog.d(TAG, "isSelectedLockConnected: connected")
                        return true
                    }
                }
            }
            DebugLog.d(TAG, "isSelectedLockConnected: not connected")
            return false
        }

        /**
         * 表示可能なASCII文字以外を取り除く
         */
        fun removeUtf8(data: String): String {
            // Keeps only characters 0x20 through 0x7E, so tabs, newlines and every non-ASCII
            // character go: "Locké 1\n" becomes "Lock 1".
            return data.replace( Regex("[^\\x20-\\x7e]"), "")
        }

        /**
         * 位置情報の権限が得られているかチェック
         *
         * @return  true：　権限あり　　false：権限なし
         */
        fun isLocationPermissionsGranted(): Boolean {
            // On Android Q and later only background location counts as granted; below Q fine
            // location is checked.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_BACKGROUND_LOCATION
                else Manifest.permission.ACCESS_FINE_LOCATION
            return ContextCompat.checkSelfPermission(mContext, permission) ==
                    PackageManager.PERMISSION_GRANTED
        }

        /**
         * 通知の権限が得られているかチェック
         *
         * @return  true：　権限あり　　false：権限なし
         */
        fun isPostNotificationPermissionGranted(): Boolean {
            // Checked the same way on every API level; this method does not branch on the version.
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
        }

        /**
         * BLEをスキャンする権限があるかチェック
         *
         * @return  true：　権限あり　　false：権限なし
         */
        fun isScanPermissionsGranted(): Boolean {
            // Below Android S a BLE scan needs fine location; from S on it needs both scan and
            // connect, and all() requires every entry to be granted.
            val requiredPermission =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                }
            return requiredPermission.all {
                ContextCompat.checkSelfPermission(mContext, it) ==
                PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * GPS機能が動いているかチェック
         *
         * @return GPSが有効ならtrue
         */
        fun isGpsEnabled(): Boolean {
            // Only the GPS provider decides the result; the network provider's state is read just
            // for the log line.
            val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            DebugLog.d(TAG, "isGpsEnabled: gps=$gps, network=$network, enabled=$gps")
            return gps
        }

        /**
         * 時間(秒）から16進文字を返す
         *
         * 5秒を1として数えたインデックスを2桁の16進文字列にする
         * @param timerSecond: 入力値。時間単位は秒
         * @return 例 60秒であれば12（5ずつが12個）の16進「0c」になる
         */
        fun convertTimeIndexHexStr(timerSecond: Int) : String{
            // Integer division rounds down to a 5-second step, so 7 seconds gives "01" and 4
            // seconds gives "00". Values of 1280 seconds or more produce more than two digits.
            return String.format("%02x", timerSecond/5)
        }

        /**
         * スマートフォンに地錠のシリアルとアドレスを保存
         *
         * @param serial シリアル番号
         * @param address アドレス
         */
        fun addSavedLockDevice(serial: String, address: String) {
            // Equality comes from LockDevice's equals. If an equal entry is already stored,
            // nothing is written. A new one is appended at the end, which
            // getAddressFromSavedLockDevice depends on.
            val device = LockDevice(serial, address)
            val savedDevices = Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress.toMutableList()
            if (!savedDevices.contains(device)) {
                DebugLog.d(TAG, "addSavedLockDevice: serial=$serial, address=$address")
                savedDevices.add(device)
                // A fresh Installation is built for the write, so the list must be assigned back
                // to be stored.
                Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress = savedDevices
            }
        }

        /**
         * すべての保存したデバイスをクリアーする
         */
        fun deleteAllSavedLockDevice() {
            DebugLog.d(TAG, "deleteAllSavedLockDevice")
            // Replaces the stored list with an empty one instead of removing entries one by one.
            Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress = ArrayList()
        }

        /**
         * 保存したデバイス一覧からシリアルに一致するアドレスを返す
         * @param serial
         * @return
         */
        fun getAddressFromSavedLockDevice(serial: String?): String? {
            DebugLog.d(TAG, "getAddressFromSavedLockDevice: serial=$serial")
            // A null or empty serial returns null without reading preferences.
            if(serial.isNullOrEmpty()) {
                return null
            }
            val savedDevices = Installation(HomeApp.getInstance().preferences()).smartLockSerialAddress
            DebugLog.d(TAG, "getAddressFromSavedLockDevice: savedDevices=$savedDevices")
            val filtered = savedDevices.filter {
                it.serial == serial
            }
            // When several entries share the serial, the last one wins. Because addSavedLockDevice
            // appends, that is the most recently added address.
            return if (filtered.isNotEmpty()) {
                DebugLog.d(TAG, "getAddressFromSavedLockDevice: found=${filtered.last().address}")
                filtered.last().address
            } else {
                DebugLog.d(TAG, "getAddressFromSavedLockDevice: not found")
                null
            }
        }

        /**
         * 自動解錠の設定を変更用の処理
         * @param setting 既存の中で同一のシリアルがあれば、上書きを行う。なければ新規作成
         */
        fun updateRemoteOperationSetting(setting: RemoteOperationSetting) {
            DebugLog.d(TAG, "updateRemoteOperationSetting: setting=$setting")
            var savedRemoteOperationSettingList =
                Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList
            // Only the first stored entry with this serial, saved[0], is merged from; the delete
            // below removes every entry with that serial.
            val saved = savedRemoteOperationSettingList.filter {it.serial == setting.serial}
            if(saved.isNotEmpty()) {
                // Merges the exit timestamp. If both are set and the incoming one is non-zero, the
                // larger wins: incoming 100 against saved 200 keeps 200. If the saved one is null,
                // the incoming one is used. An incoming null or 0 is stored as given, replacing
                // the saved value.
                val exitRegionTimestamp =
                    if (setting.exitRegionTimestamp != null  && setting.exitRegionTimestamp != 0) {
                        if (saved[0].exitRegionTimestamp != null) {
                            if (setting.exitRegionTimestamp!! > saved[0].exitRegionTimestamp!!) {
                                setting.exitRegionTimestamp
                            } else {
                                saved[0].exitRegionTimestamp
                            }
                        } else {
                             setting.exitRegionTimestamp
                        }
                    } else {
                        setting.exitRegionTimestamp
                    }
                // A null lockName in the update keeps the saved name; every other field comes from
                // the incoming setting as is.
                val name = setting.lockName ?: saved[0].lockName
                val updated = RemoteOperationSetting(
                    serial = setting.serial,
                    handsFreeEnabled = setting.handsFreeEnabled,
                    latitude = setting.latitude,
                    longitude = setting.longitude,
                    unlockPosition = setting.unlockPosition,
                    lockName = name,
                    exitRegionTimestamp = exitRegionTimestamp,
                    remoteAutoLockEnabled = setting.remoteAutoLockEnabled,
                    remoteAutoLockAction = setting.remoteAutoLockAction
                )
                // Preferences are written twice. The delete stores the list without this serial
                // and returns it, and the merged entry is appended at the end and stored below.
                // The updated setting therefore moves to the end of the list.
                savedRemoteOperationSettingList = deleteSavedRemoteOperationSetting(setting.serial)
                savedRemoteOperationSettingList.add(updated)
            } else {
                // A serial with no stored entry is appended unchanged, with no merging.
                savedRemoteOperationSettingList.add(setting)
            }
            DebugLog.d(TAG, "updateRemoteOperationSetting: savedRemoteOperationSettingList=$savedRemoteOperationSettingList")
            Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList =
                savedRemoteOperationSettingList
        }

        /**
         * 端末内の特定のシリアルの解錠設定を削除
         * @param serial
         */
        fun deleteSavedRemoteOperationSetting(serial: String):MutableList<RemoteOperationSetting> {
            // Collects the matches first and removes them afterwards, so the list is not changed
            // while forEach walks it.
            DebugLog.d(TAG, "deleteSavedRemoteOperationSetting: serial=$serial")
            val savedRemoteOperationSettingList =
                Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList
            val deleteTarget = mutableListOf<RemoteOperationSetting>()
            savedRemoteOperationSettingList.forEach {
                if(it.serial == serial) {
                    deleteTarget.add(it)
                }
            }
            // Requires the stored list to be mutable. Every entry with this serial is removed, not
            // only the first.
            savedRemoteOperationSettingList.removeAll(deleteTarget)
            Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList =
                savedRemoteOperationSettingList
            DebugLog.d(TAG, "deleteSavedRemoteOperationSetting: savedRemoteOperationSettingList=$savedRemoteOperationSettingList")
            // Returns the same list that was just stored, so callers such as
            // updateRemoteOperationSetting can append to it and save it again.
            return savedRemoteOperationSettingList
        }

        /**
         * Clears every remote operation setting by storing an empty list.
         */
        fun deleteAllSavedRemoteOperationSetting() {
            DebugLog.d(TAG, "deleteAllSavedRemoteOperationSetting")
            Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList =
                ArrayList()
        }

        /**
         * Returns the list read from preferences; changes to it are only kept if the caller
         * assigns it back.
         */
        fun getAllSavedRemoteOperationSetting():MutableList<RemoteOperationSetting> {
            val savedRemoteOperationSetting =
                Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList
            DebugLog.d(TAG, "getAllSavedRemoteOperationSetting: savedRemoteOperationSetting=$savedRemoteOperationSetting")
            return savedRemoteOperationSetting
        }

        /**
         * Returns the first entry with the serial, or null when none is stored.
         */
        fun getSavedRemoteOperationSetting(serial: String): RemoteOperationSetting? {
            val savedRemoteOperationSettingList =
                Installation(HomeApp.getInstance().preferences()).smartLockRemoteOperationSettingList
            val setting = savedRemoteOperationSettingList.firstOrNull {it.serial == serial}
            DebugLog.d(TAG, "getSavedRemoteOperationSetting: savedRemoteOperationSettingList=$savedRemoteOperationSettingList")
            return setting
        }
        /**
         * 保存されたウィジェットの設定を取得する
         * @return List of WidgetSetting
         */
        fun getAllSavedWidgetSetting(): MutableList<SmartLock02Data.WidgetInfo> {
            val savedWidgetSetting =
                Installation(HomeApp.getInstance().preferences()).widgetSettingList
            DebugLog.d(TAG, "getAllSavedWidgetSetting: getAllSavedWidgetSetting=$savedWidgetSetting")
            return savedWidgetSetting
        }

        /**
         * 保存されたウィジェットの設定を取得する
         * @param widgetId ウィジェットID
         * @return null or WidgetSetting
         */
        fun getSavedWidgetSetting(widgetId: Int): SmartLock02Data.WidgetInfo? {
            val savedWidgetSettingList =
                Installation(HomeApp.getInstance().preferences()).widgetSettingList
            // Returns the first widget with this id, or null.
            val setting = savedWidgetSettingList.firstOrNull {it.widget_id == widgetId}
            DebugLog.d(TAG, "getSavedWidgetSetting: getSavedWidgetSetting=$setting")
            return setting
        }

        /**
         * 保存されたウィジェットの設定を取得する
         * @param serial シリアル番号
         * @return List of WidgetSetting
         */
        fun getSavedWidgetSetting(serial: String): MutableList<SmartLock02Data.WidgetInfo> {
            val savedWidgetSettingList =
                Installation(HomeApp.getInstance().preferences()).widgetSettingList
            // Collects every widget showing this lock into a new list; changing the result does
            // not change what is stored.
            val setting = savedWidgetSettingList.filter {it.lock_id == serial}.toMutableList()
            DebugLog.d(TAG, "getSavedWidgetSetting: getSavedWidgetSetting=$setting")
            return setting
        }

        /**
         * ウィジェットの設定を削除する
         */
        fun deleteAllSavedWidgetSetting() {
            // The stored widgets must be read and their views reset before the list is emptied;
            // once it is cleared, the widget ids to reset are gone.
            DebugLog.d(TAG, "deleteAllSavedWidgetSetting")
            // ウィジェットのviewを強制的に初期化する
            initWidgetViews(getAllSavedWidgetSetting())
            // preferenceの中身を空にする
            Installation(HomeApp.getInstance().preferences()).widgetSettingList =
                ArrayList()
        }

        /**
         * ウィジェットの設定を削除する
         */
        fun deleteSavedWidgetSettingFromWidgetId(widgetId: Int): MutableList<SmartLock02Data.WidgetInfo> {
            // Returns the widgets that remain, not the removed ones; updateWidgetSetting builds on
            // that list.
            DebugLog.d(TAG, "deleteSavedWidgetSettingFromWidgetId: widgetId=$widgetId")
            val savedWidgetSetting = getAllSavedWidgetSetting()
            val deleteTarget = savedWidgetSetting.filter {
                it.widget_id == widgetId
            }
            savedWidgetSetting.removeAll(deleteTarget)
            Installation(HomeApp.getInstance().preferences()).widgetSettingList =
                savedWidgetSetting
            DebugLog.d(TAG, "deleteSavedWidgetSettingFromWidgetId: savedWidgetSetting=$savedWidgetSetting")
            return savedWidgetSetting
        }

        /**
         * ウィジェットの設定を削除する
         */
        fun deleteSavedWidgetSettingFromLockId(serial: String): MutableList<SmartLock02Data.WidgetInfo> {
            // Returns the removed widgets rather than the remaining ones, so the caller can act on
            // the widgets that were attached to this lock.
            DebugLog.d(TAG, "deleteSavedWidgetSettingFromLockId: serial=$serial")
            val savedWidgetSettingList = getAllSavedWidgetSetting()
            val deleteTarget = savedWidgetSettingList.filter {
                it.lock_id == serial
            }.toMutableList()
            savedWidgetSettingList.removeAll(deleteTarget)
            Installation(HomeApp.getInstance().preferences()).widgetSettingList =
                savedWidgetSettingList
            DebugLog.d(TAG, "deleteSavedWidgetSettingFromLockId: deleteTarget=$deleteTarget")
            return deleteTarget
        }

        /**
         * ウィジェットの設定を更新する
         * @param widget ウィジェット情報
         */
        fun updateWidgetSetting (widget: SmartLock02Data.WidgetInfo) {
            // Adds or replaces by widget id. A replaced widget is taken out and re-added at the
            // end, so list order follows the last update.
            DebugLog.d(TAG, "updateWidgetSetting: $widget")
            var updateSettingList = getAllSavedWidgetSetting()
            val filtered = updateSettingList.filter {
                it.widget_id == widget.widget_id
            }
            if (filtered.isEmpty()) {
                updateSettingList.add(widget)
            } else {
                // The delete already stores the list without this widget, and the append is stored
                // below, giving two writes for a replacement.
                updateSettingList = deleteSavedWidgetSettingFromWidgetId(widget.widget_id)
                updateSettingList.add(widget)
            }
            DebugLog.d(TAG, "updatedSetting: updateSettingList=$updateSettingList")
            Installation(HomeApp.getInstance().preferences()).widgetSettingList =
                updateSettingList
        }

        /**
         * Resets each given widget by its id; an empty list does nothing.
         */
        fun initWidgetViews(savedWidgetSetting: List<SmartLock02Data.WidgetInfo>) {
            savedWidgetSetting.forEach {
                SmartLockWidget.initWidgetView(HomeApp.getInstance().applicationContext, it.widget_id)
            }
        }

        fun updateWidgetView(widget: SmartLock02Data.WidgetInfo) {
            // Redraws one widget using the lock name held in the given WidgetInfo.
            SmartLockWidget.updateWidgetView(mContext, widget.widget_id, widget.lock_name)
        }

        /**
         * Places a 4-digit short UUID into the Bluetooth base UUID and upper-cases the whole
         * string: "abcd" gives "0000ABCD-0000-1000-8000-00805F9B34FB".
         */
        fun addBluetoothBaseUuid(shortUuid: String):String {
            return "0000${shortUuid}-0000-1000-8000-00805f9b34fb".uppercase()
        }

        /**
         *ロックのシリアルを設定するコマンドを作成
         * @param lockId
         * @param subLockId
         * @return
         */
        fun makeConnectionLockSerialSettingCommand(lockId: String, subLockId: String?): String {
            // Builds a 129-byte packet as hex: two fixed header bytes, one length byte and a
            // 126-byte zero-padded field. lockId and subLockId are packed back to back, and the
            // length byte is their summed UTF-8 size. Example: "AB12" and "C3" give length 6, so
            // the hex starts "ff0206" and is 258 characters long. The combined size must fit in
            // 126 bytes.
            DebugLog.d(TAG, "makeConnectionLockSerialSettingCommand: lockId=$lockId, subLockId=$subLockId")
            // seed
            val seed = byteArrayOf(0xff.toByte(),  0x02.toByte())

            //lengths
            val lengthsList = ByteArray(1)

            //固定長のデータ領域(総数126byte)
            val randomList = ByteArray(126)

            // lockId
            val value = lockId.toByteArray(Charsets.UTF_8)
            // Holds only lockId's size until subLockId, if given, is added to it.
            lengthsList[0] = value.size.toByte()
            value.forEachIndexed { index, byte -> randomList[index] = byte }

            //sublockId
            if (subLockId != null) {
                val subValue= subLockId.toByteArray(Charsets.UTF_8)
                lengthsList[0] = (lengthsList[0] + subValue.size).toByte()
                // Copies right after lockId, so no separator is written; only the length byte
                // gives the total.
                subValue.copyInto(randomList, value.size)
            }
            var out = ByteArrayOutputStream()
            out.write(seed)
            out.write(lengthsList)
            out.write(randomList)
            // ByteArrayOutputStream writes the three parts in order; the result is text, not raw
            // bytes.
            return byteToHex(out.toByteArray())
        }

        /**
         * ウィザードのSSID選択時に設定するコマンドを生成する
         * @param selectedSsid
         * @return
         */
        fun makeWifiSsidSettingCommand(selectedSsid: String): String {
            // seed
            val seed = byteArrayOf(0xff.toByte(),  0x05.toByte())

            //固定長のデータ領域(総数126byte)
            val randomList = ByteArray(126)

            // SSID
            val value = selectedSsid.toByteArray(Charsets.UTF_8)

            // length
            val lengthsList = ByteArray(1)
            // Same layout as the lock serial command with a different header: one length byte for
            // the SSID's UTF-8 size, then the SSID zero-padded to 126 bytes. An SSID longer than
            // 126 bytes does not fit in randomList.
            lengthsList[0] = value.size.toByte()

            value.forEachIndexed { index, byte -> randomList[index] = byte }
            var out = ByteArrayOutputStream()
            out.write(seed)
            out.write(lengthsList)
            out.write(randomList)
            return byteToHex(out.toByteArray())
        }

        /**
         * ウィザードのパスワード設定時に設定するコマンドを生成する
         * @param password
         * @return
         */
        fun makeWifiPassphraseSettingCommand(password: String): String {
            // seed
            val seed = byteArrayOf(0xff.toByte(),  0x06.toByte())

            //固定長のデータ領域(総数126byte)
            val randomList = ByteArray(126)

            // パスワード
            val value = password.toByteArray(Charsets.UTF_8)

            // length
            val lengthsList = ByteArray(1)
            // Same layout as the SSID command with its own header: the passphrase's UTF-8 size,
            // then its bytes zero-padded to 126.
            lengthsList[0] = value.size.toByte()

            value.forEachIndexed { index, byte -> randomList[index] = byte }
            var out = ByteArrayOutputStream()
            out.write(seed)
            out.write(lengthsList)
            out.write(randomList)
            return byteToHex(out.toByteArray())
        }

        /**
         * WiFiのssid通信を受け取ったときに、ssidの文字列を作成する
         * @param input WiFiのssidのレスポンス
         * @return
         */
        fun makeSsidList(input: String): List<String> {
            // 入力されたhexを分割する
            val byteArray = hexToByte(input)
            // An empty input returns an empty list without reading a count.
            val list = mutableListOf<String>()
            if (byteArray.isEmpty()) return list
            // 全体の数を取得する
            val total = byteArray[0]
            // Layout: byte 0 is the record count. In each record the first byte L counts the whole
            // record, one byte follows it, and the name is the L - 3 bytes after that. Example:
            // "010600414243" gives count 1 and L = 6, reads bytes 3 to 5 as "ABC", and moves
            // currentIndex to 7.
            var currentIndex = 1
            // total is a signed byte, so a count above 127 reads as negative and the loop does not
            // run.
            for ( i in 1 .. total) {
                if (currentIndex >= byteArray.size) break
                // 現在のインデックスの設定長さを取得する
                val targetLength = byteArray[currentIndex] - 3
                // Stops at the first record whose length is below 3 or whose name would pass the
                // end of the data, keeping the names already read.
                if (targetLength < 0 || currentIndex + 2 + targetLength > byteArray.size) break
                val targetArray = ByteArray(targetLength)
                byteArray.copyInto(targetArray, 0, currentIndex + 2, currentIndex + 2 + targetLength )
                val ssid = targetArray.toString(Charsets.UTF_8)
                // 次のデータの位置へ進める
                currentIndex += targetLength + 3
                list.add(ssid)
            }
            return list
        }

        fun getRandomString(length: Int): String {
            // Draws each character uniformly from 62 letters and digits; a length of 0 or less
            // gives an empty string.
            val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            return (1..length)
                .map { charPool.random() }
                .joinToString("")
        }

        fun createHubFirmwareVersion(resultData: String): String {
            DebugLog.d(TAG, "createHubFirmwareVersion: firmwareName=$resultData")
            // An empty string is returned unchanged; any other input must have at least 12 hex
            // characters or substring throws.
            if(resultData.isEmpty()) return resultData

            // Reads major from characters 0 to 1, minor from 2 to 3 and patch from 8 to 11, each
            // as hex, skipping 4 to 7. Example: "0102abcd000a" gives "1.2.10".
            val major = resultData.substring(0, 2).toInt(16)
            val minor = resultData.substring(2, 4).toInt(16)
            val patch = resultData.substring(8, 12).toInt(16)
            val version = "$major.$minor.$patch"
            DebugLog.d(TAG, "createHubFirmwareVersion: version=$version")
            return version
        }

        fun updateLockAndHubPair(ownedLocks: List<SmartLock02Data.OwnedLock>?, ownedHubs:  List<SmartLock02Data.OwnedHub>?) {
            DebugLog.d(TAG, "updateLockAndHubPair: owned_locks=$ownedLocks, owned_hubs=$ownedHubs")

            // Clears first, so a null lock or hub list leaves no pairs at all.
            HomeApp.getInstance().smartLockSerialAndHubSerialPair.clear()

            // Checks every lock against every hub and adds a pair for each hub whose target_lock
            // is that lock, so a lock can get several pairs.
            ownedLocks?.forEach { owned_lock ->
                ownedHubs?.forEach { owned_hub ->
                    if (owned_lock.lock_id == owned_hub.target_lock) {
                        HomeApp.getInstance().smartLockSerialAndHubSerialPair.add(Pair(owned_lock.lock_id, owned_hub.hub_id))
                    }
                }
            }

            DebugLog.d(TAG, "updateLockAndHubPair lockHubPair=${HomeApp.getInstance().smartLockSerialAndHubSerialPair}")
        }

        /**
         * ペア設定があるHUBのIDを取得する
         * return ペア設定があるHUBのID　（ペア設定がない場合は "" となる）
         */
        fun getHubId(deviceId: String): String {
            DebugLog.d(TAG, "getHubId deviceId=$deviceId")

            // Returns the hub of the first pair for this device, in the order the pairs were
            // added.
            HomeApp.getInstance().smartLockSerialAndHubSerialPair.forEach {
                if (deviceId == it.first) {
                    DebugLog.d(TAG, "getHubId ${it.second}")
                    return it.second
                }
            }

            // An empty string means no pair; isHubPaired depends on this value.
            return ""
        }

        /**
         * ペア設定をチェックする
         */
        fun isHubPaired(deviceId: String):Boolean {
            return getHubId(deviceId).isNotEmpty()
        }

        /**
         * ロックと削除されたHUBとのペア情報をアプリ上に持つペア情報から削除する
         */
        fun deleteLockAndHubPairData(deviceId: String, hubId:String) {
            // Removes only the pair that matches both ids exactly; other pairs for the same lock
            // stay.
            HomeApp.getInstance().smartLockSerialAndHubSerialPair.remove(Pair(deviceId, hubId))
            DebugLog.d(TAG, "deleteLockAndHubPairData：ロックとHUBのペア一覧：${HomeApp.getInstance().smartLockSerialAndHubSerialPair}")
        }

        fun getLockEventString(settingPlace: String?, lockAction: String?, controlType: String?): String {
            // 設置箇所を表示
            val installationPlace = when(settingPlace) {
                "UP" -> mContext.getString(R.string.smart_lock_02_setting_place_up)
                "DOWN" -> mContext.getString(R.string.smart_lock_02_setting_place_down)
                else -> ""
            }

            val errorMessage = mContext.getString(R.string.smart_lock_02_event_unknown)

            // ロックとアンロックとどっちか
            val lockOrUnlockAction = if (lockAction == null) {
                return errorMessage
            } else {
                // AUTO_LOCK_CANCEL_OPEN is shown as an unlock, like OPEN.
                when (lockAction) {
                    "OPEN" -> mContext.getString(R.string.smart_lock_02_action_unlock)
                    "CLOSE" -> mContext.getString(R.string.smart_lock_02_action_lock)
                    "AUTO_LOCK_CANCEL_OPEN" -> mContext.getString(R.string.smart_lock_02_action_unlock)
                    else -> return errorMessage
                }
            }
            // 操作の種類
            val reason = if (controlType == null) {
                return errorMessage
            } else {
                // Several control types share a label: HANDSFREE, AUTO_LOCK and REMOTE_AUTO_LOCK
                // all show as automatic, and REMOTE and DIRECT both show as the smartphone.
                when (controlType) {
                    // ロック側でのロック
                    "MANUAL" -> mContext.getString(R.string.smart_lock_02_control_manual)
                    "REMOTE" -> mContext.getString(R.string.smart_lock_02_control_smartphone)
                    "HANDSFREE" ->mContext.getString(R.string.smart_lock_02_control_auto)
                    "WATCH" ->mContext.getString(R.string.smart_lock_02_control_watch)
                    "AUTO_LOCK" ->mContext.getString(R.string.smart_lock_02_control_auto)
                    "GPS_TRACKER" -> mContext.getString(R.string.smart_lock_02_control_gps_tracker)
                    "REMOTE_AUTO_LOCK" -> mContext.getString(R.string.smart_lock_02_control_auto)
                    "DIRECT" -> mContext.getString(R.string.smart_lock_02_control_smartphone)
                    else -> return errorMessage
                }
            }
            // The event string takes three arguments in this order: place, action, reason.
            return String.format(mContext.getString(R.string.smart_lock_02_event), installationPlace, lockOrUnlockAction, reason)
        }

        /**
         * BluetoothのScanが行えるかチェック
         * @return ERROR　適切なエラーを返す
         * @return NEXT 次の処理に進む
         * @return FINISH 処理の終了を表す
         */
        fun isScanAvailable(): Observable<Unit> {
            DebugLog.d(TAG, "isScanAvailable")
            // The checks run on each subscription, not when this is called. Permission comes
            // first, then GPS below Android S, then Bluetooth power. The first failure ends the
            // stream with its matching exception, and only when all pass is one Unit emitted.
            return Observable.create {
                // パーミッションがあるか
                if (!isScanPermissionsGranted()) {
                    it.onError(BluetoothLowEnergyPermissionNotGrantedException())
                    // The emitter is already terminated by onError, so this onComplete has no
                    // effect on the subscriber.
                    it.onComplete()
                    return@create
                }
                // GPSがオンか（Android S以上の場合は不要）
                if (!isGpsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    it.onError(BluetoothLowEnergyGpsDisabledException())
                    it.onComplete()
                    return@create
                }
                // BluetoothがOnか
                if (!isBluetoothOn()) {
                    it.onError(BluetoothLowEnergyPowerOffException())
                    it.onComplete()
                    return@create
                }
                it.onNext(Unit)
                it.onComplete()
            }
        }
    }
}
