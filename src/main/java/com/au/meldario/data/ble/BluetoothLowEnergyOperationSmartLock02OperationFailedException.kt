/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * operationSmartLock02OperationFailedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationSmartLock02OperationFailedException :
    BluetoothLowEnergyException("operationSmartLock02OperationFailedException")
