/*
 * Names the registration choices: two infrared remote models and a selection step.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

enum class RegisterRemoconType {
    IR_01, IR_02, SELECT
}
