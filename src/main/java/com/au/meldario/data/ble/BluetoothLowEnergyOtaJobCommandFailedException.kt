/*
 * A BluetoothLowEnergyException subtype built with the fixed text otaJobCommandFailedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOtaJobCommandFailedException :
    BluetoothLowEnergyException("otaJobCommandFailedException")
