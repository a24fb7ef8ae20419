/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationOpenPositionNotSet.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationOpenPositionNotSet :
    BluetoothLowEnergyException("operationOpenPositionNotSet")
