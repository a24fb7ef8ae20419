/*
 * Callbacks for a shortcut; a tap passes the ShortcutItem and a long press passes nothing.
 */
package com.au.meldario.presentation.screen.timeline

interface ShortcutClickListener {
    fun onClick(item: ShortcutItem)
    fun onLongClick()
}
