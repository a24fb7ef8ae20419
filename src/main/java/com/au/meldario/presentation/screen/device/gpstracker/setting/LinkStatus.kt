/*
 * Separates unlinked states by availability and linked states by lock.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

enum class LinkStatus {
    NOT_LINKED_AVAILABLE,
    NOT_LINKED_UNAVAILABLE,
    LINKED,
    LINKED_OTHER_LOCK
}
