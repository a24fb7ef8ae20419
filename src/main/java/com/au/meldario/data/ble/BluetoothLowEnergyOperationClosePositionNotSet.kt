/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationClosePositionNotSet.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationClosePositionNotSet :
    BluetoothLowEnergyException("operationClosePositionNotSet")
