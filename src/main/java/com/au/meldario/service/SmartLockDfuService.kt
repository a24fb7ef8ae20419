/*
 * Subclasses the Nordic DFU library's base service, returning false for debug and null as the
 * notification target activity.
 */
package com.au.meldario.service

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * DFUサービス.
 */
class SmartLockDfuService : DfuBaseService() {
    override fun isDebug(): Boolean {
        return false
    }

    override fun getNotificationTarget(): Class<out Activity>? {
        return null
    }
}
