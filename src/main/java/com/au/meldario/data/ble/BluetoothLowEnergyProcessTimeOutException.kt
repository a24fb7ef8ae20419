/*
 * A BluetoothLowEnergyException subtype built with the fixed text processTimeOutException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyProcessTimeOutException :
    BluetoothLowEnergyException("processTimeOutException")
