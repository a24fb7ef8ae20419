/*
 * Helpers for activity screen transitions and back handling. Below Android 14, the slide
 * animations are applied one transition at a time with overridePendingTransition. From Android 14,
 * transitionAnimation registers the open and close overrides with overrideActivityTransition.
 * setOnBackPressedAction wraps a lambda in a back callback that is tied to a lifecycle owner.
 */
package com.au.meldario.util

import android.app.Activity
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

fun Activity.transitionAnimationFromCaller() {
    // Does nothing on Android 14 and above, where transitionAnimation covers the open and close
    // animations instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Android 14 未満の場合は従来の方法でTransition
        overridePendingTransition(
            com.au.gartanix.R.animator.slide_in_right,
            com.au.gartanix.R.animator.slide_out_left
        )
    }
}

fun Activity.transitionAnimationBackToCaller() {
    // Mirror image of the forward slide, so the caller comes back in from the left.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Android 14 未満の場合は従来の方法でTransition
        overridePendingTransition(
            com.au.gartanix.R.animator.slide_in_left,
            com.au.gartanix.R.animator.slide_out_right
        )
    }
}

fun Activity.transitionAnimation() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Android 14 以上の場合にアニメーションをリソースファイルから読み込み
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            com.au.gartanix.R.anim.transition_open_enter,
            com.au.gartanix.R.anim.transition_open_exit
        )
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            com.au.gartanix.R.anim.transition_close_enter,
            com.au.gartanix.R.anim.transition_close_exit
        )
    }
}

/**
 * The callback starts enabled and is removed when owner is destroyed; returning it lets the caller
 * disable or remove it earlier.
 */
fun AppCompatActivity.setOnBackPressedAction(owner: androidx.lifecycle.LifecycleOwner = this, action: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action.invoke()
        }
    }
    onBackPressedDispatcher.addCallback(owner, callback)
    return callback
}
