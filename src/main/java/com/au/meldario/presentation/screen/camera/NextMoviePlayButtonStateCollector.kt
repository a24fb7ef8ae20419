/*
 * Applies each NextMoviePlayButtonState from a flow to the fragment's playListNext button: Enable
 * turns the button on with Gray2 text, and Disable turns it off with Gray4 text. Each value reads
 * the fragment's binding and calls requireContext(), so collection has to run while the fragment
 * is attached and its view binding exists.
 */
package com.au.meldario.presentation.screen.camera

import androidx.core.content.ContextCompat
import com.au.gartanix.R
import kotlinx.coroutines.flow.FlowCollector

class NextMoviePlayButtonStateCollector<T>(private val fragment: CameraDownloadMoviePlayerFragment) :
    FlowCollector<CameraDownloadMoviePlayerFragment.NextMoviePlayButtonState> {
    override suspend fun emit(value: CameraDownloadMoviePlayerFragment.NextMoviePlayButtonState) {
        when (value) {
            is CameraDownloadMoviePlayerFragment.NextMoviePlayButtonState.Enable -> {
                val binding = fragment.binding
                binding.playListNext.apply {
                    isEnabled = true
                    // The color is the only visible cue of state: Gray2 marks an active next
                    // button and Gray4 (below) marks an inactive one.
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.Gray2
                        )
                    )
                }
            }
            is CameraDownloadMoviePlayerFragment.NextMoviePlayButtonState.Disable -> {
                val binding = fragment.binding
                binding.playListNext.apply {
                    isEnabled = false
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.Gray4
                        )
                    )
                }
            }
        }
    }
}
