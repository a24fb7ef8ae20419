/*
 * A BluetoothLowEnergyException subtype built with the fixed text hubOtaNotUpToDateException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyHubOtaNotUpToDateException :
    BluetoothLowEnergyException("hubOtaNotUpToDateException")
