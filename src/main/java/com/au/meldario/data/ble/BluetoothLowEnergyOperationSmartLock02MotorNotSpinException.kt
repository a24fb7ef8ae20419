/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * operationSmartLock02MotorNotSpinException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationSmartLock02MotorNotSpinException :
    BluetoothLowEnergyException("operationSmartLock02MotorNotSpinException")
