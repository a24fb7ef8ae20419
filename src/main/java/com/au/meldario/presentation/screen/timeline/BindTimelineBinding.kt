/*
 * Adapts FragmentTimelineBinding.bind into a function object that maps an inflated View to its
 * binding.
 */
package com.au.meldario.presentation.screen.timeline

import android.view.View

import com.au.gartanix.databinding.FragmentTimelineBinding

internal object BindTimelineBinding : (View) -> FragmentTimelineBinding {
    override fun invoke(view: View): FragmentTimelineBinding {
        return FragmentTimelineBinding.bind(view)
    }
}
