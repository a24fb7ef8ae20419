/*
 * Holds one device's connection target (uid, channel, region) together with its authentication
 * settings, with the credential fields starting at the companion defaults. getAuthInfo turns those
 * settings into an AuthInfo, but only when an auth key was given.
 */
package com.tutk.kalaymodule.avmodule.info

import com.tutk.IOTC.TUTKRegion
import com.tutk.VALI.util.AuthInfo
import com.tutk.VALI.util.AuthInfo.AuthType
import com.tutk.VALI.util.AuthInfo.SecurityMode

open class AVDeviceInfo {
    var nickName: String? = null
    val uid: String?
    var channel: Int = 0
    var region: TUTKRegion = TUTKRegion.REGION_US

    var passwordOrToken: String = DEFAULT_PASSWORD_TOKEN
    var accountOrIdentity: String = DEFAULT_ACCOUNT_IDENTITY
    var authType: AuthType = DEFAULT_AUTH_YPE
    var securityMode: SecurityMode = DEFAULT_SECURITY_MODE

    var authKey: String? = null

    constructor(uid: String?) {
        this.uid = uid
    }

    constructor(uid: String?, authKey: String) {
        this.uid = uid
        this.authKey = authKey
    }

    /**
     * Returns null when no auth key is set, as after the one-argument constructor, so callers must
     * handle that case. Otherwise it builds a new AuthInfo each call from the current field
     * values, so reassigning a field here later does not change an AuthInfo returned earlier.
     */
    fun getAuthInfo(): AuthInfo? {
        if (authKey == null)
            return null

        val authInfo = AuthInfo(authKey!!)
        authInfo.passwordOrToken = passwordOrToken
        authInfo.accountOrIdentity = accountOrIdentity
        authInfo.authType = authType
        authInfo.securityMode = securityMode

        return authInfo
    }

    companion object {
        val DEFAULT_AUTH_KEY: String = "00000000"
        val DEFAULT_PASSWORD_TOKEN: String = "888888"
        val DEFAULT_ACCOUNT_IDENTITY: String = "admin"
        val DEFAULT_AUTH_YPE: AuthType = AuthType.Password
        val DEFAULT_SECURITY_MODE: SecurityMode = SecurityMode.Auto
    }
}
