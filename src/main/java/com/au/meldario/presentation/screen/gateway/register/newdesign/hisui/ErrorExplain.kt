package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

/**
 * Holds a summary and its detail text for an error. Neither may be null.
 */
data class ErrorExplain(
    val summary: String,
    val detail: String
)
