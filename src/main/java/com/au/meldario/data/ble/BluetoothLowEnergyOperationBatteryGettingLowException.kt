/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * operationBatteryGettingLowException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationBatteryGettingLowException :
    BluetoothLowEnergyException("operationBatteryGettingLowException")
