/*
 * Fragment helpers: a factory for the view-binding delegate, and an action bar title setter that
 * routes the title to the hosting activity.
 */
package com.au.meldario.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.au.meldario.presentation.screen.accountlink.AccountLinkActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.MonitoringSensorSettingsActivity

/**
 * Meant for use as a property delegate, for example by viewBinding(SomeBinding::bind).
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}

// Call form for callers that pass the fragment first.
@JvmName("setActionBarTitleWith")
fun setActionBarTitle(fragment: Fragment, title: String) = fragment.setActionBarTitle(title)

fun Fragment.setActionBarTitle(title: String) {
    // The three listed activities receive the title through their own setActionBarTitle. Any other
    // host must be an AppCompatActivity or the cast throws, and requireActivity throws if the
    // fragment is not attached.
    when (val activity = requireActivity()) {
        is GPSTracker01SettingsActivity -> {
            // GPSTracker01SettingsActivity のタイトル
            activity.setActionBarTitle(title)
        }
        is AccountLinkActivity -> {
            // AccountLinkActivity のタイトル
            activity.setActionBarTitle(title)
        }
        is MonitoringSensorSettingsActivity -> {
            activity.setActionBarTitle(title)
        }
        else -> {
            // それ以外の場合は通常のアクションバーを使用
            (requireActivity() as AppCompatActivity).supportActionBar?.title = title
        }
    }
}
