/*
 * A BluetoothLowEnergyException subtype built with the fixed text getLockSettingsException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyGetLockSettingsException :
    BluetoothLowEnergyException("getLockSettingsException")
