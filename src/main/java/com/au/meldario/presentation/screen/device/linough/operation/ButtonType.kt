/*
 * The two button kinds, POSITIVE and NEGATIVE, used as BlueButton's type.
 */
package com.au.meldario.presentation.screen.device.linough.operation

enum class ButtonType{
    POSITIVE,
    NEGATIVE
}
