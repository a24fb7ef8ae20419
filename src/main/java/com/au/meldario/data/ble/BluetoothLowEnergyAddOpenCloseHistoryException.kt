/*
 * BluetoothLowEnergyException subtype that always carries the fixed message
 * "addOpenCloseHistoryException".
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyAddOpenCloseHistoryException : BluetoothLowEnergyException(
    "addOpenCloseHistoryException"
)
