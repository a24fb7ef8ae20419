/*
 * Runs a smart lock firmware update over Bluetooth through the Nordic DFU library and reports the
 * outcome to a listener supplied by the caller. startOta checks that the product is supported,
 * stores the context and listener, registers dfuProgressListener, and then launches
 * SmartLockDfuService for the given address and zip path. Events from the service come back
 * through DfuServiceListenerHelper. Progress percentages are forwarded to the caller; on
 * completion or error the listener unregisters itself before notifying the caller. A second
 * startOta call on the same instance replaces the stored context and listener.
 */
package com.au.meldario.manager

import android.content.Context
import com.au.meldario.application.HomeApp
import com.au.meldario.service.SmartLockDfuService
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import java.util.UUID
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class SmartLockDfuServiceManager {

    /**
     * The two channel strings are read from resources when the companion first initializes, so the
     * HomeApp instance must already exist by then.
     */
    companion object {
        private val TAG = SmartLockDfuServiceManager::class.java.simpleName

        const val channelId: String = "dfu"
        val channelName: String = HomeApp.getInstance().applicationContext.getString(
            R.string.smart_lock_02_update_firmware_channel_title
        )
        val channelDescription: String =
            HomeApp.getInstance().applicationContext.getString(R.string.smart_lock_02_update_firmware_channel_description)
    }

    /**
     * Set by startOta before registration, so resetListener always finds it initialized.
     */
    private lateinit var mContext: Context
    private var filePath: String? = null
    /**
     * Replaced on each startOta call, so only the most recent caller receives events.
     */
    private lateinit var mDfuStatusListener: DfuStatusListener

    fun startOta(
        context: Context,
        address: String,
        filePath: String,
        listener: DfuStatusListener
    ) {
        // For an unsupported product, onError fires synchronously and nothing is registered or
        // started.
        if (!HomeApp.getInstance().isSupportSmartLock02()) {
            DebugLog.d(TAG, "DFU update: product type is not supported")
            listener.onError()
            return
        }

        mContext = context
        this.filePath = filePath
        mDfuStatusListener = listener;

        HomeApp.getInstance().createSmartLockDfuNotificationChannel()

        // Registered before start() so that events from the service's first steps are not missed.
        // The same instance is later passed to unregister.
        DfuServiceListenerHelper.registerProgressListener(
            context,
            dfuProgressListener
        )

        // Disables the library's own notification, keeps the bond, waits 300 ms before preparing
        // data objects, allows 3 retries, and sets custom UUIDs for both buttonless and secure
        // DFU.
        val starter: DfuServiceInitiator = DfuServiceInitiator(address)
            .setDisableNotification(true)
            .setDeviceName("AnshinL")
            .setKeepBond(true)
            .setPrepareDataObjectDelay(300L)
            .setCustomUuidsForButtonlessDfuWithoutBondSharing(
                UUID.fromString("D9A2158A-4810-46BF-98DB-0BFE9BD5C9AE"),
                UUID.fromString("D9A20003-4810-46BF-98DB-0BFE9BD5C9AE")
            )
            // Select UUIDs for the custom secure DFU service
            .setCustomUuidsForSecureDfu(
                UUID.fromString("D9A2158A-4810-46BF-98DB-0BFE9BD5C9AE"),
                UUID.fromString("D9A20001-4810-46BF-98DB-0BFE9BD5C9AE"),
                UUID.fromString("D9A20002-4810-46BF-98DB-0BFE9BD5C9AE")
            )
            .setNumberOfRetries(3)
        // filePath must point to a DFU zip package; the transfer itself runs inside the started
        // service.
        starter.setZip(filePath)
        starter.start(context, SmartLockDfuService::class.java)
    }


    /**
     * Detaches dfuProgressListener using the context saved by startOta. It is called only from
     * onDfuCompleted and onError.
     */
    private fun resetListener() {
        DfuServiceListenerHelper.unregisterProgressListener(
            mContext,
            dfuProgressListener
        )
    }

    /**
     * Built at construction, so it exists before startOta registers it. Apart from progress,
     * completion and error, every callback only logs.
     */
    private val dfuProgressListener = object : DfuProgressListener {
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            DebugLog.d(
                TAG, "dfu listener onProgressChanged "
                        + "deviceAddress: " + deviceAddress + ", percent: " + percent
            )
            // Only the percentage is forwarded; speed, average speed and part counts are dropped.
            mDfuStatusListener.onProgressChanged(percent)
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            DebugLog.d(TAG, "dfu listener onDeviceDisconnecting deviceAddress: $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDeviceDisconnected deviceAddress: $deviceAddress"
            )

        }

        override fun onDeviceConnected(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDeviceConnected deviceAddress: $deviceAddress"
            )

        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDfuProcessStarting deviceAddress: $deviceAddress"
            )

        }

        // An abort is only logged: the listener stays registered and the caller receives no
        // callback.
        override fun onDfuAborted(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDfuAborted deviceAddress: $deviceAddress"
            )

        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onEnablingDfuMode deviceAddress: $deviceAddress"
            )

        }

        override fun onDfuCompleted(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDfuCompleted: deviceAddress=" + deviceAddress
            )
            // Unregistering before notifying means no later events from the service reach this
            // instance.
            resetListener()
            mDfuStatusListener.onCompleted()
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onFirmwareValidating deviceAddress: $deviceAddress"
            )
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDfuProcessStarted deviceAddress: $deviceAddress"
            )
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            DebugLog.d(
                TAG,
                "dfu listener onDeviceConnecting deviceAddress: $deviceAddress"
            )
        }

        // The error and errorType codes reach only the log; the caller's onError carries no
        // detail.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            DebugLog.d(
                TAG, "dfu listener onError " +
                        "deviceAddress: " + deviceAddress + ","
                        + "error: " + error + ", "
                        + "errorType: " + errorType
                        + " message: " + message
            )
            resetListener()
            mDfuStatusListener.onError()
        }
    }

    /**
     * Callers receive progress percentages, then onCompleted or onError when the update ends.
     * onError also covers an unsupported product.
     */
    interface DfuStatusListener {
        fun onProgressChanged(percent: Int)

        fun onCompleted()

        fun onError()
    }
}
