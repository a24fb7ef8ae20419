/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationBatteryLowException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationBatteryLowException :
    BluetoothLowEnergyException("operationBatteryLowException")
