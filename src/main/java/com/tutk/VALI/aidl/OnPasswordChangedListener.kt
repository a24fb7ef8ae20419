package com.tutk.VALI.aidl

/**
 * Receives the outcome of a password change: the new key on success, or an Int code on failure.
 */
interface OnPasswordChangedListener {
    /**
     * A listener that announce password_auth success.
     * @param authKey new password
     */
    fun onAuthKey(authKey: String)

    /**
     * A listener that tracks set password error result.
     * @param errorCode user password error's result code.
     */
    fun onError(errorCode: Int)
}
