/*
 * A BluetoothLowEnergyException subtype built with the fixed text mainLockMaxCountException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyMainLockMaxCountException :
    BluetoothLowEnergyException("mainLockMaxCountException")
