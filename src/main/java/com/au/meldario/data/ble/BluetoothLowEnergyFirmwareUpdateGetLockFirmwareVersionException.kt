package com.au.meldario.data.ble

/**
 * firmware update 開始時にファームウェアバージョン取得失敗
 **/
class BluetoothLowEnergyFirmwareUpdateGetLockFirmwareVersionException :
    BluetoothLowEnergyException("firmwareUpdateGetLockFirmwareVersionException")
