/*
 * A BluetoothLowEnergyException subtype built with the fixed text widgetTimeOutException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyWidgetTimeOutException :
    BluetoothLowEnergyException("widgetTimeOutException")
