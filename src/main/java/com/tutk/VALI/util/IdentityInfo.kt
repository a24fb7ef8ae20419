/*
 * Extends ReturnCode with the identity and token strings, each null when absent.
 */
package com.tutk.VALI.util

import android.os.Bundle

class IdentityInfo(ret: Boolean, bundle: Bundle) : ReturnCode(ret, bundle) {
    // Return from create identity
    val identity: String? = bundle.getString("identity")
    val token: String? = bundle.getString("token")
}
