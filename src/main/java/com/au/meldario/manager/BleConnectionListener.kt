/*
 * A pair of callbacks for connect and disconnect events, each given a nullable Int index.
 */
package com.au.meldario.manager

interface BleConnectionListener {
    fun onConnected(index: Int?)
    fun onDisconnected(index: Int?)
}
