/*
 * Carries credentials and connection options; the mutable fields keep fixed defaults until a
 * caller assigns them.
 */
package com.tutk.VALI.util

/**
 * It's used to do authentication.
 */
class AuthInfo(val authKey: String) {
    enum class AuthType {
        Password,
        Token
    }

    enum class SecurityMode {
        Simple,
        Dtls,
        Auto
    }


    /**
     * Password authentication is the default type.
     */
    var authType = AuthType.Password
    var securityMode = SecurityMode.Auto
    var accountOrIdentity = "admin"
    var passwordOrToken = "888888"
}
