package com.au.meldario.presentation.transit

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.au.gartanix.R

/**
 * Starts fragment transactions with the app's screen transition animations. Callers add the
 * fragment, the back stack entry and the commit.
 */
object Transits {

    /**
     * The new screen slides in from the right; on pop it slides back out to the right.
     */
    fun slide(fm: FragmentManager): FragmentTransaction =
        fm.beginTransaction().setCustomAnimations(
            R.anim.right_to_left_enter,
            R.anim.right_to_left_exit,
            R.anim.left_to_right_enter,
            R.anim.left_to_right_exit
        )

    /**
     * The new screen fades in over the current one, both ways.
     */
    fun fade(fm: FragmentManager): FragmentTransaction =
        fm.beginTransaction().setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
}
