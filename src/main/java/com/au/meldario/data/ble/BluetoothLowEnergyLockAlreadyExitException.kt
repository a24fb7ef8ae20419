/*
 * A BluetoothLowEnergyException subtype built with the fixed text lockAlreadyExitException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyLockAlreadyExitException :
    BluetoothLowEnergyException("lockAlreadyExitException")
