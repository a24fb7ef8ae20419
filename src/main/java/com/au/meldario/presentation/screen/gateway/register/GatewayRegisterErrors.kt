package com.au.meldario.presentation.screen.gateway.register

import androidx.fragment.app.Fragment
import com.au.meldario.util.DebugLog

/**
 * Records a gateway registration failure that the screens handle themselves (they go on to the
 * read-failure screen), so the cause stays in the log.
 */
internal fun Fragment.reportError(message: String, error: Throwable) {
    DebugLog.e(javaClass.simpleName, message, error)
}
