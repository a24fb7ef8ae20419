/*
 * Callback contract for reporting when a Bluetooth connection is established or lost.
 */
package com.au.meldario.presentation.screen.smartlock

interface BleConnectStateListener {
    fun onConnected()
    fun onDisconnected()
}
