/*
 * Tells the dismiss callback which button closed the dialog.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

enum class ButtonType {
    POSITIVE, NEGATIVE;
}
