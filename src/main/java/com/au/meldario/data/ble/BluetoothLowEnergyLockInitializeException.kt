/*
 * A BluetoothLowEnergyException subtype built with the fixed text lockInitializeException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyLockInitializeException :
    BluetoothLowEnergyException("lockInitializeException")
