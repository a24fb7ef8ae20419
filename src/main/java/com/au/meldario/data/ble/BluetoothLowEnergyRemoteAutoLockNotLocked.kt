/*
 * A BluetoothLowEnergyException subtype built with the fixed text remoteAutoLockNotLocked.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteAutoLockNotLocked :
    BluetoothLowEnergyException("remoteAutoLockNotLocked")
