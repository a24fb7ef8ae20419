/*
 * Lists three contact modes, NONE among them, with no attached data.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

enum class ContactType {
    EDIT_TEXT, REFERENCE_CONTACT, NONE
}
