/*
 * Adjusts a Material BottomNavigationView in two independent ways. One routine reaches into the
 * view's first child as its menu view and turns off shifting on every item. The other rebuilds the
 * icon and text tint so that checked items take a given color, while the disabled and default
 * colors stay as they were.
 */
package com.au.meldario.presentation.screen.main

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics

object BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    fun disableShiftMode(view: BottomNavigationView) {
        try {
            val menuView: BottomNavigationMenuView = view.getChildAt(0) as BottomNavigationMenuView
            for (i in 0 until menuView.childCount) {
                val item: BottomNavigationItemView = menuView.getChildAt(i) as BottomNavigationItemView
                // Each item stops shifting and keeps the checked state of its menu item.
                item.setShifting(false)
                item.setChecked(item.itemData?.isChecked == true)
            }
        } catch (ignored: Throwable) {
            // Any failure, such as the first child not being a BottomNavigationMenuView, is
            // recorded to Crashlytics rather than thrown, so the view keeps its default item
            // behaviour.
            FirebaseCrashlytics.getInstance().recordException(ignored)
        }
    }

    fun setColor(view: BottomNavigationView, color: String) {

        // With no icon tint list set, nothing is changed.
        val current = view.itemIconTintList ?: return
        val currentColor = current.defaultColor
        // If the current list has no entry for the not-enabled state, the default color is reused
        // for disabled items.
        val currentDisableColor = current.getColorForState(intArrayOf(-android.R.attr.state_enabled), currentColor)
        // ColorStateList takes the first state set that matches, so checked wins over disabled,
        // and the empty set matches any state as the fallback.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // is not caught here.
        val colors = intArrayOf(Color.parseColor(color), currentDisableColor, currentColor)
        val newColors: ColorStateList = ColorStateList(states, colors)
        view.itemIconTintList = newColors
        view.setItemTextColor(newColors)
    }
}
