/*
 * A BluetoothLowEnergyException subtype built with the fixed text remoteCommandException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteCommandException :
    BluetoothLowEnergyException("remoteCommandException")
