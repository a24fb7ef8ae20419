/*
 * Maps a type string to its GraphType constant; an unknown string, for example "pie", gives NONE.
 */
package com.au.meldario.presentation.screen.device.tmp

enum class GraphType(val type: String) {
    BAR_CHART("barChart"),
    LINE_CHART("lineChart"),
    NONE("none");

    companion object {
        fun of(type: String): GraphType = GraphType.values().firstOrNull { it.type == type } ?: NONE
    }
}
