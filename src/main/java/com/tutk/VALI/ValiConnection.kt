/*
 * Connects one device uid per channel by packing credentials into a Bundle for native connect, and
 * forwards disconnect, state, listener and interrupt calls. Companion functions hold process-wide
 * settings and LAN search, adapting native callbacks so results reach the caller as LanSearchInfo.
 * Auth key changes run on a background thread. A per-channel flag map, set before the thread
 * starts and cleared after the listener returns, turns away a second change on the same channel.
 */
package com.tutk.VALI

import android.content.Context
import android.os.Bundle
import com.tutk.IOTC.TUTKRegion
import com.tutk.VALI.aidl.OnConnectionListener
import com.tutk.VALI.aidl.OnLanSearchListener
import com.tutk.VALI.aidl.OnPasswordChangedListener
import com.tutk.VALI.util.AuthInfo
import com.tutk.VALI.util.LanSearchInfo
import kotlin.concurrent.thread

class ValiConnection(private val context: Context, private val uid: String) {

    companion object {

        private const val TAG: String = "ValiConnection"

        var connectRealm: String = "tutk"

        /**
         * Command reply: Success
         */
        val VALI_ER_NO_ERROR = 0

        /**
         * Command reply: Failed, The target camera is being used by other user.
         */
        val VALI_ER_CHANNEL_USEING = 1

        /**
         * Command reply: Failed, Invalid parameters.
         */
        val VALI_ER_PARAMETER_ERROR = 2

        /**
         * Command reply: Other errors.
         */
        val VALI_ER_OTHERS_ERROR = 255

        /**
         * Set Max Camera Limit for PeerMode
         */
        internal fun setMaxCameraLimit(limitSessions: Int, limitChannels: Int) = nativeSetMaxCameraLimit(limitSessions, limitChannels)

        internal fun setMasterRegion(region: TUTKRegion) = nativeSetMasterRegion(region.value)

        /**
         * The adapter converts a non-null Bundle into LanSearchInfo and forwards null as null;
         * isStopped passes through unchanged either way.
         */
        internal fun lanSearchStart(timeoutOfSec: Int, callback: OnLanSearchListener) = nativeLanSearchStart(timeoutOfSec, object : OnNativeLanSearchListener {
            override fun onSearched(bundle: Bundle?, isStopped: Boolean) {
                bundle?.let {
                    callback.onSearched(LanSearchInfo(it), isStopped)
                } ?: callback.onSearched(null, isStopped)
            }
        })

        internal fun lanSearchStop() = nativeLanSearchStop()

        @JvmStatic
        private external fun nativeSetMaxCameraLimit(limitSessions: Int, limitChannels: Int)

        @JvmStatic
        private external fun nativeSetMasterRegion(region: Int)
        @JvmStatic
        private external fun nativeLanSearchStart(timeoutOfSec: Int, callback: OnNativeLanSearchListener)
        @JvmStatic
        private external fun nativeLanSearchStop()

        private val AUTH_SETTINGS_KEY = "VALISettings_Authkey"
    }

    /**
     * Maps a channel to its in-progress flag for changeAuthKeyWithPassword. A channel counts as
     * busy only when its value is true. Entries are removed, not set false, when a change
     * finishes, and the map is only touched inside blocks synchronized on itself.
     */
    private val mChangeAuthWithPasswordCheck = HashMap<Int, Boolean>()

    fun connect(channel: Int,
                account: String,
                password: String,
                callback: OnConnectionListener): Int {
        // securityMode is sent as the ordinal of AuthInfo.SecurityMode.Auto, so reordering that
        // enum changes the value native code receives.
        val bundle = Bundle()
        bundle.putString("accountOrIdentity", account)
        bundle.putString("passwordOrToken", password)
        bundle.putInt("securityMode", AuthInfo.SecurityMode.Auto.ordinal)
        return nativeConnect(uid, channel, bundle, callback)
    }

    fun connectWithAuth(channel: Int,
                        authInfo: AuthInfo,
                        callback: OnConnectionListener): Int {
        // Sends the whole AuthInfo with enum fields encoded by ordinal. The account and password
        // keys are the same as in connect.
        val bundle = Bundle()
        bundle.putString("authKey", authInfo.authKey)
        bundle.putInt("authType", authInfo.authType.ordinal)
        bundle.putInt("securityMode", authInfo.securityMode.ordinal)
        bundle.putString("accountOrIdentity", authInfo.accountOrIdentity)
        bundle.putString("passwordOrToken", authInfo.passwordOrToken)
        return nativeConnect(uid, channel, bundle, callback)
    }


    fun disconnect(channel: Int) = nativeDisconnect(uid, channel)

    /**
     * onDisconnected runs on the new thread after nativeDisconnect returns, whatever its result;
     * callers needing another thread must switch themselves.
     */
    fun disconnectAsync(channel: Int, onDisconnected: ()->Unit) {
        Thread {
            nativeDisconnect(uid, channel)
            onDisconnected()
        }.start()
    }

    /**
     * Get connected state
     *
     * @return [VALIAPIs.VALI_CON_UID_CONNECTING], [VALIAPIs.VALI_CON_UID_CONNECTED],
     * [VALIAPIs.VALI_CON_AV_CONNECTING], [VALIAPIs.VALI_CON_AV_CONNECTED]
     */
    fun getConnectState(channel: Int): Int = nativeGetConnectState(uid, channel)

    fun isConnected(channel: Int): Boolean = nativeIsConnected(uid, channel)

    fun setConnectionListener(channel: Int, callback: OnConnectionListener) =
            nativeSetConnectStateListener(uid, channel, callback)

    /**
     * The type is sent as its ordinal (for example, TYPE_SPEAKER is 2), so reordering
     * INTERRUPT_TYPE changes the value sent.
     */
    fun interrupt(channel: Int, type: VALIAPIs.INTERRUPT_TYPE) =  nativeInterrupt(uid, channel, type.ordinal)

    fun changeAuthKeyWithPassword(
            channel: Int, oldPassword: String,
            newPassword: String, listener: OnPasswordChangedListener?): Boolean
    {
        // Check and set share one lock, so only one caller per channel gets through. A later
        // caller gets false at once, and its listener is never called.
        synchronized(mChangeAuthWithPasswordCheck) {
            if (true == mChangeAuthWithPasswordCheck[channel]) {
                return false
            }

            mChangeAuthWithPasswordCheck[channel] = true
        }
        thread {
            val bundle = Bundle()
            val ret = nativeChangeAuthKeyWithPassword(
                    uid, channel, oldPassword, newPassword, bundle)
            // Only VALI_ER_NO_ERROR counts as success; any other return is reported through onError.
            if (ret == VALI_ER_NO_ERROR) {
                // The new key comes from the auth_key entry that the native call filled, and is an
                // empty string if that entry is absent.
                val auth = bundle.getString("auth_key", "")
                listener?.onAuthKey(auth!!)
            } else {
                listener?.onError(ret)
            }
            // The flag is cleared only after the listener returns, so a listener that starts
            // another change on this channel gets false.
            synchronized(mChangeAuthWithPasswordCheck) {
                mChangeAuthWithPasswordCheck.remove(channel)
            }
        }
        // True only means the change was started; the outcome arrives through listener, if one was
        // given.
        return true
    }

    private external fun nativeConnect(
                        uid: String,
                        channel: Int,
                        deviceInfo: Bundle,
                        callback: OnConnectionListener): Int

    private external fun nativeChangeAuthKeyWithPassword(
                        uid: String,
                        channel: Int,
                        old_pwd: String,
                        new_pwd: String,
                        bundle: Bundle): Int

    private external fun nativeDisconnect(uid: String, channel: Int): Boolean

    private external fun nativeGetConnectState(uid: String, channel: Int): Int
    private external fun nativeIsConnected(uid: String, channel: Int): Boolean
    private external fun nativeInterrupt(uid: String, channel: Int, type: Int)
    private external fun nativeSetConnectStateListener(uid: String, channel: Int, callback: OnConnectionListener): Boolean
}
