/*
 * A BluetoothLowEnergyException subtype built with the fixed text lockCommandFailedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyLockCommandFailedException :
    BluetoothLowEnergyException("lockCommandFailedException")
