/*
 * A BluetoothLowEnergyException subtype built with the fixed text getCurrentLocationException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyGetCurrentLocationException :
    BluetoothLowEnergyException("getCurrentLocationException")
