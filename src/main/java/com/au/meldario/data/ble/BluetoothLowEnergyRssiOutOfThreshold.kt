/*
 * A BluetoothLowEnergyException subtype built with the fixed text rssiOutOfThreshold.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRssiOutOfThreshold :
    BluetoothLowEnergyException("rssiOutOfThreshold")
