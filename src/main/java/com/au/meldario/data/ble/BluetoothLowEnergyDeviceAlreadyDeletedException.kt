package com.au.meldario.data.ble

/**
 * デバイス削除済みエラー
 **/
class BluetoothLowEnergyDeviceAlreadyDeletedException :
    BluetoothLowEnergyException("deviceAlreadyDeletedException")
