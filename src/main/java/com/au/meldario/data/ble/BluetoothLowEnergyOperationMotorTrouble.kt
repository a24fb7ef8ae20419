/*
 * A BluetoothLowEnergyException subtype built with the fixed text operationMotorTrouble.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOperationMotorTrouble :
    BluetoothLowEnergyException("operationMotorTrouble")
