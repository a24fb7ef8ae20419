/*
 * A BluetoothLowEnergyException subtype built with the fixed text otaJobCommandProgressException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOtaJobCommandProgressException :
    BluetoothLowEnergyException("otaJobCommandProgressException")
