/*
 * A BluetoothLowEnergyException subtype built with the fixed text otaJobIsInProgressException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOtaJobIsInProgressException :
    BluetoothLowEnergyException("otaJobIsInProgressException")
