/*
 * A BluetoothLowEnergyException subtype built with the fixed text lockOtaStartException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyLockOtaStartException :
    BluetoothLowEnergyException("lockOtaStartException")
