/*
 * A BluetoothLowEnergyException subtype built with the fixed text handsFreeDeviceNotRegistered.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyHandsFreeDeviceNotRegistered :
    BluetoothLowEnergyException("handsFreeDeviceNotRegistered")
