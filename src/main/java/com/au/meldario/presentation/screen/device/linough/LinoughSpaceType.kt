/*
 * Lists Linough smart lock space kinds, each with an integer type code.
 */
package com.au.meldario.presentation.screen.device.linough

/**
 * Linoughのスマートロックのスペース種別
 */
enum class LinoughSpaceType(val type: Int) {

    ROOM(1),

    FACILITY(2),

    ENTRANCE(3),

}
