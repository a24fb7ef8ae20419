/*
 * A BluetoothLowEnergyException subtype built with the fixed text scanException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyScanException :
    BluetoothLowEnergyException("scanException")
