/*
 * A BluetoothLowEnergyException subtype built with the fixed text invalidParamException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyInvalidParamException :
    BluetoothLowEnergyException("invalidParamException")
