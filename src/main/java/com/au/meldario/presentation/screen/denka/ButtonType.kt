/*
 * The two dialog buttons, used as the keys of CreateDialogFragment's label map.
 */
package com.au.meldario.presentation.screen.denka

enum class ButtonType {
    POSITIVE,
    NEGATIVE
}
