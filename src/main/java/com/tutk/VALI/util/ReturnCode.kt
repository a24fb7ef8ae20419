/*
 * Base result: the native success flag plus status_code, which is -1 when absent.
 */
package com.tutk.VALI.util

import android.os.Bundle

open class ReturnCode(val ret: Boolean, bundle: Bundle) {
    val status_code: Int = bundle.getInt("status_code", -1)
}
