/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * remoteAutoLockRemoteLockException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteAutoLockRemoteLockException :
    BluetoothLowEnergyException("remoteAutoLockRemoteLockException")
