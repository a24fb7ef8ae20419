/*
 * A BluetoothLowEnergyException subtype built with the fixed text otherHubAlreadyExistException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyOtherHubAlreadyExistException :
    BluetoothLowEnergyException("otherHubAlreadyExistException")
