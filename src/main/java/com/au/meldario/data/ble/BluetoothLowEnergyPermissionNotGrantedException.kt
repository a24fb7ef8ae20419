/*
 * A BluetoothLowEnergyException subtype built with the fixed text permissionNotGrantedException.
 */
package com.au.meldario.data.ble

class BluetoothLowEnergyPermissionNotGrantedException :
    BluetoothLowEnergyException("permissionNotGrantedException")
