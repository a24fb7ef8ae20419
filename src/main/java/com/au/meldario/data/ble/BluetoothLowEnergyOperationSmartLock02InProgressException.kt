/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * operationSmartLock02InProgressException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationSmartLock02InProgressException :
    BluetoothLowEnergyException("operationSmartLock02InProgressException")
