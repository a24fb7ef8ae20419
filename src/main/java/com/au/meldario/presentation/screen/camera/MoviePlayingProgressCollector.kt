/*
 * Reacts to the playing flag: true shows the pause icon and label, then keeps refreshing the seek
 * bar and elapsed-time text from the player's position, while false shows the play icon and label.
 * While playing, emit returns only after fragment.isMoviePlaying.value turns false, so a
 * sequential collector gets its next value only after the loop ends.
 */
package com.au.meldario.presentation.screen.camera

import androidx.core.content.ContextCompat
import com.au.gartanix.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class MoviePlayingProgressCollector<T>(private val fragment: CameraDownloadMoviePlayerFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val binding = fragment.binding
            binding.playStartPause.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.icon_movie_pause),
                    null,
                    null,
                    null
                )
                text = fragment.getString(R.string.outdoor_camera_pause_movie)
            }
            // Refresh the seek bar and elapsed time every 500 ms while playing
            while (fragment.isMoviePlaying.value) {
                // With no player the position reads as 0, resetting bar and time; toInt truncates
                // the Long, e.g. 1500 ms becomes progress 1500.
                val contentPosition = fragment.exoPlayer?.contentPosition ?: 0L
                fragment.binding.movieSeekBar.setProgress(contentPosition.toInt())
                fragment.binding.playTime.text = fragment.movieTimeFormat.format(contentPosition)
                delay(500)
            }
        } else {
            val binding = fragment.binding
            binding.playStartPause.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.icon_movie_start),
                    null,
                    null,
                    null
                )
                text = fragment.getString(R.string.outdoor_camera_play_movie)
            }
        }
    }
}
