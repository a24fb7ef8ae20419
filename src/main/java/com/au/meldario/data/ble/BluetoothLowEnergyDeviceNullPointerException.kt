package com.au.meldario.data.ble

/**
 * デバイスNullエラー
 **/
class BluetoothLowEnergyDeviceNullPointerException :
    BluetoothLowEnergyException("deviceNullPointerException")
