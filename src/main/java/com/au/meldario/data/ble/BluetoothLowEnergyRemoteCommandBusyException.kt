/*
 * A BluetoothLowEnergyException subtype built with the fixed text remoteCommandBusyException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteCommandBusyException :
    BluetoothLowEnergyException("remoteCommandBusyException")
