/*
 * Lists the two remote-control setting actions and maps each one to the string resource used as
 * its title.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting

import com.au.gartanix.R

enum class ControlRemoconSettingType {
    RENAME,
    DELETE;

    val titleResourceId : Int
        get() {
            return when (this) {
                RENAME -> R.string.ghome_settings_appliance_rename
                DELETE -> R.string.ghome_settings_appliance_remove
            }
        }
}
