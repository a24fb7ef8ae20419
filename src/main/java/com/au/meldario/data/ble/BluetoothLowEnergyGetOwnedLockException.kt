/*
 * A BluetoothLowEnergyException subtype built with the fixed text getOwnedLockException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyGetOwnedLockException :
    BluetoothLowEnergyException("getOwnedLockException")
