/*
 * Describes one row of the add-shortcut list. The type code says what kind of row it is and which
 * nullable payload field holds its data. The companion factories build each kind with every other
 * payload left null, so code reading an item should branch on type before it touches a payload
 * field.
 */
package com.au.meldario.presentation.screen.timeline

import com.au.meldario.data.api.SensorDevice
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.LearningRemoconBrief
import com.au.gartanix.ghome.domain.entity.Smartplug03Status

/**
 * Items built by the factories carry at most one payload: margin and border rows carry none, and
 * every other kind fills only its own field.
 */
data class AddShortcutItem (
    val type: Int,
    val device: SensorDevice?,
    val remocon: ApplianceRemocon?,
    val learningRemocon:LearningRemoconBrief?,
    val smartplug03: Smartplug03Status?,
    val smartLock02: SmartLock02Data.OwnedLock?
) {
    /**
     * The codes skip values (4 follows 2, and 11 follows 7), so treat them as tags to compare, not
     * as a contiguous range or an index.
     */
    companion object {
        const val TYPE_MARGIN = 1
        const val TYPE_BORDER = 2
        const val TYPE_REMOCN = 4
        const val TYPE_LEARNING_REMOCN = 5
        const val TYPE_DEVICE = 6
        const val TYPE_SMARTPLUG03 = 7
        const val TYPE_SMARTLOCK02 = 11

        fun margin(): AddShortcutItem = AddShortcutItem(TYPE_MARGIN, null, null, null, null, null)

        fun border(): AddShortcutItem = AddShortcutItem(TYPE_BORDER, null, null, null, null, null)

        fun remocon(remocon: ApplianceRemocon): AddShortcutItem = AddShortcutItem(TYPE_REMOCN, null, remocon, null, null, null)

        fun learningRemocon(learningRemocon: LearningRemoconBrief): AddShortcutItem = AddShortcutItem(TYPE_LEARNING_REMOCN, null, null, learningRemocon, null, null)

        fun device(device: SensorDevice): AddShortcutItem = AddShortcutItem(TYPE_DEVICE, device, null, null, null, null)

        fun smartplug(smartplug03: Smartplug03Status): AddShortcutItem = AddShortcutItem(TYPE_SMARTPLUG03, null, null, null, smartplug03,null)

        fun smartLock02(smartLock02: SmartLock02Data.OwnedLock): AddShortcutItem = AddShortcutItem(TYPE_SMARTLOCK02, null, null,  null, null, smartLock02)
    }
}
