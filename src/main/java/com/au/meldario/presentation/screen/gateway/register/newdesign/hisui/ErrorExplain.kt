package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

/**
 * Holds a title and its description text for an error. Neither may be null.
 */
data class ErrorExplain(
    val title: String,
    val description: String
)
