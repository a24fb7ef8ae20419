/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationClosePositionException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationClosePositionException :
    BluetoothLowEnergyException("operationClosePositionException")
