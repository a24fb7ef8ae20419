/*
 * Two-valued mode flag, ADD or EDIT, with no data or behavior.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class EditMode {
    ADD,
    EDIT
}
