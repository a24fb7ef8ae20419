/*
 * Lists Linough smart lock device kinds, each with an integer type code.
 */
package com.au.meldario.presentation.screen.device.linough

/**
 * Linoughのスマートロックのデバイス種別
 */
enum class LinoughDeviceType(val type: Int) {

    NINJALOCKM(1),

    NINJAENTRANCE(2),

    EPIC(3);

}
