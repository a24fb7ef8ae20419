/*
 * A BluetoothLowEnergyException subtype built with the fixed text remoteCommandDoingException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteCommandDoingException :
    BluetoothLowEnergyException("remoteCommandDoingException")
