/*
 * A BluetoothLowEnergyException subtype built with the fixed text lockStatusUnchanged.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyLockStatusUnchanged :
    BluetoothLowEnergyException("lockStatusUnchanged")
