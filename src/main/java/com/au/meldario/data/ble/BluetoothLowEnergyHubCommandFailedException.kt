/*
 * A BluetoothLowEnergyException subtype built with the fixed text hubCommandFailedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyHubCommandFailedException :
    BluetoothLowEnergyException("hubCommandFailedException")
