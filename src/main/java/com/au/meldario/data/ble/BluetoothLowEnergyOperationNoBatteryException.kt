/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationNoBatteryException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationNoBatteryException :
    BluetoothLowEnergyException("operationNoBatteryException")
