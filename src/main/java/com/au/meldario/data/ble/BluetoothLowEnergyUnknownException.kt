/*
 * A BluetoothLowEnergyException subtype built with the fixed text unknownException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyUnknownException :
    BluetoothLowEnergyException("unknownException")
