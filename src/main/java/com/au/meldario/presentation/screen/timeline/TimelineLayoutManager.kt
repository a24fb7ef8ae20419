/*
 * Linear list layout whose vertical scrolling is turned off while the fragment reports shortcut
 * edit mode, rechecked on every scroll query.
 */
package com.au.meldario.presentation.screen.timeline

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class TimelineLayoutManager(private val fragment: TimelineFragment, activity: FragmentActivity):
    LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean {
        return !fragment.isShortcutEditMode
    }
}
