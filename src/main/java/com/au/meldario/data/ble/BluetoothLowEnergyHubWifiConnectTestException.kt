/*
 * A BluetoothLowEnergyException subtype built with the fixed text hubWifiConnectTestException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyHubWifiConnectTestException :
    BluetoothLowEnergyException("hubWifiConnectTestException")
