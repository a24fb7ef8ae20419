/*
 * A BluetoothLowEnergyException subtype built with the fixed text powerOffException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyPowerOffException :
    BluetoothLowEnergyException("powerOffException")
