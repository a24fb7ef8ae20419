/*
 * Manages Bluetooth LE access to smart locks. It scans for advertising devices, bonds with them,
 * opens GATT links, and turns characteristic reads, writes, notifications and RSSI reads into
 * single-shot RxJava Observables. Each Observable stores its emitter in a field, starts the
 * platform call and arms a timeout Disposable. Whichever of the GATT callback, broadcast receiver
 * or timer fires first takes the emitter, nulls the field and signals it. Devices live in three
 * slots (0, 1, 2), each holding a device, an address and a gatt. A connect runs bonding,
 * connectGatt, service discovery and the MTU request in that order before it completes.
 */
package com.au.meldario.data.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.BleConnectionListener
import com.au.meldario.presentation.screen.smartlock.model.LockSelectionModel
import com.au.meldario.util.DebugLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Bluetooth LowEnergyの機能を提供するクラス
 */
class BluetoothLowEnergyService {

    /**
     * Shared by every instance: the UUID lists that route GATT callbacks, and platform handles
     * that are resolved lazily the first time a scan or connect touches them.
     */
    companion object {
        private val TAG = "BluetoothLowEnergyService"

        private val writeCharacteristicList = arrayListOf(
            BluetoothLowEnergyConstant.CONTROL_SERVICE_SET_TIME_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_COMMAND_INTERFACE_RESPONSE_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_SHARED_SECRET_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_NONCE_KDF_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_INITIALIZE_SECURE_NUMBER_CHARACTERISTIC_UUID
        )

        /**
         * onCharacteristicWrite completes the pending write emitter only for UUIDs in this list,
         * with an empty string. Writes to other characteristics, such as signed commands, get no
         * result from the write acknowledgement and instead complete when onCharacteristicChanged
         * delivers a notification. Example: writeServerTime completes on the write callback, while
         * writeSharedSecret waits for a notification on its characteristic.
         */
        private val writeResultCharacteristicList = arrayListOf(
            BluetoothLowEnergyConstant.CONTROL_SERVICE_SET_TIME_CHARACTERISTIC_UUID
        )

        /**
         * onCharacteristicRead hands the hex value to the slot's read emitter only when the
         * characteristic is in this list. A successful read of any other UUID signals nothing, so
         * its caller waits until the 20-second read timer fails it.
         */
        private val readCharacteristicList = arrayListOf(
            BluetoothLowEnergyConstant.REGISTER_SERVICE_ONE_TIME_PASSWORD_CHALLENGE_AND_NONCE_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_READ_CHALLENGE_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_LOG_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_READ_HANDS_FREE_CHALLENGE_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.DEVICE_INFORMATION_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.HUB_WIFI_SCAN_RESULT_UUID
        )

        /**
         * Notifications from these characteristics complete the pending write emitter of the
         * gatt's slot with the notified value as hex. Each one must first be enabled through
         * enableCharacteristicCommon, or no notification arrives and the write timer ends the
         * call.
         */
        private val enableCharacteristicList = arrayListOf(
            BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_COMMAND_INTERFACE_RESPONSE_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_SHARED_SECRET_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_NONCE_KDF_CHARACTERISTIC_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_INITIALIZE_SECURE_NUMBER_CHARACTERISTIC_UUID
        )

        /**
         * Taken from the application singleton on first use and then reused for receiver
         * registration and every connectGatt call.
         */
        private val mContext: Context by lazy { HomeApp.instance.applicationContext }
        private val mBluetoothManager: BluetoothManager by lazy { mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager }
        private val mBluetoothAdapter: BluetoothAdapter by lazy { mBluetoothManager.adapter }
        /**
         * Read from the adapter once, on first use; every later startScan and stopScan call goes
         * through this same scanner instance.
         */
        private val mBluetoothLeScanner: BluetoothLeScanner by lazy { mBluetoothManager.adapter.bluetoothLeScanner }
    }

    /**
     * Set by scanBleDevice before startScan, so onScanResult always reads an assigned value.
     * Results whose device name differs are dropped even when a scan filter let them through.
     */
    private lateinit var mScanDeviceName: String
    /**
     * Non-null only while a scan Observable is waiting. Each finishing path nulls it before
     * calling onNext, so a later timer tick or scan result cannot emit a second list.
     */
    private var mScanSubscriber: ObservableEmitter<List<LockSelectionModel>>? = null
    /**
     * Serial numbers that end the scan early once all of them are seen. When it is null, only the
     * scan timer, or the single-device path for non-LOCK types, finishes the scan.
     */
    private var mScanSerialList: ArrayList<String>? = null
    /**
     * Results gathered during one scan. The list is cleared at the start of scanBleDevice and
     * holds at most one entry per serial number.
     */
    private var mScannedLockList: MutableList<LockSelectionModel> = mutableListOf()

    /**
     * Pending emitters, one per operation kind. Read and write keep a separate emitter for slot 2
     * (the Sub fields), while slots 0 and 1 share the plain fields. Enable, connect and RSSI each
     * have a single emitter for all slots.
     */
    private var mGetRssiSubscriber: ObservableEmitter<Int>? = null
    private var mConnectSubscriber: ObservableEmitter<Unit>? = null
    private var mEnableSubscriber: ObservableEmitter<Unit>? = null
    private var mReadSubscriber: ObservableEmitter<String>? = null
    private var mWriteSubscriber: ObservableEmitter<String>? = null
    private var mReadSubscriberSub: ObservableEmitter<String>? = null
    private var mWriteSubscriberSub: ObservableEmitter<String>? = null

    /**
     * Timeout handles. The success path disposes its timer, and disposeTimers clears most of them
     * at once. Disposing a timer does not signal its emitter.
     */
    private var mScanTimer: Disposable? = null
    private var mLockReadTimer: Disposable? = null
    private var mLockReadTimerSub: Disposable? = null
    private var mLockWriteCommandTimer: Disposable? = null
    private var mLockWriteCommandTimerSub: Disposable? = null
    private var mLockEnableTimer: Disposable? = null
    private var mLockEnableTimerSub: Disposable? = null
    private var mGattServiceTimer: Disposable? = null
    private var mGattRefreshTimer: Disposable? = null
    private var mGetRssiTimer: Disposable? = null
    private var mConnectGattTimer: Disposable? = null
    private var mBondChangeTimer: Disposable? = null
    private var mRegisterTargetCommandTimer: Disposable? = null
    /**
     * Guards the state receiver so that connectLock registers it once and disconnectLocks
     * unregisters it once; a second registerReceiver or unregisterReceiver is avoided.
     */
    private var isMonitoringBluetoothState: Boolean = false
    /**
     * Guards the pairing receiver the same way. registerPairingReceiver and
     * unregisterPairingReceiver may be called repeatedly from the bond, retry and timer paths.
     */
    private var isRegisterPairingReceiver: Boolean = false
    /**
     * True after discoverServices was accepted for the current connect. onServicesDiscovered
     * requests the MTU only while it is true, and every end of a connect, success or failure,
     * resets it to false.
     */
    private var isServicesDiscovered: Boolean = false

    /**
     * Set when the system raises a pairing request for the bond in progress. After that, a
     * BONDING-to-NONE change fails the connect instead of retrying createBond.
     */
    private var receivePairingRequest: Boolean = false
    /**
     * Becomes true after the first BONDING-to-BONDED change starts connectGattLock. From then on
     * the pairing receiver ignores bond broadcasts, so a repeated broadcast cannot start a second
     * gatt connection. registerPairingReceiver and a pairing request reset it.
     */
    private var createdBond: Boolean = false

    /**
     * One counter shared by the bond retries in the pairing receiver and by the status retries in
     * onConnectionStateChange. Each path retries while the count is below 5, and every completion
     * of the connect emitter sets it back to 0.
     */
    private var mConnectRetryCount: Int = 0
    private var mListener: BleConnectionListener? = null
    /**
     * Slot 0 (new), slot 1 (main) and slot 2 (sub) each hold a device, its address and its gatt.
     * Lookups compare against these fields in that order, so the first matching slot wins.
     */
    private var newLockDevice: BluetoothDevice? = null
    private var newLockDeviceAddress: String? = null
    private var newLockDeviceGatt: BluetoothGatt? = null
    private var mainLockDevice: BluetoothDevice? = null
    private var mainLockDeviceAddress: String? = null
    private var mainLockDeviceGatt: BluetoothGatt? = null
    private var subLockDevice: BluetoothDevice? = null
    private var subLockDeviceAddress: String? = null
    private var subLockDeviceGatt: BluetoothGatt? = null

    /**
     * スマートロックの検索結果を通知するコールバック
     */
    private val mScanCallback = object : ScanCallback() {
        // Turns each advertisement into a LockSelectionModel. The device name must match
        // mScanDeviceName, there must be manufacturer data, and RSSI must be above -100. The
        // serial number is taken from the manufacturer data and recorded once per serial. The scan
        // ends early for non-LOCK types, or once every requested serial is seen.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val localName = result.device.name
            if (localName != null && localName == mScanDeviceName) {
                // A result without a scan record or manufacturer data is dropped without logging.
                val scanRecord = result.scanRecord ?: return
                val manufacturerSpecificData = scanRecord.manufacturerSpecificData
                if (manufacturerSpecificData == null || manufacturerSpecificData.size() == 0) {
                    return
                }
                // Only the first manufacturer entry is used; entries under other company IDs in
                // the same advertisement are ignored.
                val manufacturerDataArray = manufacturerSpecificData.get(
                    manufacturerSpecificData.keyAt(0)
                ) ?: return
                // 製造者データの16進文字列の12〜36文字目をシリアル番号として抽出する
                val serialNumberHex = if (manufacturerDataArray.size > 12) {
                    // Example: 20 bytes of manufacturer data give 40 hex characters. substring(12,
                    // 36) keeps characters 12 to 35, which are bytes 6 to 17, and hexToString
                    // turns those 12 bytes into text. With 13 bytes (26 hex characters) the upper
                    // bound is clamped to 26, leaving 7 bytes.
                    val manufacturerDataHex = BluetoothLowEnergyUtility.byteToHex(manufacturerDataArray)
                    manufacturerDataHex.substring(12, minOf(36, manufacturerDataHex.length))
                        .let {
                            BluetoothLowEnergyUtility.hexToString(it)
                        }
                } else {
                    // Arrays of 12 bytes or fewer are converted whole, with no leading bytes
                    // skipped.
                    BluetoothLowEnergyUtility.hexToString(
                        BluetoothLowEnergyUtility.byteToHex(
                            manufacturerDataArray
                        )
                    )
                }
                // 不正文字を削除する
                val serialNumber = BluetoothLowEnergyUtility.removeUtf8(serialNumberHex)
                // RSSIが-100以下の場合はinvalidとして扱う
                val isInvalid = (result.rssi <= -100)
                DebugLog.d(
                    TAG,
                    "onScanResult: serialNumber=$serialNumber, address=${result.device}, rssi=${result.rssi} ${if (isInvalid) "(invalid)" else ""}"
                )
                if (!isInvalid) {
                    // The serial-to-address pair is stored even when the serial is already in the
                    // list. Later scans use this stored address as a scan filter.
                    val address = result.device.address
                    //スキャン結果は保存する
                    BluetoothLowEnergyUtility.addSavedLockDevice(serialNumber, address)
                    var isInclude = false
                    // The return inside this inline forEach leaves onScanResult itself. A serial
                    // that is already listed therefore ends the callback here, and the code below
                    // runs only for new serials.
                    mScannedLockList.forEach { item ->
                        if (item.serialNumber == serialNumber) {
                            isInclude = true
                            return
                        }
                    }
                    if (!isInclude) {
                        // A model is built from the serial, advertised name, address and RSSI of
                        // the first sighting; later sightings do not update RSSI.
                        mScannedLockList.add(LockSelectionModel(serialNumber, result.device.name, result.device.address, result.rssi))
                        // For the non-LOCK device name the first new device ends the scan: the
                        // scanner and timer stop and the one-entry list is emitted.
                        if (mScanDeviceName == "AnshinH") {
                            stopScanBleDevice()
                            BluetoothLowEnergyUtility.dispose(mScanTimer)
                            mScanSubscriber?.let {
                                mScanSubscriber = null
                                mScanSerialList = null
                                it.onNext(mScannedLockList)
                                it.onComplete()
                            }
                        }
                        // 引数のserialNumberListのすべてのアイテムが戻り値に含まれている場合にスキャンを終了する
                        else {
                            // For LOCK scans, the scan finishes once every requested serial is
                            // present. Example: with targets [A, B], finding A keeps scanning, and
                            // finding B emits the list and completes. An empty target list
                            // satisfies containsAll at once, so the first new device ends the
                            // scan.
                            mScanSerialList?.let { serialList ->
                                val serialNumberList = mScannedLockList.map {
                                    it.serialNumber
                                }
                                if (serialNumberList.containsAll(serialList)) {
                                    stopScanBleDevice()
                                    BluetoothLowEnergyUtility.dispose(mScanTimer)
                                    mScanSubscriber?.let {
                                        mScanSubscriber = null
                                        mScanSerialList = null
                                        it.onNext(mScannedLockList)
                                        it.onComplete()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A scan failure is only logged. The emitter still finishes when the scan timer fires;
        // with period 0 it stays pending.
        override fun onScanFailed(errorCode: Int) {
            DebugLog.d(TAG, "onScanFailed: errorCode=$errorCode")
        }
    }

    /**
     * Bluetooth機器が接続を試行している場合に通知をキャッチするBroadcastReceiverです
     */
    private val mBroadcastReceiverPairing = object : BroadcastReceiver() {
        // Tracks the bond started by createBond. It only reacts while registered between
        // registerPairingReceiver and unregisterPairingReceiver. The two flags decide whether a
        // bond change connects the gatt, retries bonding or fails the connect.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                        DebugLog.d(TAG, "mBroadcastReceiverPairing: ACTION_PAIRING_REQUEST")
                        // Clearing createdBond here lets a bond change that follows this pairing
                        // request be handled even after an earlier one was.
                        receivePairingRequest = true
                        createdBond = false
                    }
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        // Any bond broadcast cancels the pending 10-second bond timer, so the
                        // timer does not also act on this bond.
                        stopBondChangeTimer()
                        val prev =
                            it.getIntExtra(
                                BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                                -1
                            )
                        val cur =
                            it.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                        // The non-null assertion makes a broadcast without a device extra throw
                        // inside onReceive.
                        val device: BluetoothDevice =
                            it.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)!!
                        val bleAddress = device.address
                        DebugLog.d(
                            TAG,
                            "mBroadcastReceiverPairing: ACTION_BOND_STATE_CHANGED, cur=$cur" +
                                    ", prev=$prev" +
                                    ", bleAddress=$bleAddress"
                        )
                        // Once a bond has led to a gatt connect, later broadcasts for this
                        // registration are ignored.
                        if (!createdBond) {
                            when (cur) {
                                BluetoothDevice.BOND_BONDED -> {
                                    if (prev == BluetoothDevice.BOND_BONDING) {
                                        // The address is mapped back to its slot. An address that
                                        // is in no slot fails the connect with
                                        // BluetoothLowEnergyConnectException.
                                        connectGattLock(bleAddress)
                                        createdBond = true
                                    }
                                }
                                BluetoothDevice.BOND_NONE -> {
                                    if (prev == BluetoothDevice.BOND_BONDING) {
                                        // A change from BONDING to NONE without a pairing request
                                        // is retried through connectGattLock, which calls
                                        // createBond again while the bond is NONE. After a pairing
                                        // request, or once 5 retries are used, the same change
                                        // fails the connect.
                                        if (!receivePairingRequest && mConnectRetryCount < 5) {
                                            mConnectRetryCount++
                                            connectGattLock(bleAddress)
                                        } else {
                                            // Failing here also unregisters the pairing receiver.
                                            // The connect emitter is signalled only if it is still
                                            // pending, so a connect that already ended is not
                                            // signalled twice.
                                            unregisterPairingReceiver()
                                            mConnectSubscriber?.let {
                                                mConnectRetryCount = 0
                                                mConnectSubscriber = null
                                                it.onError(BluetoothLowEnergyConnectException())
                                                it.onComplete()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcast Receiver for Bluetooth state monitoring.
     */
    private val mBroadcastReceiverBluetoothState = object : BroadcastReceiver() {
        // Reacts to adapter state broadcasts registered in connectLock. For the matched states
        // every slot is disconnected, which also unregisters this receiver through
        // disconnectLocks.
        override fun onReceive(context: Context, intent: Intent) {
            DebugLog.d(TAG, "mBroadcastReceiverBluetoothState: onReceive intent=$intent")
            // A missing extra yields -1, which matches no branch and is ignored.
            val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            when (state) {
                BluetoothAdapter.ERROR, BluetoothAdapter.STATE_DISCONNECTED, BluetoothAdapter.STATE_OFF -> {
                    disconnectLocks()
                }
            }
        }
    }

    /**
     * GATTの各種イベントを受け取るコールバック
     */
    private val mBluetoothGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        /**
         * 接続が変化した時に通知される。接続が成功した場合にはサービスリストの取得を行う
         *
         * @param gatt Gatt情報
         * @param status ステータス
         * @param newState 接続情報
         */
        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            DebugLog.d(
                TAG,
                "onConnectionStateChange: gatt=${getGattName(gatt)}" +
                        ", status=$status, newState=$newState"
            )
            // Connection changes drive the connect flow only while a connectLock or retry is
            // pending. Outside that window they only release the gatt.
            if (mConnectSubscriber != null) { //新規にロックを接続する間のみ処理させる
                when (status) {
                    BluetoothGatt.GATT_SUCCESS -> { //接続状態が変わった時に呼ばれる
                        when (newState) {
                            BluetoothProfile.STATE_CONNECTED -> { // Gattサービスの取得を行う
                                // The flag stops a second discoverServices when STATE_CONNECTED is
                                // reported again during the same connect.
                                if (!isServicesDiscovered) {
                                    gattDiscoveredServices(gatt)
                                }
                                // The 20-second connect timer is no longer needed once the link is
                                // up; from here the 5-second service timer in
                                // gattDiscoveredServices guards the flow.
                                BluetoothLowEnergyUtility.dispose(mConnectGattTimer)
                                stopScanBleDevice()
                            }
                            // A clean disconnect while connecting fails the connect.
                            // disconnectLock closes the gatt and notifies the listener if the slot
                            // still held a device.
                            BluetoothProfile.STATE_DISCONNECTED -> {
                                stopScanBleDevice()
                                isServicesDiscovered = false
                                disconnectLock(gatt)
                                mConnectSubscriber?.let {
                                    mConnectRetryCount = 0
                                    mConnectSubscriber = null
                                    it.onError(BluetoothLowEnergyConnectException())
                                    it.onComplete()
                                }
                            }
                        }
                    }
                    // These five statuses are retried up to five times for a gatt that still sits
                    // in a slot. An unknown gatt, or a sixth failure, ends the connect with an
                    // error.
                    8, 19, 22, 62, 133 -> { // 再接続を試みるステータス
                        BluetoothLowEnergyUtility.dispose(mConnectGattTimer)
                        stopScanBleDevice()
                        // A null index means the gatt was already cleared from its slot, and then
                        // no retry is attempted.
                        val index = getLockIndex(gatt)
                        if (index != null && mConnectRetryCount < 5) {  //ロックへの接続リトライ(5回まで)
                            mConnectRetryCount++
                            DebugLog.d(
                                TAG,
                                "onConnectionStateChange ロックへの接続リトライ ${mConnectRetryCount} 回目"
                            )
                            // Closing and clearing the slot first is required: connectGattLock
                            // only opens a new gatt when the slot's gatt is null, and otherwise
                            // just logs and does nothing. Example: on the third status failure the
                            // count becomes 3, the old gatt is closed and a fresh connectGatt is
                            // posted.
                            initBluetoothInfo(gatt.device.address)
                            connectGattLock(index, gatt.device.address)
                        } else {
                            DebugLog.d(TAG, "onConnectionStateChange もし知らないBluetoothGattだったらエラー終了")
                            // On the final failure the timers are dropped first so that a pending
                            // connect or service timer cannot signal again after this error.
                            disposeTimers()
                            isServicesDiscovered = false
                            disconnectLock(gatt)
                            mConnectSubscriber?.let {
                                mConnectRetryCount = 0
                                mConnectSubscriber = null
                                it.onError(BluetoothLowEnergyConnectException())
                                it.onComplete()
                            }
                        }
                    }
                    else -> {
                        // Any other status fails the connect at once, with no retry.
                        stopScanBleDevice()
                        disposeTimers()
                        isServicesDiscovered = false
                        disconnectLock(gatt)
                        mConnectSubscriber?.let {
                            mConnectRetryCount = 0
                            mConnectSubscriber = null
                            it.onError(BluetoothLowEnergyConnectException())
                            it.onComplete()
                        }
                    }
                }
            } else { // 新規にロックを接続する間以外の処理させる
                DebugLog.d(TAG, "onConnectionStateChange: not in connecting process")
                // When no connect is in progress, any disconnect or one of the retry statuses
                // only releases the gatt and notifies the listener. Nothing reconnects.
                when {
                    // When no connect is pending, a disconnect or one of the five retry statuses
                    // releases the gatt; other events are ignored.
                    newState == BluetoothProfile.STATE_DISCONNECTED ||
                    status == 133 || status == 8 || status == 22 || status == 62 || status == 19 -> {
                        isServicesDiscovered = false
                        disconnectLock(gatt)
                    }
                }
            }
        }

        /**
         * @param gatt Gatt情報
         * @param mtu 最大データマージ長
         * @param status ステータス
         */
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            DebugLog.d(
                TAG,
                "onMtuChanged: gatt=${getGattName(gatt)}, mtu=$mtu, status=$status"
            )
            // MTU callbacks arriving when no connect is pending are ignored.
            if (mConnectSubscriber != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // The MTU result is the last step of a connect. The emitter completes, the
                    // listener receives the slot index, and isServicesDiscovered is cleared for
                    // the next connect. A failed status fails the connect.
                    if (isTargetLock(gatt)) {
                        // Order matters: the emitter is completed and nulled before onConnected,
                        // so a listener that starts another connect does not find a stale emitter.
                        // getLockIndex gives the slot (0, 1 or 2) passed to the listener.
                        mConnectSubscriber?.let {
                            mConnectRetryCount = 0
                            it.onNext(Unit)
                            it.onComplete()
                            mConnectSubscriber = null
                            mListener?.onConnected(getLockIndex(gatt))
                        }
                        isServicesDiscovered = false
                    }
                } else {
                    // A failed MTU status closes this gatt and fails the connect with
                    // BluetoothLowEnergyConnectException.
                    failMtuRequest(gatt)
                }
            } else {
                DebugLog.d(TAG, "onMtuChanged: not in connecting process, ignore")
            }

        }

        /**
         * サービスがディスカバーされた時に呼ばれるコールバック。
         *
         * @param gatt Gatt情報
         * @param status ステータス
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            DebugLog.d(
                TAG,
                "onServicesDiscovered: gatt=${getGattName(gatt)}, status=$status"
            )
            // Discovery results only advance a pending connect; at other times they are logged and
            // ignored.
            if (mConnectSubscriber != null) { //新規にロックを接続する間のみ処理させる
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatt.services.forEach { it ->
                        DebugLog.d(TAG, "onServicesDiscovered: discovered service=${it.uuid}")
                    }
                    // A successful discovery cancels the 5-second service timeout before the MTU
                    // step.
                    BluetoothLowEnergyUtility.dispose(mGattServiceTimer)
                    if (isServicesDiscovered) {//サービスディスカバリ後、requestMtuを送る
                        // 251 is requested as the MTU. The connect finishes in onMtuChanged, and a
                        // false return from requestMtu fails it here through failMtuRequest.
                        if (gatt.requestMtu(251)) {
                            DebugLog.d(TAG, "onServicesDiscovered: requestMtu() success")
                        } else {
                            //接続を失敗として終了する
                            DebugLog.d(TAG, "onServicesDiscovered: requestMtu() failed")
                            failMtuRequest(gatt)
                        }
                    }
                }
            } else {
                DebugLog.d(TAG, "onServicesDiscovered: not in connecting process, ignore")
            }
        }

        /**
         * 対象characteristic.descriptorが設定された際に呼ばれるコールバック
         *
         * @param gatt Gatt情報
         * @param descriptor Characteristic/Descriptor情報
         * @param status ステータス
         */
        @Synchronized
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Marked @Synchronized so that descriptor results cannot interleave with the read and
            // notification callbacks, which also lock on this callback object.
            DebugLog.d(
                TAG,
                "onDescriptorWrite: gatt=${getGattName(gatt)}, descriptor=${descriptor.characteristic.uuid}, status=$status"
            )
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Success counts only for a gatt that still sits in a slot; a descriptor result
                // from a closed gatt leaves the enable emitter pending.
                if (isTargetLock(gatt)) {
                    mEnableSubscriber?.let {
                        DebugLog.d(TAG, "onDescriptorWrite: return success")
                        mEnableSubscriber = null
                        it.onNext(Unit)
                        it.onComplete()
                    }
                    // The enable timer is chosen by the gatt's device: slots 0 and 1 share
                    // mLockEnableTimer, and slot 2 uses mLockEnableTimerSub.
                    disposeEnableCommandTimer(gatt.device)
                }
            } else {
                // A failed descriptor write drops the timer, closes this gatt and errors the
                // pending enable with BluetoothLowEnergyProcessException.
                disposeEnableCommandTimer(gatt.device)
                disconnectLock(gatt)
                mEnableSubscriber?.let {
                    mEnableSubscriber = null
                    it.onError(BluetoothLowEnergyProcessException())
                    it.onComplete()
                }
            }
        }

        /**
         * CharacteristicにByteArrayを設定した際に呼ばれるコールバック
         * 書き込み結果を通知する対象のCharacteristicの場合はWriteSubscriberに結果を通知する
         *
         * @param gatt Gatt情報
         * @param characteristic Characteristic/Descriptor情報
         * @param status ステータス
         */
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            DebugLog.d(
                TAG,
                "onCharacteristicWrite: gatt=${getGattName(gatt)}, characteristic=${characteristic.uuid}, status=$status"
            )
            // The slot index picks the emitter: slot 2 uses mWriteSubscriberSub, and slots 0 and 1
            // use mWriteSubscriber. A gatt that is in no slot gives null, and nothing is
            // signalled.
            val index = getLockIndex(gatt)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A success for a characteristic outside writeResultCharacteristicList is
                // deliberately left open; that write completes through onCharacteristicChanged or
                // times out.
                if (writeResultCharacteristicList.contains(characteristic.uuid)) {
                    getWriteSubscriber(index)?.let {
                        resetWriteSubscriber(index)
                        it.onNext("")
                        it.onComplete()
                    }
                    disposeWriteCommandTimer(gatt.device)
                }
            } else {
                // Any failed write status cancels the timer, closes the gatt and errors the slot's
                // write emitter.
                disposeWriteCommandTimer(gatt.device)
                disconnectLock(gatt)
                getWriteSubscriber(index)?.let {
                    resetWriteSubscriber(index)
                    it.onError(BluetoothLowEnergyProcessException())
                    it.onComplete()
                }
            }
        }

        // Synchronized with the other callbacks on the same callback object so that emitters are
        // taken and reset one at a time.
        @Synchronized
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            DebugLog.d(
                TAG,
                "onCharacteristicRead: gatt=${getGattName(gatt)}, characteristic=${characteristic.uuid}, status=$status"
            )
            val index = getLockIndex(gatt)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The emitted value is the characteristic bytes as a hex string, in the same form
                // writeCharacteristicCommon accepts.
                val str = BluetoothLowEnergyUtility.byteToHex(characteristic.value)
                DebugLog.d(TAG, "onCharacteristicRead: str=$str")
                if (readCharacteristicList.contains(characteristic.uuid)) {
                    // The emitter is reset before onNext, so a late duplicate callback finds no
                    // emitter and does nothing.
                    getReadSubscriber(getLockIndex(gatt))?.let {
                        resetReadSubscriber(index)
                        it.onNext(str)
                        it.onComplete()
                    }
                    disposeReadCommandTimer(gatt.device)
                }
            } else {
                // A failed read cancels the slot's read timer, closes the gatt and errors the read
                // emitter with BluetoothLowEnergyProcessException.
                disposeReadCommandTimer(gatt.device)
                disconnectLock(gatt)
                getReadSubscriber(index)?.let {
                    resetReadSubscriber(index)
                    it.onError(BluetoothLowEnergyProcessException())
                    it.onComplete()
                }
            }
        }

        // Notifications are how most writes get their answer. A notification on an enabled
        // characteristic completes the slot's pending write emitter with the notified bytes as
        // hex.
        @Synchronized
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            DebugLog.d(
                TAG,
                "onCharacteristicChanged: gatt=${getGattName(gatt)}, characteristic=${characteristic.uuid}"
            )
            val str = BluetoothLowEnergyUtility.byteToHex(characteristic.value)
            DebugLog.d(TAG, "onCharacteristicChanged: str=$str")
            // Notifications on characteristics outside enableCharacteristicList are logged and
            // dropped.
            if (enableCharacteristicList.contains(characteristic.uuid)) {
                val index = getLockIndex(gatt)
                getWriteSubscriber(index)?.let {
                    resetWriteSubscriber(index)
                    it.onNext(str)
                    it.onComplete()
                }
                // The write timer is chosen by device, so slot 2 disposes
                // mLockWriteCommandTimerSub and slots 0 and 1 dispose mLockWriteCommandTimer.
                disposeWriteCommandTimer(gatt.device)
                // A register-target write is guarded by its own 30-second timer instead of the
                // write timer, so its notification must also dispose that timer.
                if (characteristic.uuid == BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID) {
                    BluetoothLowEnergyUtility.dispose(mRegisterTargetCommandTimer)
                }
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            DebugLog.d(
                TAG,
                "onReadRemoteRssi gatt=${getGattName(gatt)}, rssi=$rssi, status=$status"
            )
            // The 2-second RSSI timer is disposed before signalling, so timer and callback cannot
            // both signal the emitter.
            BluetoothLowEnergyUtility.dispose(mGetRssiTimer)
            mGetRssiSubscriber?.let {
                mGetRssiSubscriber = null
                // Only a GATT_SUCCESS status emits the RSSI value; any other status errors with
                // BluetoothLowEnergyGetRssiException.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    it.onNext(rssi)
                } else {
                    it.onError(BluetoothLowEnergyGetRssiException())
                }
                it.onComplete()
            }
        }

        // Shared by both MTU failure points. It clears the discovery flag for the next connect,
        // closes the gatt and fails the pending connect.
        private fun failMtuRequest(gatt: BluetoothGatt) {
            isServicesDiscovered = false
            disconnectLock(gatt)
            mConnectSubscriber?.let {
                mConnectRetryCount = 0
                mConnectSubscriber = null
                it.onError(BluetoothLowEnergyConnectException())
                it.onComplete()
            }
        }

        /**
         * 接続完了後、メインスレッドでサービスを探索し、5秒のタイムアウトタイマーをセットする
         *
         * @param gatt 対象GATT
         */
        private fun gattDiscoveredServices(gatt: BluetoothGatt) {
            DebugLog.d(TAG, "gattDiscoveredServices: gatt=${getGattName(gatt)}")
            // discoverServices is posted to the main looper, and its boolean result becomes
            // isServicesDiscovered on that thread. onServicesDiscovered later checks this flag
            // before requesting the MTU.
            Handler(Looper.getMainLooper()).post {
                isServicesDiscovered = gatt.discoverServices()
            }
            // If no successful discovery callback disposes this timer within 5 seconds, the
            // connect fails with a timeout and every slot is disconnected.
            mGattServiceTimer = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    isServicesDiscovered = false
                    BluetoothLowEnergyUtility.dispose(mGattServiceTimer)
                    refreshDeviceCache(gatt)//切断時にもRefreshしておく
                    // This disconnects all three slots, not only the gatt that timed out.
                    disconnectLocks()
                    mConnectSubscriber?.let {
                        mConnectRetryCount = 0
                        mConnectSubscriber = null
                        DebugLog.d(TAG, "gattDiscoveredServices: タイムアウト")
                        it.onError(BluetoothLowEnergyProcessTimeOutException())
                        it.onComplete()
                    }
                }
        }
    }

    /**
     * BLEデバイス(スマートロック＋家電)のスキャンを実施しリストを返す
     *
     * @param deviceType スマートロックor家電のタイプ
     * @param serialNumber 探すべきデバイスのシリアルリスト
     * @param searchSec スキャン時間
     *
     * @return スキャン結果のリスト
     */
    fun scanLockDevices(
        deviceType: SmartLock02Data.DeviceType,
        serialNumber: ArrayList<String>?,
        vararg searchSec: Int
    ): Observable<List<LockSelectionModel>> {
        // Only the first vararg value is used; with none, scanBleDevice falls back to 3 seconds.
        val sec = if (searchSec.isNotEmpty()) {
            searchSec[0]
        } else {
            null
        }
        DebugLog.d(TAG, "scanLockDevices: serialNumber=$serialNumber, searchSec=$sec")
        // Nothing happens until subscription. The emitter is stored first so that onScanResult and
        // the scan timer can finish it.
        return Observable.create { subscriber ->
            mScanSubscriber = subscriber
            // With Bluetooth off the scanner is never started, and the subscriber gets
            // BluetoothLowEnergyPowerOffException right away.
            if (BluetoothLowEnergyUtility.isBluetoothOn()) {
                scanBleDevice(deviceType, serialNumber, *searchSec)
            } else {
                DebugLog.d(TAG, "scanLockDevices: Bluetooth is off")
                mScanSubscriber = null
                subscriber.onError(BluetoothLowEnergyPowerOffException())
                subscriber.onComplete()
            }
        }
    }

    /**
     * スマートロック(家電)のスキャンを実施しスキャン時間範囲内にserialNumber指定したスマートロックが
     *  見つからなければはエラーとして処理する
     *
     * @param serialNumber 探すべきデバイスのシリアル
     * @param deviceType スマートロックor家電のタイプ
     * @param seconds スキャン時間
     *
     */
    fun scanLockDevice(
        serialNumber: String,
        deviceType: SmartLock02Data.DeviceType = SmartLock02Data.DeviceType.LOCK,
        vararg seconds: Int
    ): Observable<Unit> {
        val sec = if (seconds.isNotEmpty()) {
            seconds[0]
        } else {
            null
        }
        DebugLog.d(TAG, "scanLockDevice: serialNumber=$serialNumber, seconds=$sec")
        // A one-element target list lets the scan stop as soon as this serial appears, instead of
        // always waiting for the timer.
        val serialNumberList = arrayListOf(serialNumber)
        return Observable.create { subscriber ->
            scanLockDevices(deviceType, serialNumberList, *seconds).subscribe(
                { scannedList ->
                    DebugLog.d(TAG, "scanLockDevice: success scannedList=$scannedList")
                    // The list may hold other devices found before the target; only an entry with
                    // the exact serial counts as found.
                    val result = scannedList.filter { it.serialNumber == serialNumber }
                    DebugLog.d(TAG, "scanLockDevice: result=$result")
                    if (result.isNotEmpty()) {
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                    } else {
                        // Reached when the timer ended the scan before the serial appeared. The
                        // scan then fails with BluetoothLowEnergyScanException.
                        subscriber.onError(BluetoothLowEnergyScanException())
                        subscriber.onComplete()
                    }
                },
                { e ->
                    DebugLog.d(TAG, "scanLockDevice: failed $e")
                    subscriber.onError(e)
                    subscriber.onComplete()
                }
            )
        }
    }

    /**
     * BLEデバイス(スマートロック＋家電)のスキャンを停止するためのAPI
     */
    fun stopScanLockDevice() {
        DebugLog.d(TAG, "stopScanLockDevice")
        // Stops the scanner and its timer; the pending scan emitter is not signalled here.
        stopScanBleDevice()
    }

    /**
     * ロックのBLEスキャンのAPI
     * Bluetooth LowEnergyのUUIDフィルターを利用して、指定の時間内に検索する
     */
    private fun scanBleDevice(
        deviceType: SmartLock02Data.DeviceType,
        serialNumberList: ArrayList<String>?,
        vararg searchSec: Int
    ) {
        //スキャン前にクリアーしておく
        mScannedLockList.clear()
        // Stored for onScanResult, which compares the serials found against this list after each
        // new device.
        mScanSerialList = serialNumberList
        // Example: no vararg gives a period of 3, so the timer emits after 3 seconds; passing 0
        // means no timer at all.
        val period = if (searchSec.isEmpty()) {
            3
        } else {
            searchSec[0]
        }
        val sec = if (searchSec.isNotEmpty()) {
            searchSec[0]
        } else {
            null
        }
        DebugLog.d(
            TAG,
            "scanBleDevice: deviceType=$deviceType, serialNumberList=$serialNumberList, searchSec=$sec, searchPeriod=$period"
        )
        val scanFilterArrayList = ArrayList<ScanFilter>()
        // Every scan includes a filter on the control service UUID.
        scanFilterArrayList.add(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID))
                .build()
        )

        // Serials with a stored address from an earlier scan become address filters; serials never
        // seen before add nothing.
        val addressList = mutableListOf<String>()
        serialNumberList?.forEach {
            BluetoothLowEnergyUtility.getAddressFromSavedLockDevice(it)?.let { realAddress ->
                addressList.add(realAddress)
            }
        }
        DebugLog.d(TAG, "scanBleDevice: targetAddress=$addressList")
        // The device type picks the advertised name that onScanResult requires: LOCK gets one
        // name, and every other type gets the other.
        mScanDeviceName = if(deviceType == SmartLock02Data.DeviceType.LOCK) {
            "AnshinL"
        } else {
            "AnshinH"
        }
        // Android reports a result that matches any one filter in the list. Without stored
        // addresses, a name filter is added. With them, each stored address gets its own filter.
        if (addressList.isEmpty()) {
            scanFilterArrayList.add(ScanFilter.Builder().setDeviceName(mScanDeviceName).build())
        } else {
            // 保存済みのDeviceAddressでスキャンフィルタする
            addressList.forEach {
                scanFilterArrayList.add(ScanFilter.Builder().setDeviceAddress(it).build())
            }
        }
        DebugLog.d(TAG, "scanBleDevice: scanFilterArrayList=$scanFilterArrayList")

        // Low-latency mode with sticky matching and the maximum match count, so the scan reports
        // devices quickly and keeps reporting them.
        val scanSetting: ScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            .setMatchMode(ScanSettings.MATCH_MODE_STICKY).build()

        mBluetoothLeScanner.startScan(scanFilterArrayList, scanSetting, mScanCallback)

        // With period 0 the scan has no timeout. It ends only through a target match, a non-LOCK
        // first result or stopScanLockDevice.
        if (period == 0) return
        //スキャンタイマー
        BluetoothLowEnergyUtility.dispose(mScanTimer)
        // interval is used as a one-shot timer: the first tick disposes it. Example: period 5
        // emits the list gathered so far after 5 seconds, even if it is empty.
        mScanTimer = Observable.interval(period.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                DebugLog.d(TAG, "scan timer fired, mScannedLockList=${mScannedLockList.size}")
                BluetoothLowEnergyUtility.dispose(mScanTimer)
                stopScanBleDevice()
                mScanSubscriber?.let {
                    mScanSubscriber = null
                    mScanSerialList = null
                    it.onNext(mScannedLockList)
                    it.onComplete()
                }
            }
    }

    /**
     * ロックのスキャン停止のAPI
     */
    private fun stopScanBleDevice() {
        // Also disposes the scan timer, so stopping from any path prevents a later timer emission.
        // stopScan is skipped while Bluetooth is off.
        DebugLog.d(TAG, "stopScanBleDevice")
        BluetoothLowEnergyUtility.dispose(mScanTimer)
        if (BluetoothLowEnergyUtility.isBluetoothOn()) {
            mBluetoothLeScanner.stopScan(mScanCallback)
        }
    }

    /**
     * BLEの接続・切断通知を受け取るBleConnectionListenerを登録する
     */
    fun registerBleConnectionListener(lister: BleConnectionListener?) {
        // Only one listener is kept; a new registration replaces the previous one.
        mListener = lister
    }

    /**
     * BLEの切断通知を受信しない場合は、このメソッドでBleConnectionListenerを解除する
     */
    fun unregisterBleConnectionListener() {
        mListener = null
    }

    /**
     * Bluetooth LowEnergyのgatt接続(Bluetoothペアリング)の実施＋その準備としてスキャン停止を行う
     *
     * @param lockIndex ロックのインデックス
     * @param lockAddress ロックのMacAddress
     *
     */
    fun connectLock(lockIndex: Int, lockAddress: String): Observable<Unit> {
        // Connects slot lockIndex to lockAddress. An existing gatt completes at once. A bonded
        // device opens a gatt under a 20-second timer, and an unbonded one bonds first under a
        // 10-second bond timer. Service discovery and the MTU request in the GATT callback finish
        // the connect.
        DebugLog.d(
            TAG,
            "connectLock: lockIndex=$lockIndex, lockAddress=$lockAddress"
        )
        // The connect emitter is stored before anything else, because the receivers, timers and
        // GATT callbacks all finish the connect through this field.
        return Observable.create { subscriber ->
            mConnectSubscriber = subscriber
            // The adapter state receiver is registered once per connect cycle; disconnectLocks
            // removes it.
            if (!isMonitoringBluetoothState) {
                mContext
                    .registerReceiver(
                        mBroadcastReceiverBluetoothState,
                        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                    )
                isMonitoringBluetoothState = true
            }
            val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(lockAddress)
            val address = bluetoothDevice?.address
            setBluetoothDevice(lockIndex, bluetoothDevice)
            setLockDeviceAddress(lockIndex, address)
            // The slot's gatt is read before posting. A non-null value means this slot is already
            // connected, and no new link is opened.
            var bluetoothGatt = getBluetoothGatt(lockIndex)
            stopScanBleDevice()
            // Any bond timer left from an earlier attempt is cancelled before this attempt starts
            // its own.
            BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
            // The device and connect work is posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                if (bluetoothDevice != null) {
                    if (bluetoothGatt == null) {
                        val state: Int = bluetoothDevice.bondState
                        DebugLog.d(TAG, "connectLock: state=$state")
                        if (state == BluetoothDevice.BOND_BONDED) { //BLEデバイスとbondingの場合
                            // The connect timer starts just before connectGatt. It is disposed on
                            // STATE_CONNECTED or on any end of the connect.
                            mConnectGattTimer()
                            // autoConnect is false and transport is LE, so the connect is a direct
                            // attempt over Bluetooth LE.
                            bluetoothGatt = bluetoothDevice.connectGatt(
                                mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                            )
                            setBluetoothGatt(lockIndex, bluetoothGatt)
                        } else if (bluetoothDevice.bondState == BluetoothDevice.BOND_NONE) { //BLEデバイスとBonding未実施の場合
                            // createBond starts bonding. The pairing receiver handles the outcome,
                            // and bondChangeTimer connects or fails after 10 seconds if no bond
                            // broadcast arrives.
                            bluetoothDevice.createBond()
                            registerPairingReceiver()
                            bondChangeTimer(lockIndex, 10)
                        } else {
                            // Bonding is already under way, so only its result is awaited.
                            registerPairingReceiver()
                            bondChangeTimer(lockIndex, 10)
                        }
                    } else {
                        DebugLog.d(
                            TAG,
                            "connectLock: gatt is not null"
                        )
                        // Reusing an open gatt skips discovery and the MTU step entirely, and the
                        // listener is not called.
                        subscriber.onNext(Unit)
                        subscriber.onComplete()
                        mConnectSubscriber = null
                    }
                } else {
                    DebugLog.d(TAG, "connectLock: bluetoothDevice is null")
                    // An address that yields no device fails with
                    // BluetoothLowEnergyDeviceNotFoundException.
                    subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                    subscriber.onComplete()
                    mConnectSubscriber = null
                }
            }
        }
    }

    /**
     * Retry form of connectLock, used by the pairing receiver, the status retries and
     * bluetoothPairingTimer. It starts no 20-second connect timer. An unbonded device re-bonds
     * under bluetoothPairingTimer, and a device still bonding gets nothing further here.
     */
    private fun connectGattLock(lockIndex: Int, lockAddress: String) {
        DebugLog.d(
            TAG,
            "connectGattLock: lockIndex=$lockIndex, lockAddress=$lockAddress" +
                    ", mConnectRetryCount=$mConnectRetryCount"
        )
        val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(lockAddress)
        val address = bluetoothDevice?.address
        setBluetoothDevice(lockIndex, bluetoothDevice)
        setLockDeviceAddress(lockIndex, address)
        var bluetoothGatt = getBluetoothGatt(lockIndex)
        stopScanBleDevice()
        BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
        Handler(Looper.getMainLooper()).post {
            if (bluetoothDevice != null) {
                if (bluetoothGatt == null) {
                    val state: Int = bluetoothDevice.bondState
                    DebugLog.d(
                        TAG,
                        "connectGattLock: state=$state, gatt=${getGattName(bluetoothGatt)}"
                    )
                    if (state == BluetoothDevice.BOND_BONDED) { //BLEデバイスとbondingの場合
                        // The pairing receiver is removed before connecting, so bond broadcasts
                        // during the gatt connect no longer reach it.
                        unregisterPairingReceiver()
                        bluetoothGatt = bluetoothDevice.connectGatt(
                            mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                        )
                        setBluetoothGatt(lockIndex, bluetoothGatt)
                    } else if (state == BluetoothDevice.BOND_NONE) { //BLEデバイスとBonding未実施の場合
                        bluetoothDevice.createBond()
                        registerPairingReceiver()
                        // Unlike bondChangeTimer, this timer runs connectGattLock again if the
                        // device is still not bonded after 10 seconds.
                        bluetoothPairingTimer(10, lockIndex)
                    }
                } else {
                    // An open gatt in the slot makes this call a no-op; the status-retry path
                    // clears the slot first to avoid this.
                    DebugLog.d(TAG, "connectGattLock: gatt is not null")
                }
            } else {
                DebugLog.d(TAG, "connectGattLock: LockDevice is null")
                // With no device, the pairing receiver is removed and the pending connect fails
                // with BluetoothLowEnergyProcessException.
                unregisterPairingReceiver()
                mConnectSubscriber?.let {
                    mConnectRetryCount = 0
                    mConnectSubscriber = null
                    it.onError(BluetoothLowEnergyProcessException())
                    it.onComplete()
                }
            }
        }
    }

    /**
     * Bluetooth LowEnergyのgatt接続(Bluetoothペアリング)の実施＋その準備としてスキャン停止を行う
     *
     * @param lockAddress ロックのMacAddress
     *
     */
    private fun connectGattLock(lockAddress: String) {
        // Maps the address from a bond broadcast back to its slot. An address found in no slot
        // fails the pending connect.
        val index: Int? = getLockIndex(lockAddress)
        DebugLog.d(
            TAG,
            "connectGattLock: lockAddress=$lockAddress, index=$index"
        )
        if (index != null) {
            connectGattLock(index, lockAddress)
        } else {
            mConnectSubscriber?.let {
                mConnectRetryCount = 0
                mConnectSubscriber = null
                it.onError(BluetoothLowEnergyConnectException())
                it.onComplete()
            }
        }
    }

    /**
     * BluetoothGattからスマートロックを未接続にする
     *
     * @param gatt 対象GATT
     *
     */
    private fun disconnect(gatt: BluetoothGatt?) {
        // Closes one gatt and clears its slot. The listener is told about the slot only while that
        // slot still holds a device. Because the slot is cleared afterwards, a second call with
        // the same gatt does not notify again.
        DebugLog.d(TAG, "disconnect: gatt=${getGattName(gatt)}")
        if (gatt != null && getBluetoothDevice(getLockIndex(gatt)) != null) {
            mListener?.onDisconnected(getLockIndex(gatt))
        }
        // Clears the slot's gatt and device; a gatt that is in no slot leaves all slots unchanged.
        initBluetoothInfo(gatt)
        // Closing again covers a gatt that was in no slot, which resetBluetoothGatt did not close.
        gatt?.close()
    }

    /**
     * BluetoothGattからスマートロックを未接続にする
     *
     * @param gatt 対象GATT
     *
     */
    fun disconnectLock(gatt: BluetoothGatt?) {
        DebugLog.d(TAG, "disconnectLock: gatt=${getGattName(gatt)}")
        this.disconnect(gatt)
    }

    /**
     * BluetoothGattからスマートロックを未接続にする
     *
     * @param address Bluetoothデバイスのアドレス
     */
    fun disconnectLock(address: String) {
        DebugLog.d(TAG, "disconnectLock: address=$address")
        // An address that matches no slot gives a null gatt, and the call then changes nothing.
        this.disconnect(getBluetoothGatt(address))
    }

    /**
     * BluetoothGattからすべてのスマートロックを未接続にする
     */
    fun disconnectLocks() {
        // Cancels most timers, then closes the gatts of slots 0, 1 and 2 in that order, and
        // finally removes the adapter state receiver. Pending emitters are not signalled here; the
        // caller or a timer does that.
        DebugLog.d(TAG, "disconnectLocks")
        disposeTimers()
        disconnectLock(newLockDeviceGatt)
        disconnectLock(mainLockDeviceGatt)
        disconnectLock(subLockDeviceGatt)
        if (isMonitoringBluetoothState) {
            try {
                // A failed unregister is swallowed so that the flag below is still cleared and
                // later calls can register the receiver again.
                mContext.unregisterReceiver(mBroadcastReceiverBluetoothState)
            } catch (e: Exception) {
                // 解除に失敗しても処理を続ける
            }
            isMonitoringBluetoothState = false
        }
    }


    /**
     * BluetoothGattからスマートロックを未接続にするための準備
     * 全タイマーをアンロード
     */
    fun disposeTimers() {
        // Disposes timers without signalling their emitters. mLockEnableTimer and
        // mLockEnableTimerSub are not in this list; the enable callbacks and the enable timers
        // dispose those.
        DebugLog.d(TAG, "disposeTimers")
        // Lock Operation連携　読み取りタイマー
        BluetoothLowEnergyUtility.dispose(mLockReadTimer)
        BluetoothLowEnergyUtility.dispose(mLockReadTimerSub)
        // Lock Operation 書き込み　タイマー
        BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimer)
        BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimerSub)
        BluetoothLowEnergyUtility.dispose(mGattRefreshTimer)
        // Lock Operationサービス取得タイマー
        BluetoothLowEnergyUtility.dispose(mGattServiceTimer)
        // GATTのRSSI読み取りタイマー
        BluetoothLowEnergyUtility.dispose(mGetRssiTimer)
        // Lock Operation接続タイマー
        BluetoothLowEnergyUtility.dispose(mConnectGattTimer)
        // ひもづけコマンド書き込みタイマー
        BluetoothLowEnergyUtility.dispose(mRegisterTargetCommandTimer)
        // Bluetoothペアリングタイマー
        BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
        // BLEスキャンタイマー
        BluetoothLowEnergyUtility.dispose(mScanTimer)
    }

    /**
     * スマートロック有効化処理(メイン)で使用するタイマーの超過処理を行う
     */
    private fun mLockEnableTimer() {
        // 20-second guard for enable requests on slots 0 and 1. On expiry every slot is
        // disconnected and the enable emitter fails with a timeout.
        DebugLog.d(TAG, "mLockEnableTimer")
        // Any earlier enable timer is disposed first, so only the latest request's timer can fire.
        mLockEnableTimer?.dispose()
        mLockEnableTimer = Observable.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockEnableTimer)
                disconnectLocks()//すべてのBLEを切断する
                disposeTimers()
                mEnableSubscriber?.let {
                    mEnableSubscriber = null
                    DebugLog.d(TAG, "mLockEnableTimer: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * スマートロック有効化処理(サブ)で使用するタイマーの超過処理を行う
     */
    private fun mLockEnableTimerSub() {
        // Slot 2 version of the enable timeout. It fails the same shared mEnableSubscriber,
        // because enable has one emitter for all slots.
        DebugLog.d(TAG, "mLockEnableTimerSub")
        mLockEnableTimerSub?.dispose()
        mLockEnableTimerSub = Observable.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockEnableTimerSub)
                disconnectLocks()//すべてのBLEを切断する
                disposeTimers()
                mEnableSubscriber?.let {
                    mEnableSubscriber = null
                    DebugLog.d(TAG, "mLockEnableTimerSub: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }


    /**
     * スマートロック値読み取り(メイン)で使用するタイマーの超過処理を行う
     */
    private fun mLockReadTimer() {
        // 20-second guard for reads on slots 0 and 1. On expiry every slot is disconnected and
        // mReadSubscriber fails with a timeout.
        DebugLog.d(TAG, "mLockReadTimer")
        mLockReadTimer?.dispose()
        mLockReadTimer = Observable.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockReadTimer)
                disconnectLocks()//すべてのBLEを切断する
                disposeTimers()
                mReadSubscriber?.let {
                    mReadSubscriber = null
                    DebugLog.d(TAG, "mLockReadTimer: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * スマートロック値読み取り(サブ)で使用するタイマーの超過処理を行う
     */
    private fun mLockReadTimerSub() {
        // Slot 2 read guard; it fails only mReadSubscriberSub, but still disconnects every slot.
        DebugLog.d(TAG, "mLockReadTimerSub")
        mLockReadTimerSub?.dispose()
        mLockReadTimerSub = Observable.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockReadTimerSub)
                disconnectLocks()//すべてのBLEを切断する
                disposeTimers()
                mReadSubscriberSub?.let {
                    mReadSubscriberSub = null
                    DebugLog.d(TAG, "mLockReadTimerSub: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * スマートロック値書き込み(メイン)で使用するタイマーの超過処理を行う
     *
     * @param gatt 対象GATT
     */
    private fun mLockWriteCommandTimer(gatt: BluetoothGatt?) {
        // 25-second guard for writes on slots 0 and 1. Unlike the read timers, it leaves the
        // connections open and only fails mWriteSubscriber.
        DebugLog.d(TAG, "mLockWriteCommandTimer: gatt=${getGattName(gatt)}")
        mLockWriteCommandTimer?.dispose()
        mLockWriteCommandTimer = Observable.timer(25, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimer)
                mWriteSubscriber?.let {
                    mWriteSubscriber = null
                    DebugLog.d(TAG, "mLockWriteCommandTimer: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * スマートロック値書き込み(サブ)で使用するタイマーの超過処理を行う
     *
     * @param gatt 対象GATT
     */
    private fun mLockWriteCommandTimerSub(gatt: BluetoothGatt?) {
        // Slot 2 write guard. It also disposes every other timer before failing
        // mWriteSubscriberSub.
        DebugLog.d(TAG, "mLockWriteCommandTimerSub: gatt=${getGattName(gatt)}")
        mLockWriteCommandTimerSub?.dispose()
        mLockWriteCommandTimerSub = Observable.timer(25, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimerSub)
                disposeTimers()
                mWriteSubscriberSub?.let {
                    mWriteSubscriberSub = null
                    DebugLog.d(TAG, "mLockWriteCommandTimerSub: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * ひもづけコマンド書き込みのタイムアウトを処理するためのタイマー
     *
     * @param gatt 対象GATT
     *
     */
    private fun registerTargetCommandTimer(gatt: BluetoothGatt?) {
        // 30-second guard for the register-target write. It is disposed by the notification on
        // that characteristic in onCharacteristicChanged.
        DebugLog.d(TAG, "registerTargetCommandTimer: gatt=${getGattName(gatt)}")
        BluetoothLowEnergyUtility.dispose(mRegisterTargetCommandTimer)
        mRegisterTargetCommandTimer = Observable.timer(30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mRegisterTargetCommandTimer)
                disposeTimers()
                // The gatt is mapped to its slot when the timer fires. If the slot was cleared by
                // then, the index is null and no emitter is failed.
                val index = getLockIndex(gatt)
                getWriteSubscriber(index)?.let {
                    resetWriteSubscriber(index)
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }

    /**
     * RSSI読み取り超過処理で使用するタイマーのセット
     *
     * @param gatt 対象GATT
     *
     */
    private fun mGetRssiTimer(gatt: BluetoothGatt?) {
        // 2-second guard for readRemoteRssi. It is armed before the read so that even an immediate
        // callback finds a timer to dispose.
        DebugLog.d(
            TAG,
            "mGetRssiTimer: gatt=${getGattName(gatt)}"
        )
        BluetoothLowEnergyUtility.dispose(mGetRssiTimer)
        mGetRssiTimer = Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mGetRssiTimer)
                disposeTimers()
                // When the timer fires, a gatt that has left its slot reports DeviceNotFound;
                // otherwise the read itself failed, and GetRssi is reported.
                val error = if (getLockIndex(gatt) == null) {
                    BluetoothLowEnergyDeviceNotFoundException()
                } else {
                    BluetoothLowEnergyGetRssiException()
                }
                mGetRssiSubscriber?.let {
                    mGetRssiSubscriber = null
                    DebugLog.d(TAG, "mGetRssiTimer: disconnected")
                    it.onError(error)
                    it.onComplete()
                }
            }
    }

    /**
     * Bluetoothペアリング状態変化の検出を待ち、状態変化を通知する
     *
     * @param lockIndex ロックのインデック
     * @param interval タイマー処理
     *
     */
    fun bondChangeTimer(lockIndex: Int, interval: Int) {
        // Fallback after createBond in connectLock. If no bond broadcast cancels it within
        // interval seconds, it checks the bond itself. A bonded device gets a gatt, and any other
        // state fails the connect with a timeout.
        DebugLog.d(
            TAG,
            "bondChangeTimer: lockIndex=$lockIndex, interval=$interval"
        )
        mBondChangeTimer = Observable.timer(interval.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
                // The address comes from the slot as it is when the timer fires, not as it was
                // when the timer was set.
                val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(
                     getLockDeviceAddress(lockIndex)
                )
                setBluetoothDevice(lockIndex, bluetoothDevice)
                // The pairing receiver is removed whether bonding succeeded or not, because this
                // timer is now the one deciding the outcome.
                unregisterPairingReceiver()
                if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) { //BLEデバイスとbondingの場合
                    // This gatt is opened without the 20-second connect timer.
                    setBluetoothGatt(lockIndex, bluetoothDevice.connectGatt(
                        mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                    ))
                } else {
                    mConnectSubscriber?.let {
                        mConnectRetryCount = 0
                        mConnectSubscriber = null
                        DebugLog.d(TAG, "bondChangeTimer: タイムアウト")
                        it.onError(BluetoothLowEnergyProcessTimeOutException())
                        it.onComplete()
                    }
                }
            }
    }

    /**
     * Bluetoothペアリング状態変化の検出を待ち、状態変化を通知する
     *
     * @param interval タイマー処理
     * @param lockIndex ロックのインデック
     *
     */
    fun bluetoothPairingTimer(interval: Int, lockIndex: Int) {
        // Bond fallback for the retry path. If the device is bonded after interval seconds, it
        // connects. Otherwise connectGattLock runs again: with BOND_NONE it calls createBond and
        // sets another timer, and with BOND_BONDING it does nothing more. mConnectRetryCount is
        // not changed here.
        DebugLog.d(
            TAG,
            "bluetoothPairingTimer: interval=$interval, lockIndex=$lockIndex"
        )
        mBondChangeTimer = Observable.timer(interval.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
                val lockAddress: String? =  getLockDeviceAddress(lockIndex)
                val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(lockAddress)
                setBluetoothDevice(lockIndex, bluetoothDevice)
                if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) { //BLEデバイスとbondingの場合
                    unregisterPairingReceiver()
                    setBluetoothGatt(lockIndex, bluetoothDevice.connectGatt(
                        mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                    ))
                } else {
                    // The address is asserted non-null; if the slot was cleared before the timer
                    // fires, this throws inside the timer subscription.
                    connectGattLock(lockIndex, lockAddress!!)
                }
            }
    }

    /**
     * Bluetoothペアリングタイマー停止する
     *
     * Bluetoothペアリング状態変化の検出(Broadcast)でBluetoothペアリングタイマー停止する.
     */
    fun stopBondChangeTimer() {
        // Called from the pairing receiver on every bond change, so a broadcast and the timer do
        // not both act on the same bond.
        DebugLog.d(TAG, "stopBondChangeTimer")
        if (mBondChangeTimer != null) {
            BluetoothLowEnergyUtility.dispose(mBondChangeTimer)
        }
    }

    /**
     * GATT接続のタイムアウトタイマーをセットする
     */
    private fun mConnectGattTimer() {
        // 20-second limit from connectGatt to a connected link. On expiry every slot is
        // disconnected, the pairing receiver is removed and the connect fails with a timeout.
        DebugLog.d(TAG, "mConnectGattTimer")
        mConnectGattTimer?.dispose()
        mConnectGattTimer = Observable.timer(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mConnectGattTimer)
                disconnectLocks()
                disposeTimers()
                unregisterPairingReceiver()
                mConnectSubscriber?.let {
                    mConnectRetryCount = 0
                    mConnectSubscriber = null
                    DebugLog.d(TAG, "mConnectGattTimer: タイムアウト")
                    it.onError(BluetoothLowEnergyProcessTimeOutException())
                    it.onComplete()
                }
            }
    }


    /**
     * Registers for bond changes and pairing requests, and resets both pairing flags only when it
     * actually registers. A call while already registered keeps the current flag values.
     */
    private fun registerPairingReceiver() {
        DebugLog.d(TAG, "registerPairingReceiver: isRegisterPairingReceiver=$isRegisterPairingReceiver")
        if (!isRegisterPairingReceiver) {
            val filter = IntentFilter()
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            mContext.registerReceiver(mBroadcastReceiverPairing, filter)
            receivePairingRequest = false
            createdBond = false
            isRegisterPairingReceiver = true
        }
    }

    private fun unregisterPairingReceiver() {
        DebugLog.d(TAG, "unregisterPairingReceiver: isRegisterPairingReceiver=$isRegisterPairingReceiver")
        // A failed unregister is ignored so that the flag is still cleared and the next
        // registration can proceed.
        if (isRegisterPairingReceiver) {
            try {
                mContext.unregisterReceiver(mBroadcastReceiverPairing)
            } catch (e: Exception) {
                // 解除に失敗しても処理を続ける
            }
            isRegisterPairingReceiver = false
        }
    }

    /**
     * スマートロック/家電のbluetoothデバイス判断を行う
     * @param bluetoothDevice Bluetoothデバイス
     * @return Bluetoothデバイスが存在する場合check判断する
     */
    fun isTargetLock(bluetoothDevice: BluetoothDevice?): Boolean {
        // Compares by equality against the three slot devices. A null argument counts as a target
        // when any slot device is null.
        return bluetoothDevice == newLockDevice ||
                bluetoothDevice == mainLockDevice ||
                bluetoothDevice == subLockDevice
    }

    /**
     * スマートロック/家電のgatt判断を行う
     * @param gatt gatt
     * @return gattが存在する場合check判断する
     */
    fun isTargetLock(gatt: BluetoothGatt?): Boolean {
        // Same check for gatts. Callbacks use it to ignore results from gatts that were already
        // cleared from their slots.
        return gatt == newLockDeviceGatt ||
                gatt == mainLockDeviceGatt ||
                gatt == subLockDeviceGatt
    }

    /**
     * 処理中のgatt名を取得する
     * @param gatt gatt
     * @return 処理中のgatt名を取得
     */
    fun getGattName(gatt: BluetoothGatt?): String? {
        // The explicit null check matters: without it, a null gatt would equal the first empty
        // slot and get that slot's name.
        if (gatt == null) {
            return null
        }
        return when (gatt) {
            newLockDeviceGatt -> "newLockDeviceGatt"
            mainLockDeviceGatt -> "mainLockDeviceGatt"
            subLockDeviceGatt -> "subLockDeviceGatt"
            else -> null
        }
    }

    /**
     * gattからロックのインデックスを取得
     * @param gatt gatt
     * @return ロックのインデックス取得
     */
    fun getLockIndex(gatt: BluetoothGatt?): Int? {
        DebugLog.d(TAG, "getLockIndex: gatt=${getGattName(gatt)}")
        // Slots are checked in order 0, 1, 2. A null gatt matches the first slot whose gatt is
        // null, so it can yield an index rather than null.
        return when (gatt) {
            newLockDeviceGatt -> 0
            mainLockDeviceGatt -> 1
            subLockDeviceGatt -> 2
            else -> null
        }
    }

    /**
     * スマートロックのAddressからロックのインデックスを取得
     * @param address スマートロックのAddress
     * @return ロックのインデックス取得
     */
    private fun getLockIndex(address: String?): Int? {
        DebugLog.d(TAG, "getLockIndex: address=$address")
        // Address form of the slot lookup, used when only a bond broadcast's address is known. A
        // null address matches the first slot whose address is null.
        return when (address) {
            newLockDeviceAddress -> 0
            mainLockDeviceAddress -> 1
            subLockDeviceAddress -> 2
            else -> null
        }
    }

    /**
     *  gattロックを設定する
     * @param selectedLock gattのインデックス
     * @param gatt gatt
     */
    private fun setBluetoothGatt(selectedLock: Int, gatt: BluetoothGatt?) {
        DebugLog.d(TAG, "setBluetoothGatt: selectedLock=$selectedLock, gatt(address)=${gatt?.device?.address}")
        // Indexes outside 0 to 2 are ignored without any error.
        when (selectedLock) {
            0 -> newLockDeviceGatt = gatt
            1 -> mainLockDeviceGatt = gatt
            2 -> subLockDeviceGatt = gatt
        }
    }

    /**
     * gattロックを取得する
     * @param selectedLock gattのインデックス
     * @return gattを取得
     */
    private fun getBluetoothGatt(selectedLock: Int): BluetoothGatt? {
        // An index outside 0 to 2 yields null, which callers treat as not connected.
        val gatt = when (selectedLock) {
            0 -> newLockDeviceGatt
            1 -> mainLockDeviceGatt
            2 -> subLockDeviceGatt
            else -> null
        }
        DebugLog.d(TAG, "getBluetoothGatt: selectedLock=$selectedLock, gatt=${getGattName(gatt)}")
        return gatt
    }

    /**
     * Address指定でgattロックを取得する
     * @param address gattのAddress
     * @return gattを取得
     */
    private fun getBluetoothGatt(address: String?): BluetoothGatt? {
        // Returns the gatt of the first slot whose address matches.
        val gatt = when (address) {
            newLockDeviceAddress -> newLockDeviceGatt
            mainLockDeviceAddress -> mainLockDeviceGatt
            subLockDeviceAddress -> subLockDeviceGatt
            else -> null
        }
        DebugLog.d(TAG, "getBluetoothGatt: address=$address, gatt=${getGattName(gatt)}")
        return gatt
    }

    /**
     * gattロックを未接続にする
     * @param gatt gatt
     */
    private fun resetBluetoothGatt(gatt: BluetoothGatt?) {
        DebugLog.d(TAG, "resetBluetoothGatt: ${getGattName(gatt)}")
        // The gatt is closed before its slot is cleared. A gatt found in no slot is still closed.
        if (gatt != null) {
            gatt.close()
            if (gatt == newLockDeviceGatt) {
                newLockDeviceGatt = null

            } else if (gatt == mainLockDeviceGatt) {
                mainLockDeviceGatt = null
            } else if (gatt == subLockDeviceGatt) {
                subLockDeviceGatt = null
            }
        }
    }

    /**
     * gattのbluetoothデバイスロックを設定する
     * @param selectedLock bluetoothデバイス固有のインデックス
     * @param bluetoothDevice 対応したbluetoothデバイス
     */
    private fun setBluetoothDevice(selectedLock: Int, bluetoothDevice: BluetoothDevice?) {
        // Indexes outside 0 to 2 are ignored without any error.
        when (selectedLock) {
            0 -> {
                newLockDevice = bluetoothDevice
            }
            1 -> {
                mainLockDevice = bluetoothDevice
            }
            2 -> {
                subLockDevice = bluetoothDevice
            }
        }
    }

    /**
     * gattのbluetoothデバイスロックを取得する
     * @param selectedLock bluetoothデバイス固有のインデックス
     * @return 対応したbluetoothデバイス
     */
    private fun getBluetoothDevice(selectedLock: Int?): BluetoothDevice? {
        // A null or out-of-range index yields null; disconnect relies on this to skip the listener
        // for a gatt found in no slot.
        return when (selectedLock) {
            0 -> newLockDevice
            1 -> mainLockDevice
            2 -> subLockDevice
            else -> null
        }
    }

    /**
     * 処理中のbluetoothデバイス名を取得
     * @param bluetoothDevice bluetoothデバイス
     * @return 処理中のbluetoothデバイス名
     */
    private fun getBluetoothDeviceName(bluetoothDevice: BluetoothDevice?): String? {
        // Used only for log output; a device found in no slot logs as null.
        return if (bluetoothDevice == newLockDevice) {
            "newLockDevice"
        } else if (bluetoothDevice == mainLockDevice) {
            "mainLockDevice"
        } else if (bluetoothDevice == subLockDevice) {
            "subLockDevice"
        } else {
            null
        }
    }

    /**
     * gattのbluetoothデバイス未接続化する
     * @param bluetoothDevice gattのbluetoothデバイス
     */
    private fun resetBluetoothDevice(bluetoothDevice: BluetoothDevice?) {
        DebugLog.d(TAG, "resetBluetoothDevice: ${getBluetoothDeviceName(bluetoothDevice)}")
        // Clears the first slot whose device matches; the address field is left as it is.
        if (bluetoothDevice == newLockDevice) {
            newLockDevice = null
        } else if (bluetoothDevice == mainLockDevice) {
            mainLockDevice = null
        } else if (bluetoothDevice == subLockDevice) {
            subLockDevice = null
        }
    }

    /**
     * 対応したgattロック数で、対応したReadSubscriberを設定する
     * @param selectedLock ReadSubscriberのインデックス
     * @param subscriber 対応ReadSubscriber
     */
    private fun setReadSubscriber(selectedLock: Int, subscriber: ObservableEmitter<String>?) {
        // Slot 2 has its own read emitter, and slots 0 and 1 share one. A read on slot 0 while one
        // on slot 1 is pending replaces the earlier emitter.
        if (selectedLock == 2) {
            mReadSubscriberSub = subscriber
        } else {
            mReadSubscriber = subscriber
        }
    }

    /**
     * 対応したgattロック数で、対応したReadSubscriberを取得する
     * @param selectedLock ReadSubscriberのインデックス
     * @return 取得した対応ReadSubscriber
     */
    private fun getReadSubscriber(selectedLock: Int?): ObservableEmitter<String>? {
        // Returns null for a null index, so callbacks from gatts found in no slot signal nothing.
        return when {
            selectedLock == null -> {
                null
            }
            selectedLock == 2 -> {
                mReadSubscriberSub
            }
            else -> {
                mReadSubscriber
            }
        }
    }

    /**
     *  ReadSubscriberをnullに戻す
     *  @param selectedLock ReadSubscriberのインデックス
     */
    private fun resetReadSubscriber(selectedLock: Int?) {
        // A null index leaves both emitters as they are.
        if (selectedLock != null) {
            if (selectedLock == 2) {
                mReadSubscriberSub = null
            } else {
                mReadSubscriber = null
            }
        }
    }

    /**
     * 対応したgattロック数で、対応したWriteSubscriberを設定する
     * @param selectedLock ReadSubscriberのインデックス
     * @param subscriber 対応WriteSubscriber
     */
    private fun setWriteSubscriber(selectedLock: Int, subscriber: ObservableEmitter<String>?) {
        // Same split as reads: slot 2 is separate, and slots 0 and 1 share mWriteSubscriber.
        if (selectedLock == 2) {
            mWriteSubscriberSub = subscriber
        } else {
            mWriteSubscriber = subscriber
        }
    }

    /**
     * 対応したgattロック数で、対応したWriteSubscriberを取得する
     * @param selectedLock WriteSubscriberのインデックス
     * @return 取得した対応WriteSubscriber
     */
    private fun getWriteSubscriber(selectedLock: Int?): ObservableEmitter<String>? {
        // A null index yields null, so a notification from a gatt in no slot completes nothing.
        return when {
            selectedLock == null -> {
                null
            }
            selectedLock == 2 -> {
                mWriteSubscriberSub
            }
            else -> {
                mWriteSubscriber
            }
        }
    }

    /**
     *  WriteSubscriberをnullに戻す
     *  @param selectedLock WriteSubscriberのインデックス
     */
    private fun resetWriteSubscriber(selectedLock: Int?) {
        // A null index leaves both write emitters as they are.
        if (selectedLock != null) {
            if (selectedLock == 2) {
                mWriteSubscriberSub = null
            } else {
                mWriteSubscriber = null
            }
        }
    }

    // addressに対応するgattとBluetoothDeviceを初期化する
    fun initBluetoothInfo(address: String) {
        // Public entry used by the status-retry path: it clears the slot whose address matches
        // before reconnecting.
        DebugLog.d(TAG, "initBluetoothInfo: address=$address, gatt=${getGattName(getBluetoothGatt(address))}")
        initBluetoothInfo(getBluetoothGatt(address))
    }

    // gattとそのBluetoothDeviceを初期化する
    private fun initBluetoothInfo(gatt: BluetoothGatt?) {
        DebugLog.d(TAG, "initBluetoothInfo: ${getGattName(gatt)}")
        // The gatt is reset first; its device is then read from the gatt object itself, so that
        // slot's device is still found after the gatt field was cleared.
        resetBluetoothGatt(gatt)
        resetBluetoothDevice(gatt?.device)
    }

    /**
     * The address stays in the slot after the gatt and device are cleared; the bond timers and
     * address lookups read it later.
     */
    private fun setLockDeviceAddress(selectedLock: Int, lockAddress: String?) {
        DebugLog.d(TAG, "setLockDeviceAddress: selectedLock=$selectedLock, lockAddress=$lockAddress")
        when (selectedLock) {
            0 -> newLockDeviceAddress = lockAddress
            1 -> mainLockDeviceAddress = lockAddress
            2 -> subLockDeviceAddress = lockAddress
        }
    }

    /**
     * An index outside 0 to 2 yields null.
     */
    private fun getLockDeviceAddress(selectedLock: Int): String? {
        DebugLog.d(TAG, "getLockDeviceAddress: selectedLock=$selectedLock")
        return when (selectedLock) {
            0 -> newLockDeviceAddress
            1 -> mainLockDeviceAddress
            2 -> subLockDeviceAddress
            else -> null
        }
    }

    /**
     * スマートロック有効化処理で使用するタイマーをセットする
     *
     * @param selectedLock ロックのに対応したインデックス
     */
    private fun executeEnableCommandTimer(selectedLock: Int) {
        // Slots 0 and 1 share one enable timer, so starting one restarts the other's timeout.
        when (selectedLock) {
            0 -> mLockEnableTimer()
            1 -> mLockEnableTimer()
            2 -> mLockEnableTimerSub()
        }
    }

    /**
     * スマートロック読み込みコマンド実行で使用するタイマーをセットする
     *
     * @param selectedLock ロックのに対応したインデックス
     */
    private fun executeReadCommandTimer(selectedLock: Int) {
        // Slots 0 and 1 share mLockReadTimer, and slot 2 uses mLockReadTimerSub.
        when (selectedLock) {
            0 -> mLockReadTimer()
            1 -> mLockReadTimer()
            2 -> mLockReadTimerSub()
        }
    }

    /**
     * スマートロック書き込みコマンド実行で使用するタイマーをセットする
     *
     * @param selectedLock ロックのに対応したインデックス
     * @param gatt 対象gatt
     */
    private fun executeWriteLockCommandTimer(selectedLock: Int, gatt: BluetoothGatt?) {
        // Slots 0 and 1 share the main write timer, whose expiry fails only the shared write
        // emitter.
        when (selectedLock) {
            0 -> mLockWriteCommandTimer(gatt)
            1 -> mLockWriteCommandTimer(gatt)
            2 -> mLockWriteCommandTimerSub(gatt)
        }
    }

    /**
     * スマートロック有効化タイマーがこのBluetoothGattに対応したものを開放する
     *
     * @param device gatt中のデバイス
     */
    private fun disposeEnableCommandTimer(device: BluetoothDevice?) {
        // The slot is identified by device equality; a device in no slot disposes neither timer.
        if (device == newLockDevice || device == mainLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockEnableTimer)
        } else if (device == subLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockEnableTimerSub)
        }
    }

    /**
     * スマートロック読み込みタイマーがこのBluetoothGattに対応したものを開放する
     *
     * @param device gatt中のデバイス
     */
    private fun disposeReadCommandTimer(device: BluetoothDevice?) {
        // A device in no slot disposes neither read timer, leaving the read to time out.
        if (device == newLockDevice || device == mainLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockReadTimer)
        } else if (device == subLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockReadTimerSub)
        }
    }

    /**
     * スマートロック書き込みタイマーがこのBluetoothGattに対応したものを開放する
     *
     * @param device gatt中のデバイス
     */
    private fun disposeWriteCommandTimer(device: BluetoothDevice?) {
        // Selection by device, as in the enable and read versions.
        if (device == newLockDevice || device == mainLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimer)
        } else if (device == subLockDevice) {
            BluetoothLowEnergyUtility.dispose(mLockWriteCommandTimerSub)
        }
    }

    /**
     * 外部からリクエストがある場合はキャッシュクリアします
     * @param targetIndex 対象のGattのインデックス
     */
    fun callRefreshDeviceCache(targetIndex: Int) {
        // Does nothing when the slot has no gatt.
        DebugLog.d(TAG, "callRefreshDeviceCache: targetIndex=$targetIndex")
        getBluetoothGatt(targetIndex)?.let {
            refreshDeviceCache(it)
        }
    }

    /**
     * デバイスのキャッシュをクリアします。
     * @param gatt 対象のGatt情報
     */
    private fun refreshDeviceCache(gatt: BluetoothGatt?) {
        // Clears the gatt's cached services after a 500 ms delay. A newer call replaces an older
        // pending refresh, and disposeTimers cancels it.
        DebugLog.d(TAG, "refreshDeviceCache: gatt=${getGattName(gatt)}")
        mGattRefreshTimer?.dispose()
        mGattRefreshTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                BluetoothLowEnergyUtility.dispose(mGattRefreshTimer)
                try {
                    // 非公開のrefreshメソッドをリフレクションで呼び出す
                    val localMethod: Method = gatt!!.javaClass.getMethod("refresh")
                    // The result is only logged; a missing method or a failed invoke is caught and
                    // logged.
                    val result = localMethod.invoke(gatt)
                    DebugLog.d(TAG, "refreshDeviceCache: result=$result")
                } catch (e: Exception) {
                    DebugLog.d(TAG, "refreshDeviceCache: failed", e)
                }
            }
    }

    /**
     * 読み込み関係メソッドの共通処理
     *
     * @param selectedLock ロックのに対応したインデックス
     * @param serviceUuid サービスUUID
     * @param characteristicUuid 特徴Uuid
     * @return 読み取ったロックのデータ
     */
    @Synchronized
    private fun readCharacteristicCommon(
        selectedLock: Int,
        serviceUuid: UUID,
        characteristicUuid: UUID
    ): Observable<String> {
        // Reads one characteristic on a slot's gatt. The emitter is stored per slot, the read is
        // started, and a 20-second timer is armed. onCharacteristicRead or the timer finishes it.
        // A missing gatt, service or characteristic fails at once with DeviceNotFound.
        DebugLog.d(
            TAG,
            "readCharacteristicCommon: selectedLock=$selectedLock, " +
                    "service=$serviceUuid, characteristic=$characteristicUuid"
        )
        // The emitter is stored before the gatt is checked, and each early failure resets it
        // again.
        return Observable.create { subscriber ->
            setReadSubscriber(selectedLock, subscriber)
            val bluetoothGatt = getBluetoothGatt(selectedLock)
            if (bluetoothGatt != null) {
                val service = bluetoothGatt.getService(serviceUuid)
                if (service != null) {
                    try {
                        val characteristic = service.getCharacteristic(characteristicUuid)
                        if (characteristic != null) {
                            // The result arrives through onCharacteristicRead or, failing that,
                            // the read timer for this slot.
                            bluetoothGatt.readCharacteristic(characteristic)
                            executeReadCommandTimer(selectedLock) // onCharacteristicReadに非同期処理として処理されるため
                        } else {
                            DebugLog.d(
                                TAG,
                                "readCharacteristicCommon: characteristic is null"
                            )
                            resetReadSubscriber(selectedLock)
                            subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                            subscriber.onComplete()
                        }
                    } catch (e: Exception) {
                        DebugLog.d(
                            TAG,
                            "readCharacteristicCommon: getService error $e"
                        )
                        // An exception while looking up the characteristic drops every timer and
                        // fails only this read.
                        disposeTimers()
                        resetReadSubscriber(selectedLock)
                        subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                        subscriber.onComplete()
                    }
                } else {
                    DebugLog.d(TAG, "readCharacteristicCommon: service is null")
                    resetReadSubscriber(selectedLock)
                    subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                    subscriber.onComplete()
                }
            } else {
                DebugLog.d(TAG, "readCharacteristicCommon: gatt is null")
                // With no gatt in the slot the scan is stopped and all slots are disconnected
                // before the read fails.
                stopScanBleDevice()
                disconnectLocks()
                disposeTimers()
                resetReadSubscriber(selectedLock)
                subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                subscriber.onComplete()
            }
        }
    }

    /**
     * 書き込み関係メソッドの共通処理を実装する
     *
     * @param responseData Hex Stringのロックデータ
     * @param selectedLock ロックのに対応したインデックス
     * @param serviceUuid サービスUUID
     * @param characteristicUuid 特徴Uuid
     * @return 書き込み完了の結果
     */
    @Synchronized
    private fun writeCharacteristicCommon(
        responseData: String,
        selectedLock: Int,
        serviceUuid: UUID,
        characteristicUuid: UUID
    ): Observable<String> {
        // Writes hex data to one characteristic. The emitter is stored per slot, the value is set
        // and written, and a timer is armed: 30 seconds for register-target and 25 seconds
        // otherwise. The answer comes from onCharacteristicWrite, onCharacteristicChanged or that
        // timer.
        DebugLog.d(
            TAG,
            "writeCharacteristicCommon: data=(length=${responseData.length}), selectedLock=$selectedLock, " +
                    "service=$serviceUuid, characteristic=$characteristicUuid"
        )
        return Observable.create { subscriber ->
            setWriteSubscriber(selectedLock, subscriber)
            var hexString: ByteArray? = null
            try {
                // Invalid hex fails with BluetoothLowEnergyInvalidDataException before the gatt is
                // touched.
                hexString = BluetoothLowEnergyUtility.hexToByte(responseData)
            } catch (e: Exception) {
                DebugLog.d(TAG, "writeCharacteristicCommon: responseData is invalid", e)
                resetWriteSubscriber(selectedLock)
                subscriber.onError(BluetoothLowEnergyInvalidDataException())
                subscriber.onComplete()
                return@create
            }
            val bluetoothGatt = getBluetoothGatt(selectedLock)
            if (bluetoothGatt != null) {
                val service = bluetoothGatt.getService(serviceUuid)
                if (service != null) {
                    try {
                        val characteristic = service.getCharacteristic(characteristicUuid)
                        if (characteristic != null) {
                            // The value must be set on the characteristic before
                            // writeCharacteristic, which sends the characteristic's current value.
                            characteristic.value = hexString
                            bluetoothGatt.writeCharacteristic(characteristic)
                            if (characteristicUuid == BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID) {
                                // ひもづけコマンドは専用のタイムアウトタイマーを立ち上げる
                                registerTargetCommandTimer(bluetoothGatt)
                            } else {
                                executeWriteLockCommandTimer(selectedLock, bluetoothGatt)// onCharacteristicWriteに非同期処理として処理されるため
                            }
                        } else {
                            DebugLog.d(
                                TAG,
                                "writeCharacteristicCommon: characteristic is null"
                            )
                            resetWriteSubscriber(selectedLock)
                            subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                            subscriber.onComplete()
                        }
                    } catch (e: Exception) {
                        DebugLog.d(
                            TAG,
                            "writeCharacteristicCommon: getService error $e"
                        )
                        disposeTimers()
                        resetWriteSubscriber(selectedLock)
                        subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                        subscriber.onComplete()
                    }
                } else {
                    DebugLog.d(TAG, "writeCharacteristicCommon: service is null")
                    resetWriteSubscriber(selectedLock)
                    subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                    subscriber.onComplete()
                }
            } else {
                // Unlike the read path, a missing gatt fails only this write and leaves other
                // slots connected.
                DebugLog.d(TAG, "writeCharacteristicCommon: gatt is null")
                resetWriteSubscriber(selectedLock)
                subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                subscriber.onComplete()
            }
        }
    }

    /**
     * CharacteristicのEnableを実施する
     *
     * @param selectedLock ロックのに対応したインデックス
     * @param serviceUuid サービスUUID
     * @param characteristicUuid 特徴Uuid
     */
    fun enableCharacteristicCommon(
        selectedLock: Int,
        serviceUuid: UUID,
        characteristicUuid: UUID
    ): Observable<Unit> {
        // Turns on notifications for one characteristic: it sets local notification delivery,
        // writes the enable value to the client configuration descriptor and arms the 20-second
        // enable timer. onDescriptorWrite finishes the Observable. The single enable emitter means
        // one enable may be pending at a time across all slots.
        DebugLog.d(
            TAG,
            "enableCharacteristicCommon: selectedLock=$selectedLock" +
                    ", serviceUuid=$serviceUuid, characteristicUuid=$characteristicUuid"
        )
        return Observable.create { subscriber ->
            mEnableSubscriber = subscriber // onDescriptorWriteで結果を通知するため保持しておく
            val bluetoothGatt = getBluetoothGatt(selectedLock)
            if (bluetoothGatt != null) {
                val service = bluetoothGatt.getService(serviceUuid)
                if (service != null) {
                    try {
                        val characteristic = service.getCharacteristic(characteristicUuid)
                        if (characteristic != null) {
                            val descriptor = characteristic.getDescriptor(
                                BluetoothLowEnergyConstant.CLIENT_CONFIG_UUID
                            )
                            if (descriptor != null) {
                                // Both steps are needed: setCharacteristicNotification routes
                                // notifications to onCharacteristicChanged locally, while the
                                // descriptor write asks the device to send them.
                                bluetoothGatt.setCharacteristicNotification(characteristic, true)
                                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                bluetoothGatt.writeDescriptor(descriptor)
                                executeEnableCommandTimer(selectedLock) // onDescriptorWriteのタイムアウト処理
                            } else {
                                DebugLog.d(
                                    TAG,
                                    "enableCharacteristicCommon: descriptor is null"
                                )
                                mEnableSubscriber = null
                                subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                                subscriber.onComplete()
                            }
                        } else {
                            DebugLog.d(
                                TAG,
                                "enableCharacteristicCommon: characteristic is null"
                            )
                            mEnableSubscriber = null
                            subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                            subscriber.onComplete()
                        }
                    } catch (e: Exception) {
                        DebugLog.d(
                            TAG,
                            "enableCharacteristicCommon: getService error $e"
                        )
                        // A lookup exception drops every timer and fails this enable with
                        // DeviceNotFound.
                        disposeTimers()
                        mEnableSubscriber = null
                        subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                        subscriber.onComplete()
                    }
                } else {
                    DebugLog.d(TAG, "enableCharacteristicCommon: service is null")
                    mEnableSubscriber = null
                    subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                    subscriber.onComplete()
                }
            } else {
                DebugLog.d(TAG, "enableCharacteristicCommon: gatt is null")
                mEnableSubscriber = null
                subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                subscriber.onComplete()
            }
        }
    }


    /**
     * ワンタイムパスワードのchallengeとnonceを読み込む
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return challengeとnonceのbyteデータ
     */
    fun readOneTimePasswordChallengeAndNonce(selectedLock: Int): Observable<String> {
        // Read through readCharacteristicCommon on the onetime service; the characteristic is in
        // readCharacteristicList, so its value is emitted as hex.
        DebugLog.d(TAG, "readOneTimePasswordChallengeAndNonce: selectedLock=$selectedLock")
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_ONE_TIME_PASSWORD_CHALLENGE_AND_NONCE_CHARACTERISTIC_UUID
        )
    }


    /**
     * challengeを読み込む
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return challenge B データ
     */
    @Synchronized
    fun readChallenge(selectedLock: Int): Observable<String> {
        // Same read path as the other challenge reads, under a 20-second read timeout.
        DebugLog.d(TAG, "readChallenge: selectedLock=$selectedLock")
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_READ_CHALLENGE_CHARACTERISTIC_UUID
        )
    }


    /**
     * ハンズフリー用のchallengeを読み込む
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return challenge D/challenge E データ
     */
    fun readHandsFreeChallenge(selectedLock: Int): Observable<String> {
        // Reads the hands-free challenge characteristic on the onetime service; the result is hex.
        DebugLog.d(TAG, "readHandsFreeChallenge: selectedLock=$selectedLock")
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_READ_HANDS_FREE_CHALLENGE_CHARACTERISTIC_UUID
        )
    }


    /**
     * ロックログを読み込む
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return ログ情報（byteデータ）
     */
    fun readServiceLog(selectedLock: Int): Observable<String> {
        // Reads the log characteristic on the control service; the result is hex.
        DebugLog.d(TAG, "readServiceLog: selectedLock=$selectedLock")
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_LOG_CHARACTERISTIC_UUID
        )
    }

    /**
     * ロックファームウェアバージョン情報読み込み
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return ファームウェアバージョン情報
     */
    fun readDeviceFirmwareInformation(selectedLock: Int): Observable<String> {
        // Reads the firmware revision from the device information service; the bytes come back as
        // a hex string.
        DebugLog.d(TAG, "readDeviceFirmwareInformation: selectedLock=$selectedLock")
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_DEVICE_INFORMATION_SERVICE_UUID,
            BluetoothLowEnergyConstant.DEVICE_INFORMATION_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID
        )
    }

    /**
     * Wi-Fiスキャン結果読み込み
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return Wi-Fiスキャン結果
     */
    fun readWifiScanResult(selectedLock: Int): Observable<String> {
        DebugLog.d(TAG, "readDeviceFirmwareInformation: selectedLock=$selectedLock")
        // Reads the Wi-Fi scan result characteristic on the control service, emitted as hex.
        return readCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.HUB_WIFI_SCAN_RESULT_UUID
        )
    }

    /**
     * RSSI値を読み出す
     * 同時に実行できるのは一つのみ
     *
     * @param selectedLock ロックのに対応したインデックス
     * @return ロックと接続確認のためのRSSI値
     */
    fun getRssi(selectedLock: Int): Observable<Int> {
        // Reads one RSSI value. A second call while one is pending fails at once with
        // BluetoothLowEnergyGetRssiException. Any other failure, such as a rejected read or a
        // missing gatt, also disconnects every slot.
        DebugLog.d(TAG, "getRssi: selectedLock=$selectedLock")
        return Observable.create { subscriber ->
            if (mGetRssiSubscriber != null) {
                subscriber.onError(BluetoothLowEnergyGetRssiException())
                subscriber.onComplete()
            } else {
                mGetRssiSubscriber = subscriber
                val bluetoothGatt = getBluetoothGatt(selectedLock)
                if (bluetoothGatt != null) {
                    // The timer is armed before readRemoteRssi so that the callback always has a
                    // timer to dispose.
                    mGetRssiTimer(bluetoothGatt)
                    // A false return means the read was never queued; the timer still runs, but
                    // the emitter is already null when it fires.
                    if (!bluetoothGatt.readRemoteRssi()) {
                        DebugLog.d(TAG, "getRssi: readRemoteRssi failed")
                        mGetRssiSubscriber = null
                        subscriber.onError(BluetoothLowEnergyGetRssiException())
                        subscriber.onComplete()
                        disconnectLocks()
                    }
                } else {
                    DebugLog.d(TAG, "getRssi: gatt is null")
                    mGetRssiSubscriber = null
                    subscriber.onError(BluetoothLowEnergyDeviceNotFoundException())
                    subscriber.onComplete()
                    disconnectLocks()
                }
            }
        }
    }

    /**
     * サーバ時間書き込み
     *
     * @param signedServerTime Hex Stringのサーバ時間
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果のstring
     */
    fun writeServerTime(
        signedServerTime: String,
        selectedLock: Int
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "writeServerTime: selectedLock=$selectedLock, signedServerTime=$signedServerTime"
        )
        // The server time characteristic is in writeResultCharacteristicList, so this completes
        // with an empty string on the write acknowledgement.
        return writeCharacteristicCommon(
            signedServerTime,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_SET_TIME_CHARACTERISTIC_UUID
        )
    }

    /**
     * 共有鍵書き込み通知
     *
     * @param sharedSecret Hex Stringの共有鍵
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果のstring
     */
    fun writeSharedSecret(
        sharedSecret: String,
        selectedLock: Int
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "writeSharedSecret: selectedLock=$selectedLock"
        )
        // Completes with the notified value, so enableNotificationSharedSecret must have succeeded
        // on this slot beforehand.
        return writeCharacteristicCommon(
            sharedSecret,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_SHARED_SECRET_CHARACTERISTIC_UUID
        )
    }

    /**
     * 初期安全鍵書き込み
     *
     * @param deriveSessionKey Hex String のnonceと連続安全番号のデータ
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果のstring
     */
    fun writeInitializeSecureNum(
        deriveSessionKey: String,
        selectedLock: Int
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "writeInitializeSecureNum: selectedLock=$selectedLock"
        )
        // Completes through a notification on the same characteristic, which
        // enableNotificationInitializeSecureNum must enable first.
        return writeCharacteristicCommon(
            deriveSessionKey,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_INITIALIZE_SECURE_NUMBER_CHARACTERISTIC_UUID
        )
    }

    /**
     * 共有鍵＆連続安全番号を書き込む
     *
     * @param signedChallengeC Hex String のnonceと連続安全番号のデータ
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果のstring
     */
    fun writeNonceKdf(
        signedChallengeC: String,
        selectedLock: Int
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "writeNonceKdf: selectedLock=$selectedLock, signedChallengeC=$signedChallengeC"
        )
        // Answer arrives as a notification; enableNotificationNonceKdf must run on this slot
        // first.
        return writeCharacteristicCommon(
            signedChallengeC,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_NONCE_KDF_CHARACTERISTIC_UUID
        )
    }

    /**
     * ロックコマンドを書き込む
     *
     * @param signedCommand Hex Stringのロックコマンド
     * @param selectedLock 対応ロックのインデックス
     * @param isHandsFree 未使用
     * @return 実行結果のstring
     */
    @Synchronized
    fun writeSignedCommand(
        signedCommand: String,
        selectedLock: Int,
        vararg isHandsFree: Boolean
    ): Observable<String> {
        // The isHandsFree vararg is only logged. The write acknowledgement for the command
        // characteristic is ignored, and the result arrives as a notification on the command
        // response characteristic, so enableNotificationCommandResponse must run on this slot
        // first.
        DebugLog.d(
            TAG,
            "writeSignedCommand: selectedLock=$selectedLock," +
                    " signedCommand=$signedCommand, isHandsFree=$isHandsFree"
        )
        return writeCharacteristicCommon(
            signedCommand,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_COMMAND_INTERFACE_CHARACTERISTIC_UUID
        )
    }

    /**
     * スマホをロックで登録するコマンドを送る
     *
     * @param signedCommand Hex Stringのロックコマンド
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果のstring
     */
    fun writeSignedCommandRegisterTarget(
        signedCommand: String,
        selectedLock: Int
    ): Observable<String> {
        DebugLog.d(
            TAG,
            "writeSignedCommandRegisterTarget: selectedLock=$selectedLock" +
                    ", signedCommand=$signedCommand"
        )
        // Slot 0 is rejected with BluetoothLowEnergyInvalidParamException before any gatt access.
        if (selectedLock == 0) {
            return Observable.create { subscriber: ObservableEmitter<String> ->
                subscriber.onError(BluetoothLowEnergyInvalidParamException())
                subscriber.onComplete()
            }
        }
        // This characteristic uses the 30-second register timer instead of the write timer. The
        // notification that answers it disposes that timer.
        return writeCharacteristicCommon(
            signedCommand,
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID
        )
    }


    /**
     * スマホをロックで登録するコマンドの通知の受信を許可する
     *
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果
     */
    fun enableRegisterTarget(
        selectedLock: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableRegisterTarget: selectedLock=$selectedLock"
        )
        // Slot 0 is rejected with BluetoothLowEnergyInvalidParamException, matching
        // writeSignedCommandRegisterTarget.
        if (selectedLock == 0) {
            return Observable.create { subscriber: ObservableEmitter<Unit> ->
                subscriber.onError(BluetoothLowEnergyInvalidParamException())
                subscriber.onComplete()
            }
        }
        return enableCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_REGISTER_REMOCON_CHARACTERISTIC_UUID
        )
    }

    /**
     * コマンド応答通知の受信を許可する
     *
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果
     */
    fun enableNotificationCommandResponse(
        selectedLock: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableNotificationCommandResponse: selectedLock=$selectedLock"
        )
        // Enables the response notifications that complete writeSignedCommand.
        return enableCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_COMMAND_INTERFACE_RESPONSE_CHARACTERISTIC_UUID
        )
    }

    /**
     * 共有鍵の通知の受信を許可する
     *
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果
     */
    fun enableNotificationSharedSecret(
        selectedLock: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableNotificationSharedSecret: selectedLock=$selectedLock"
        )
        // Enables the notifications that complete writeSharedSecret.
        return enableCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_SHARED_SECRET_CHARACTERISTIC_UUID
        )
    }

    /**
     * 共有鍵＆連続安全番号の通知の受信を許可する
     *
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果
     */
    fun enableNotificationNonceKdf(
        selectedLock: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableNotificationNonceKdf: selectedLock=$selectedLock"
        )
        // Enables the notifications that complete writeNonceKdf.
        return enableCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_CONTROL_SERVICE_UUID,
            BluetoothLowEnergyConstant.CONTROL_SERVICE_NONCE_KDF_CHARACTERISTIC_UUID
        )
    }

    /**
     * 初期安全鍵の通知の受信を許可する
     *
     * @param selectedLock 対応ロックのインデックス
     * @return 実行結果
     */
    fun enableNotificationInitializeSecureNum(
        selectedLock: Int
    ): Observable<Unit> {
        DebugLog.d(
            TAG,
            "enableNotificationInitializeSecureNum: selectedLock=$selectedLock"
        )
        // Enables the notifications that complete writeInitializeSecureNum.
        return enableCharacteristicCommon(
            selectedLock,
            BluetoothLowEnergyConstant.SADIOT_ONETIME_SERVICE_UUID,
            BluetoothLowEnergyConstant.REGISTER_SERVICE_INITIALIZE_SECURE_NUMBER_CHARACTERISTIC_UUID
        )
    }


}
