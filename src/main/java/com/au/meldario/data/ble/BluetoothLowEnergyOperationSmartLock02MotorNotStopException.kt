/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * operationSmartLock02MotorNotStopException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationSmartLock02MotorNotStopException :
    BluetoothLowEnergyException("operationSmartLock02MotorNotStopException")
