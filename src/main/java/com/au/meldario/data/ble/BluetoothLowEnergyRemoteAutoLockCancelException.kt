/*
 * A BluetoothLowEnergyException subtype built with the fixed text remoteAutoLockCancelException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteAutoLockCancelException :
    BluetoothLowEnergyException("remoteAutoLockCancelException")
