/*
 * Pairs a TV's id with the name shown in the selection list.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

data class TV(
    val id: Long,
    val name: String
)
