/*
 * Only names the message ID 0x8005; it has no fields or parsing.
 */
package com.au.meldario.presentation.screen.camera

class SMsgAVIoctrlSetLedModeRes {
    companion object {
        const val ID = 0x8005
    }
}
