package com.tutk.VALI

import android.os.Bundle
import com.tutk.VALI.util.IdentityInfo
import com.tutk.VALI.util.ReturnCode

/**
 * Wraps the native token calls for one device uid. Each call passes an empty Bundle that the
 * native side fills with its results.
 */
class ValiToken(val uid: String) {

    /**
     * Create an identity token.
     * @param channel channel ID where communication wants to be established
     * @param identity identity for the client
     *
     * @return
     * ret: operation successfully or not
     * token: an identity token
     * status_code: result code
     */
    fun create(channel: Int, identity: String): IdentityInfo {
        val bundle = Bundle()
        // ret and status_code come back separately. When the bundle has no status_code, it reads
        // as -1.
        val ret = nativeCreateTokenViaIdentity(uid, channel, identity, bundle)
        // identity and token stay null if the native call did not put them in the bundle.
        return IdentityInfo(ret, bundle)
    }

    /**
     * Delete an identity token.
     * @param channel channel ID where communication wants to be established
     * @param identity an identity that wants to be deleted
     *
     * @return
     * ret: operation successfully or not
     * status_code: result code
     */
    fun delete(channel: Int, identity: String): ReturnCode {
        val bundle = Bundle()
        val ret = nativeDeleteTokenViaIdentity(uid, channel, identity, bundle)
        return ReturnCode(ret, bundle)
    }

    /**
     * Get the identities of the device.
     * @param channel channel ID where communication wants to be established
     * @param identities list that receives the identities
     *
     * @return
     * ret: operation successfully or not
     * status_code: result code
     */
    fun getIdentities(channel: Int, identities: ArrayList<String>): ReturnCode {
        // Results are appended to identities, which is never cleared first.
        val bundle = Bundle()
        val ret = nativeGetIdentities(uid, channel, bundle)
        // If the key is absent, the caller's list is left as it was.
        bundle.getStringArray("identities")?.let { identities.addAll(it) }
        return ReturnCode(ret, bundle)
    }

    private external fun nativeCreateTokenViaIdentity(uid: String, channel: Int, identity: String, bundle: Bundle): Boolean
    private external fun nativeDeleteTokenViaIdentity(uid: String, channel: Int, identity: String, bundle: Bundle): Boolean
    private external fun nativeGetIdentities(uid: String, channel: Int, bundle: Bundle): Boolean

}
