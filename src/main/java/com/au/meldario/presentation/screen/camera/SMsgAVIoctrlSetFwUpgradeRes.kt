/*
 * Only names the message ID 0x8011; it has no fields or parsing.
 */
package com.au.meldario.presentation.screen.camera

class SMsgAVIoctrlSetFwUpgradeRes {
    companion object {
        const val ID = 0x8011
    }
}
