/*
 * BluetoothLowEnergyException subtype that always carries the fixed message "connectException".
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyConnectException : BluetoothLowEnergyException(
    "connectException"
)
