/*
 * A BluetoothLowEnergyException subtype built with the fixed text getRssiException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyGetRssiException :
    BluetoothLowEnergyException("getRssiException")
