/*
 * The kinds of operation that each ListData entry is tagged with.
 */
package com.au.meldario.presentation.screen.timeline

enum class OpeType {
    REC_LIST,
    LIVE_VIEW,
    SD_LIST
}
