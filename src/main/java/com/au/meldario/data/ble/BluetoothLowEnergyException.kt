/*
 * Open base exception carrying a message; each subclass passes a fixed string.
 */
package com.au.meldario.data.ble

open class BluetoothLowEnergyException(message: String) : Exception(message)
