/*
 * Maps appliance kind ids to Japanese labels for scene commands.
 */
package com.au.meldario.presentation.screen.scene

enum class CommandLabel(val kindId: Long, val label: String) {
    KIND_AIR_CONDITIONER(1, "エアコン"), // エアコン
    KIND_TV(2, "テレビ"), // テレビ
    KIND_LIGHT(4, "照明"); // 照明

    companion object {
        /**
         * An unknown id falls back to KIND_AIR_CONDITIONER, so of(3) returns エアコン.
         */
        fun of(kindId: Long): CommandLabel =
            values().find { it.kindId == kindId } ?: KIND_AIR_CONDITIONER
    }
}
