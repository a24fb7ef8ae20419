/*
 * A BluetoothLowEnergyException subtype built with the fixed text processException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyProcessException :
    BluetoothLowEnergyException("processException")
