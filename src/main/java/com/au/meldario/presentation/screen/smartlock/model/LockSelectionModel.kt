/*
 * Holds one lock's identity and signal strength (rssi) for a selection list; the four-argument
 * constructor sets position to an empty string, and toString prints every field.
 */
package com.au.meldario.presentation.screen.smartlock.model

class LockSelectionModel(
    var serialNumber: String,
    val lockName: String,
    val lockAddress: String,
    val position: String,
    val rssi: Int
) {

    constructor(serialNumber: String, lockName: String, lockAddress: String, rssi: Int) : this(
        serialNumber,
        lockName,
        lockAddress,
        "",
        rssi
    )

    override fun toString(): String =
        "serialNumber=$serialNumber, lockName=$lockName, lockAddress=$lockAddress, position=$position, rssi=$rssi"
}
