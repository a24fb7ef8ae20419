package com.au.meldario.data.ble

/**
 * デバイス初期化済みエラー
 **/
class BluetoothLowEnergyDeviceInitializedException :
    BluetoothLowEnergyException("initializedException")
