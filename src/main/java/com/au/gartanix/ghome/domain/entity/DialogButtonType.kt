/*
 * Tells apart the positive and negative button of a dialog.
 */
package com.au.gartanix.ghome.domain.entity

enum class DialogButtonType {
    POSITIVE,
    NEGATIVE
}
