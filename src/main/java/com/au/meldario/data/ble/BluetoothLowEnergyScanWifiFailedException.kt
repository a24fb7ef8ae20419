/*
 * A BluetoothLowEnergyException subtype built with the fixed text scanWifiFailedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyScanWifiFailedException :
    BluetoothLowEnergyException("scanWifiFailedException")
