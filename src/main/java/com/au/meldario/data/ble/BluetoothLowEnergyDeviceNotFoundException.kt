package com.au.meldario.data.ble

/**
 * デバイス未検出エラー
 **/
class BluetoothLowEnergyDeviceNotFoundException :
    BluetoothLowEnergyException("deviceNotFound")
