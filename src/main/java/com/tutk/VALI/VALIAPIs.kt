package com.tutk.VALI

import android.content.Context
import com.tutk.IOTC.TUTKRegion
import com.tutk.VALI.aidl.OnLanSearchListener

/**
 * Every member below is bound to the same uid; only the connection member also takes the context.
 */
class
/**
 * Create VALIAPIs object that can use APIs to get low level API object to use.
 * @param context App Context
 * @param uid target device ID
 */
VALIAPIs(context: Context, uid: String) {
    /**
     * The APIs is used to handle audio.
     */
    val audio = ValiAudio(uid)
    /**
     * The APIs is used to get device information.
     */
    val info = ValiInformation(uid)
    /**
     * The APIs is used to manage connection.
     */
    val connection = ValiConnection(context, uid)
    /**
     * The APIs is used to handle IO control command.
     */
    val ioCtrl = ValiIOCtrl(uid)
    /**
     * The APIs is used to handle recording.
     */
    @Deprecated("Not support")
    val record = ValiRecord(uid)
    /**
     * The APIs is used to handle video stream frame.
     */
    val video = ValiVideo(uid)

    /**
     * The APIs is used to obtain authentication token for tutk cloud service
     */
    val token = ValiToken(uid)

    /**
     * Interrupt type
     */
    enum class INTERRUPT_TYPE{
        // ValiConnection.interrupt sends ordinal(), so the order of these entries is the value
        // native code receives: TYPE_NONE is 0 and TYPE_LISTENER is 3. Reordering or inserting
        // entries changes what is sent.
        TYPE_NONE,
        TYPE_CONNECTION, //interrupt the connection which is connecting
        TYPE_SPEAKER, //interrupt the connection which is sending audio data to device
        TYPE_LISTENER //interrupt the connection which is receiving audio & video data from device
    }


    // These error codes are negative. ValiConnection has constants with the same names but
    // different values (0, 1, 2, 255) for command replies, so check which class a code comes from
    // before comparing.
    companion object {
        /**
         * Channel is in use.
         */
        const val VALI_ER_CHANNEL_USEING = -100001

        /**
         * Parameter error.
         */
        const val VALI_ER_PARAMETER_ERROR = -100002

        /**
         * Specify UID is not found.
         */
        const val VALI_ER_UID_NOT_FOUND = -100003

        /**
         * Specify Channel is not found.
         */
        const val VALI_ER_CHANNEL_NOT_FOUND = -100004

        /**
         * None error.
         */
        const val VALI_ER_NO_ERROR = 0

        /**
         * Other error.
         */
        const val VALI_ER_OTHERS_ERROR = -109999

        //*-- For VALI connect state --* /

        /**
         * VALI is connecting by UID.
         */
        const val VALI_CON_UID_CONNECTING = 1

        /**
         * VALI is connected by UID.
         */
        const val VALI_CON_UID_CONNECTED = 2

        /**
         * VALI av connecting.
         */
        const val VALI_CON_AV_CONNECTING = 49

        /**
         * VALI av connected.
         */
        const val VALI_CON_AV_CONNECTED = 50

        /**
         * IOTC version.
         */
        lateinit var iotcVer: String

        /**
         * VALI version.
         */
        lateinit var valiVer: String

        /**
         * Start LAN search.
         * To get a "list result" with "an invoking".
         * @param timeoutOfSec a timeout period of second(s) for each invoking
         * @param listener to return a list of LAN search result
         */
        fun lanSearchStart(timeoutOfSec: Int, listener: OnLanSearchListener) = ValiConnection.lanSearchStart(timeoutOfSec, listener)

        /**
         * Stop LAN search.
         * @see lanSearchStart
         */
        fun lanSearchStop() = ValiConnection.lanSearchStop()

        /**
         * Set Max Camera Limit for PeerMode
         * @param limitSessions max number of sessions
         * @param limitChannels max number of channels for per session
         */
        fun setMaxCameraLimit(limitSessions: Int, limitChannels: Int) = ValiConnection.setMaxCameraLimit(limitSessions, limitChannels)

        /**
         * Set master uid's region for identitiy mode
         * @param region region of TUTKRegion
         */
        fun setMasterRegion(region: TUTKRegion) = ValiConnection.setMasterRegion(region)

        /**
         * Set license key
         * @param licenseKey license key
         * @returns setting result
         */
        fun setLicenseKey(licenseKey: String): Int = nativeSetLicenseKey(licenseKey)

        /**
         * TUTK log setting
         * @param path path for save tutk log file
         */
        fun enabledTutkLog(path: String): Unit = nativeEnabledTutkLog(path)

        /**
         * Enable APIs log
         * @param isEnabled true is enabled, otherwise is not.
         */
        fun enabledLog(isEnabled: Boolean): Unit = nativeEnabledLog(isEnabled)

        @JvmStatic
        private external fun nativeSetLicenseKey(licenseKey: String): Int
        @JvmStatic
        private external fun nativeEnabledTutkLog(path: String)
        @JvmStatic
        private external fun nativeEnabledLog(isEnabled: Boolean)
        /**
         * This runs when VALIAPIs is first initialised, which is before any member is built in the
         * constructor. ValiAudio, ValiConnection, ValiIOCtrl and ValiInformation load no library
         * themselves, so their native calls rely on this having run first.
         */
        init {
            // Throws UnsatisfiedLinkError if the library is not packaged for the device ABI, which
            // makes VALIAPIs class initialisation fail.
            System.loadLibrary("VALIAPIs")
        }
    }

}
