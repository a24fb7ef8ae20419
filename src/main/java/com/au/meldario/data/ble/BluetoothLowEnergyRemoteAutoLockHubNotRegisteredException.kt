/*
 * A BluetoothLowEnergyException subtype built with the fixed text
 * remoteAutoLockHubNotRegisteredException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyRemoteAutoLockHubNotRegisteredException :
    BluetoothLowEnergyException("remoteAutoLockHubNotRegisteredException")
