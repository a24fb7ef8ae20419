/*
 * Callback contract for handling a back key press.
 */
package com.au.meldario.presentation.screen.device.linough

interface OnBackKeyPressedListener {
    fun onBackPressed()
}
