/*
 * A BluetoothLowEnergyException subtype built with the fixed text invalidDataException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyInvalidDataException :
    BluetoothLowEnergyException("invalidDataException")
