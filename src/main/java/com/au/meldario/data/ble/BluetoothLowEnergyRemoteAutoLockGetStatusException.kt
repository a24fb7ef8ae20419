/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * remoteAutoLockGetStatusException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteAutoLockGetStatusException :
    BluetoothLowEnergyException("remoteAutoLockGetStatusException")
