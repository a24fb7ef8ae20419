/*
 * A BluetoothLowEnergyException subtype built with the fixed text gpsDisabledException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyGpsDisabledException :
    BluetoothLowEnergyException("gpsDisabledException")
